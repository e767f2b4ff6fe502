/*
 * Extends the JzvdStd player with three additions: a share button in the top bar, a full-screen
 * share dialog, and forwarding of playback states and control visibility to a listener. init
 * builds the share button and copies the listeners from the first-floor player. Clicking the
 * button pauses playback, then rebuilds and shows the dialog, which passes the chosen item to
 * OnShareListener. The fullscreen click records which orientation to lock and toggles the button.
 * Static fields hold the latest button, dialog, title and next-video flag for all instances, and
 * auto completion uses hasNextVideo to decide whether to leave fullscreen and release the media
 * player.
 */
package com.normetix.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;
import cn.jzvd.R;

import com.normetix.common.utils.ValueUtil;

import timber.log.Timber;

public class NormetixVideoPlayer extends JzvdStd {

    private OnShareListener shareListener;
    private OnPlayStateChangeListener playStateChangeListener;
    /**
     * Static, so it points at the share button of the most recently initialized player. It is
     * cleared on detach only when its parent is the detaching player's topContainer.
     */
    public static LinearLayout layoutShare;
    private static NormetixShareDialog dialog;
    /**
     * Shared by every instance; the dialog title is built as "分享 | " plus this value.
     */
    private static String videoTitle = "";
    public static boolean canSensorOrientation = true; //记录当前点击全屏按钮去掉全面屏
    /**
     * Orientation recorded on the last fullscreen click: portrait sensor when the click comes from
     * fullscreen, landscape sensor otherwise.
     */
    public static int lockSensorOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    /**
     * When true and the player is in fullscreen, auto completion neither exits fullscreen nor
     * releases the media player.
     */
    public static Boolean hasNextVideo = false;

    public NormetixVideoPlayer(Context context) {
        super(context);
    }

    public NormetixVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void init(Context context) {
        super.init(context);
        Jzvd jzvd = JzvdMgr.getFirstFloor();
        // A new instance inherits the listeners of the NormetixVideoPlayer registered as first floor,
        // so share and state callbacks keep reaching the same receivers after the library creates
        // another player.
        if (jzvd instanceof NormetixVideoPlayer) {
            NormetixVideoPlayer player = (NormetixVideoPlayer) jzvd;
            this.shareListener = player.shareListener;
            this.playStateChangeListener = player.playStateChangeListener;
        }
        // Both layoutShare and the dialog are static, so each new instance replaces the shared
        // references; static callers then act on the most recently built player, and the dialog
        // is rebuilt by whichever player shows it.
        buildShareLayout();
    }

    /**
     * 创建分享按钮
     */
    private void buildShareLayout() {
        RelativeLayout layoutTop = (RelativeLayout) findViewById(R.id.layout_top);
        layoutShare = new LinearLayout(getContext());
        layoutShare.setOrientation(LinearLayout.HORIZONTAL);
        layoutShare.setGravity(Gravity.CENTER);
        layoutShare.setBackground(getContext().getResources().getDrawable(com.normetix.common.R.drawable.normetix_bg_border_16_white));
        // Starts hidden; it is shown only by a fullscreen click or by
        // setShareLayoutVisibility(true).
        layoutShare.setVisibility(GONE);

        // A 70x28 dp pill pinned to the right edge with a 50 dp right margin; dp2px converts the
        // sizes for the screen density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ValueUtil.dp2px(getContext(), 70), ValueUtil.dp2px(getContext(), 28));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.topMargin = ValueUtil.dp2px(getContext(), 10);
        params.rightMargin = ValueUtil.dp2px(getContext(), 50);
        layoutShare.setLayoutParams(params);
        layoutTop.addView(layoutShare);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(com.normetix.common.R.drawable.ic_share_white);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ValueUtil.dp2px(getContext(), 16), ValueUtil.dp2px(getContext(), 16));
        imageView.setLayoutParams(params2);
        layoutShare.addView(imageView);

        TextView textView = new TextView(getContext());
        textView.setText("分享");
        textView.setTextColor(getContext().getResources().getColor(com.normetix.common.R.color.normetix_bg_content));
        textView.setTextSize(16);
        layoutShare.addView(textView);

        initShareDialog();
        // Pauses through the static pause before the dialog opens, so the video does not keep
        // playing behind it.
        layoutShare.setOnClickListener(v -> {
            pause();
            showShareDialog();
        });
    }

    @Override
    public void setState(int state, int urlMapIndex, int seekToInAdvance) {
        // The library applies the state first. The listener then gets one callback for each of
        // five states; any other state produces no call.
        super.setState(state, urlMapIndex, seekToInAdvance);
        if (this.playStateChangeListener == null) {
            return;
        }
        switch (state) {
            case STATE_PREPARING:
                playStateChangeListener.preparing();
                break;
            case STATE_PLAYING:
                playStateChangeListener.playing();
                break;
            case STATE_PAUSE:
                playStateChangeListener.pause();
                break;
            case STATE_ERROR:
                playStateChangeListener.playingError();
                break;
            case STATE_AUTO_COMPLETE:
                playStateChangeListener.autoComplete();
                break;
        }
    }

    @Override
    public void onEvent(int what) {
        super.onEvent(what);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the static reference only when the button sits in this player's topContainer, so a
        // button built by another player is kept.
        if (layoutShare != null && layoutShare.getParent() == topContainer) {
            layoutShare = null;
        }
        // Closes any open dialog and clears the shared reference; hideShareDialog does nothing
        // until another player builds a dialog.
        hideShareDialog();
        dialog = null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The orientation is recorded before super.onClick runs, while currentScreen still holds
        // the mode at the moment of the click. Example: a click while currentScreen is 2 records
        // SENSOR_PORTRAIT.
        if (i == R.id.fullscreen) {
            canSensorOrientation = false;
            // 2: fullscreen window
            if (currentScreen == 2) {
                lockSensorOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            } else {
                lockSensorOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            }
        }
        super.onClick(v);
        // This instance's currentScreen is read again after the library handles the click. At 2,
        // the share button is hidden and any dialog closed; otherwise landscape is requested and
        // the static button is shown.
        if (i == R.id.fullscreen) {
            if (currentScreen == 2) {
                // 隐藏分享按钮
                if(layoutShare != null) {
                    layoutShare.setVisibility(GONE);
                    hideShareDialog();
                }

            } else {
                // 显示分享按钮
                JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if(layoutShare != null) {
                    layoutShare.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();
        if (this.playStateChangeListener != null) {
            this.playStateChangeListener.prepared();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (this.playStateChangeListener != null) {
            this.playStateChangeListener.playing();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (this.playStateChangeListener != null) {
            this.playStateChangeListener.pause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (this.playStateChangeListener != null) {
            this.playStateChangeListener.autoComplete();
        }
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener l) {
        this.playStateChangeListener = l;
    }

    /**
     * 隐藏控制条
     */
    @Override
    public void dissmissControlView() {
        // In the normal, error and auto-complete states this does nothing, so the controls stay as
        // they are.
        if (currentState != STATE_NORMAL
                && currentState != STATE_ERROR
                && currentState != STATE_AUTO_COMPLETE) {
            // The view changes are posted to the hosting Activity's UI thread; with a non-Activity
            // context nothing is hidden.
            if (getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomContainer.setVisibility(View.INVISIBLE);
                        topContainer.setVisibility(View.INVISIBLE);
                        startButton.setVisibility(View.INVISIBLE);
                        if (clarityPopWindow != null) {
                            clarityPopWindow.dismiss();
                        }
                        // 3: tiny window
                        if (currentScreen != 3) {
                            // Outside the tiny window, the thin bottom progress bar stays visible
                            // in place of the hidden controls.
                            bottomProgressBar.setVisibility(View.VISIBLE);
                        }
                        if (playStateChangeListener != null) {
                            // Reported here because this path hides the controls without going
                            // through setAllControlsVisiblity and its callback.
                            playStateChangeListener.controllerVisibilityChanged(INVISIBLE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // The bottom container's visibility is reported to the listener as the visibility of the
        // whole controller.
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        if (this.playStateChangeListener != null) {
            this.playStateChangeListener.controllerVisibilityChanged(bottomCon);
        }
    }

    @Override
    public void onAutoCompletion() {
        // Handles completion here without calling super: it requests a garbage collection, closes
        // the volume, progress and brightness dialogs, and fires the auto-complete state before
        // deciding on exit and release.
        Runtime.getRuntime().gc();
        Log.i("JZVD", "onAutoCompletion  [" + this.hashCode() + "] ");
        onEvent(JZUserAction.ON_AUTO_COMPLETE);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        onStateAutoComplete();
        // Leaves the window in the tiny window, or in fullscreen when no next video exists.
        // Example: fullscreen with hasNextVideo true stays in fullscreen.
        if (currentScreen == 2 && !hasNextVideo || currentScreen == 3) {
            backPress();
        }
        // The media player is kept only in fullscreen with a next video queued; in every other
        // case it is released.
        if (!(currentScreen == 2 && hasNextVideo)) {
            JZMediaManager.instance().releaseMediaPlayer();
        }
        // Also stops keeping the screen on, and stores progress 0 for the finished URL so the next
        // play of it starts at the beginning.
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);//清除进度
        cancelDismissControlViewTimer();
    }

    @Override
    public void changeUrl(String url, String title, long seekToInAdvance) {
        // After the source switch, the same title update and view hiding are applied to this
        // player and to a NormetixVideoPlayer on the second floor.
        super.changeUrl(url, title, seekToInAdvance);
        titleTextView.setText(title);
        startButton.setVisibility(INVISIBLE);
        replayTextView.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
        if (JzvdMgr.getSecondFloor() instanceof NormetixVideoPlayer) {
            NormetixVideoPlayer player = (NormetixVideoPlayer) JzvdMgr.getSecondFloor() ;
            player.titleTextView.setText(title);
            player.startButton.setVisibility(INVISIBLE);
            player.replayTextView.setVisibility(GONE);
            player.mRetryLayout.setVisibility(GONE);
        }
    }


   /**
    * Static, so it acts on whatever the shared media manager is playing. It returns early when no
    * media interface exists or the system player has no MediaPlayer yet.
    */
   public static void pause(){
       if (JZMediaManager.instance().jzMediaInterface == null) return;
       if (JZMediaManager.instance().jzMediaInterface instanceof JZMediaSystem) {
           if (((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer == null)
               return;
       }
        // A pause that fails with an illegal-state or null-pointer exception is logged and ignored
        // instead of crashing the click handler.
        try {
            goOnPlayOnPause();
        } catch (IllegalStateException e) {
            Timber.e(e);
        } catch (NullPointerException e) {
            Timber.e(e);
        }
   }

    /**
     * Acts on the button of the most recently built player; does nothing after that reference was
     * cleared on detach.
     */
    public static void setShareLayoutVisibility(boolean visibility) {
        if(layoutShare != null) layoutShare.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setOnShareListener(OnShareListener l) {
        this.shareListener = l;
    }

    /**
     * 初始化分享dialog
     */
    private void initShareDialog() {
        // Each call replaces the static dialog. The listener reads the static field at click time,
        // so onShare dismisses whichever dialog is current then.
        dialog = new NormetixShareDialog(getContext(), com.normetix.common.R.style.NormetixShareDialog);
        dialog.setOnItemClckListener(new NormetixShareDialog.onItemClickListener() {
            @Override
            public void onDismiss() {
                hideShareDialog();
            }

            @Override
            public void onShare(int position) {
                if (shareListener != null) {
                    shareListener.share(position);
                }
                dialog.dismiss();
            }
        });
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        dialog.getWindow().setLayout(-1, -1);
    }

    public void setVideoTitle(String title) {
        videoTitle = title;
    }

    public void showShareDialog() {
        // The current dialog is dismissed before a new one is built and titled, so each open shows
        // a freshly built dialog.
        hideShareDialog();
        initShareDialog();
        if (dialog != null) {
            dialog.setTxtTitle("分享 | " + videoTitle);
            dialog.show();
        }
    }

    /**
     * Static and null-tolerant, so detach and fullscreen code can call it whether or not a dialog
     * exists.
     */
    public static void hideShareDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the position reported by the share dialog's onShare, unchanged.
     */
    public interface OnShareListener {
        void share(int position);
    }

    /**
     * Called from setState, the onState overrides and both control-hiding paths;
     * controllerVisibilityChanged receives a View visibility constant such as INVISIBLE.
     */
    public interface OnPlayStateChangeListener {
        void controllerVisibilityChanged(int visibility);
        void preparing();
        void playing();
        void prepared();
        void pause();
        void autoComplete();
        void playingError();
    }

}
