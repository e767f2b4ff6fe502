/*
 * Plays a live class next to a chat fragment and a slide image that a socket keeps up to date.
 * actionView builds the start intent. initUI reads its extras, adds the player and chat fragments
 * if they are absent, and asks the server for the first slide URL plus a socket host and room. The
 * socket's messages for that room then replace the slide image. A connectivity receiver plays or
 * stops the player as Wi-Fi comes and goes. onDestroy closes the socket and unregisters the
 * receiver.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.trainingclass.model.GetLivePPTUrlRespBo;
import com.ralnora.farmcourses.trainingclass.model.NotifyLivePPTRequestBo;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.AlertDialog;
import com.ralnora.farmcourses.widget.ChatFragment;
import com.ralnora.farmcourses.widget.IAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.net.URLDecoder;

/**
 * 随堂考
 * */
public class StudentInteractionActivity extends BaseActivity {
    /**
     * actionView writes these keys and initUI reads them back. Both sides use the literals
     * "userId" and "course_id" as well, so both must change together.
     */
    public static final String EXTRA_LESSON_ID="lesson_id";
    public static final String EXTRA_VIDEO_PATH="videoPath";
    public static final String EXTRA_MEDIA_CODEC="mediaCodec";
    public static final String EXTRA_MEDIA_WIFI_STATUS="wifiStatus";
    public static final String EXTRA_CLASS_ID="classid";


    private String lessionId;
    private String videoPath;
    private int mediaCodec;
    /**
     * Created only after the slide request returns data while the activity is still alive.
     * Otherwise it stays null, which is why onDestroy checks it.
     */
    private Socket mSocket;
    /**
     * The room name is used as the event name both when listening and when removing the listener.
     */
    private String subscribeId;
    private String chatroomId;

    private IAlertDialog mDialog;
    private ImageView pptImg;
    private LivePlayerFragment livePlayerFragment;

    private ImageView backBtnImg;
    private ConnectionChangeReceiver myReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects, then detaches onNewMessage from the same room event it was attached to.
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off(subscribeId, onNewMessage);
        }
        if (myReceiver != null) {
            // Set to null so that registerReceiver could register a new receiver again.
            context.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on only while the activity is in the foreground. onPause clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Only builds the intent; the caller starts it. toChatUsername travels as "userId" and becomes
     * chatroomId in initUI.
     */
    public static Intent actionView(Context context, String liveclassid, String lessionId,
                                    String videoPath, int mediaCodec, String toChatUsername, String courseId) {
        Intent intent = new Intent(context, StudentInteractionActivity.class);
        intent.putExtra("userId", toChatUsername);
        intent.putExtra(EXTRA_CLASS_ID, liveclassid);
        intent.putExtra("course_id", courseId);
        intent.putExtra(EXTRA_LESSON_ID, lessionId);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        intent.putExtra(EXTRA_MEDIA_CODEC, mediaCodec);

        Log.e("进入互动模式>>>>>>", "liveclassid:" + liveclassid);

        return intent;
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_student_interaction);

        pptImg = (ImageView) findViewById(R.id.img_ppt);
        backBtnImg = (ImageView) findViewById(R.id.img_back_btn);
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        // The activity itself handles the click, and onClick dispatches by view id.
        backBtnImg.setOnClickListener(this);
    }

    /**
     * 初始化界面组件
     */
    @Override
    protected void initUI() {
        //根据16:9显示
        ViewGroup.LayoutParams pptImgLayoutParams = pptImg.getLayoutParams();
        // The division happens first and truncates: a width of 1080 gives 1080/16 = 67, then 67*9
        // = 603.
        pptImgLayoutParams.height = (MyApplication.displayWidth / 16) * 9;
        pptImg.setLayoutParams(pptImgLayoutParams);

        // Expects the intent to carry extras, as actionView supplies, since getExtras() returns
        // null when there are none.
        chatroomId = getIntent().getExtras().getString("userId", "");
        lessionId = getIntent().getExtras().getString(EXTRA_LESSON_ID, "");
        videoPath = getIntent().getExtras().getString(EXTRA_VIDEO_PATH, "");
        mediaCodec = getIntent().getExtras().getInt(EXTRA_MEDIA_CODEC, 0);
        // A path that fails to decode shows a toast and returns before the player, the chat, the
        // slide request and the receiver are set up.
        try {
            videoPath = URLDecoder.decode(videoPath, "UTF-8");
        } catch (Exception e) {
            ToastUtil.show(context, "url解析错误，请联系管理员");
            return;
        }

        Bundle liveBundel = new Bundle();
        liveBundel.putString("videoPath", videoPath);
        liveBundel.putInt("mediaCodec", mediaCodec);
        liveBundel.putString("lession_id", lessionId);
        liveBundel.putString("course_id", getIntent().getExtras().getString("course_id", ""));
        // Wi-Fi status is read once for the player's start. Later changes arrive through
        // ConnectionChangeReceiver.
        liveBundel.putBoolean("wifiStatus", isWifiConnected(this));
        livePlayerFragment = (LivePlayerFragment) getSupportFragmentManager().findFragmentById(R.id.flayout_vedio);
        // Looking the fragment up first means a recreated activity reuses the existing player
        // instead of adding a second one.
        if (livePlayerFragment == null) {
            livePlayerFragment = LivePlayerFragment.newInstance(liveBundel);
            getSupportFragmentManager().beginTransaction().add(R.id.flayout_vedio, livePlayerFragment).commit();
        }

        Bundle chatBundel = new Bundle();
        chatBundel.putInt("chatType", 3);
        chatBundel.putString("userId", chatroomId);
        chatBundel.putBoolean("showinput", true);
        ChatFragment chatFragment = ChatFragment.newInstance(chatBundel);


        // The chat fragment is built on every call but added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.rlayout_chatroom) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rlayout_chatroom, chatFragment).commit();
        }

        // The lesson id must be a numeric string, since Integer.parseInt throws
        // NumberFormatException on an empty or non-numeric value.
        NotifyLivePPTRequestBo notifyLivePPTRequestBo = new NotifyLivePPTRequestBo("" + MyApplication.getInstance().getNGUserId(),chatroomId, Integer.parseInt(lessionId));
        mDataInterface.getLivePPTUrl(context, notifyLivePPTRequestBo, new HttpResponse2(GetLivePPTUrlRespBo.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof GetLivePPTUrlRespBo) {
                    GetLivePPTUrlRespBo data = (GetLivePPTUrlRespBo) bean;

                    // Only a reply with code 0 shows a slide or opens the socket.
                    if (data.getCode() == 0) {

                        try {
                            if (data.getData() != null && data.getData().getUrl() != null) {
                                ImageLoader.getInstance().displayImage(data.getData().getUrl().trim(), pptImg);
                            }
                            // The first slide is shown before this check. A reply without data, or
                            // one arriving after the activity is destroyed, opens no socket.
                            if (data.getData() == null || isDestroyed()) {
                                return;
                            }
                            // A malformed host throws URISyntaxException, which is only logged.
                            // The slide already displayed stays, and no socket is created.
                            mSocket = IO.socket(data.getData().getHost());
                            subscribeId = data.getData().getRooms();
                            mSocket.on(subscribeId, onNewMessage);
                            mSocket.connect();

                        } catch (URISyntaxException e) {
                            Log.e("获取不到PPT>>>>>>", "socket host: " + e.getMessage());
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e("获取不到PPT>>>>>>", statusCode + errorMsg);
            }
        });

        // Registration comes last, so it happens only when the video path decoded.
        registerReceiver();
    }


    public void registerReceiver() {
        // The null check keeps a second call from registering another receiver.
        if (myReceiver == null) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            myReceiver = new ConnectionChangeReceiver();
            context.registerReceiver(myReceiver, filter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_btn:
                finish();
                break;
        }
    }

    /**
     * Returns true only when the Wi-Fi network info exists and reports connected. A null context
     * or missing Wi-Fi info gives false.
     */
    public boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi connected resumes playback. Anything else stops it and asks whether to keep
            // playing on mobile data.
            if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                livePlayerFragment.play();
            } else {
                livePlayerFragment.stop();
                showNoWifiTip();
            }
        }
    }

    private void showNoWifiTip() {
        // A new dialog is built only when none is showing, so repeated broadcasts do not stack
        // dialogs.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new AlertDialog(this);
            mDialog.setTitle("当前为移动网络状态，是否继续继续播放");
            mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "继续观看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Continuing restarts playback. The negative button does nothing, so playback
                    // stays stopped.
                    livePlayerFragment.play();
                }
            });
            mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            mDialog.show();
        }
    }


    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket callbacks may arrive off the UI thread, so the image update is posted to it.
            StudentInteractionActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Expects the first argument to be the new slide URL as a string.
                    String newImageUrl = (String) args[0];

                    ImageLoader.getInstance().displayImage(newImageUrl.trim(), pptImg);
                }
            });
        }
    };

}
