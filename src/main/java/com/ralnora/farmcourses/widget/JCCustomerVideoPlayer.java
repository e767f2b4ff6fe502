/*
 * A JCVideoPlayerStandard that passes player events to one optional CustomerPlayerListener after
 * the base class has handled each one. Prepared, completion and error callbacks are forwarded, and
 * every UI state change whose resulting state is 2 is reported as continuePlay. Only the attrs
 * constructor hides the back and tiny-back buttons.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCMediaPlayerListener;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCCustomerVideoPlayer extends JCVideoPlayerStandard implements JCMediaPlayerListener {

    private Context mContext;
    private CustomerPlayerListener playerStatusListener;

    public JCCustomerVideoPlayer(Context context) {
        super(context);
        mContext = context;
    }

    public JCCustomerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        backButton.setVisibility(GONE);
        tinyBackImageView.setVisibility(GONE);
    }

    public void setPlayerStatusListener(CustomerPlayerListener playerStatusListener) {
        this.playerStatusListener = playerStatusListener;
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // Switches on currentState as left by the super call, not on the argument, so the listener
        // sees the state the base class settled on.
        switch (currentState) {
            // playing state
            case 2:
                if (playerStatusListener != null) {
                    playerStatusListener.continuePlay();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int what, int extra) {
        // In each forwarding method the base handling runs first, and a missing listener makes the
        // forward a no-op.
        super.onError(what, extra);
        if (playerStatusListener != null) {
            playerStatusListener.onError(what, extra);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (playerStatusListener != null) {
            playerStatusListener.onComplete();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (playerStatusListener != null) {
            playerStatusListener.onPrepared();
        }
    }

    public interface CustomerPlayerListener {
        public void onComplete();

        public void onPrepared();

        public void onError(int what, int extra);

        public void continuePlay();
    }
}
