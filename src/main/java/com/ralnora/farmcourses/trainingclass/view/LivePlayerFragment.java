/*
 * Plays a live lesson's video in a JCCustomerVideoPlayer, taking the path, the lesson and course
 * ids and a Wi-Fi flag from the arguments that newInstance attaches. initUI sets up the player and
 * detaches its bottom control bar. It prepares the video at once only when wifiStatus is true;
 * otherwise play() has to start it. onResume and onPause bracket a lesson timing record and start
 * and stop a timer that posts a message to the handler every 120 seconds, while play() and stop()
 * let the host control playback.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.widget.JCCustomerVideoPlayer;
import com.normetix.business.statistical.tool.AppTimeRecodUtil;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播课时播放界面
 */

public class LivePlayerFragment extends BaseFragment implements JCCustomerVideoPlayer.CustomerPlayerListener {
    private JCCustomerVideoPlayer jcVideoPlayerStandard;
    private String lessionId,courseId;
    private String videoPath;

    /**
     * Messages posted from the timer thread are handled here, on the thread that created the
     * fragment.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int what=msg.what;


            super.handleMessage(msg);
        }
    };
    Timer timer=new Timer();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_live_player, container, false);
    }

    public static LivePlayerFragment newInstance(Bundle args) {
        LivePlayerFragment fragment = new LivePlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void findView() {
        jcVideoPlayerStandard = (JCCustomerVideoPlayer) findViewById(R.id.custom_videoplayer_standard);
        // The keys lession_id and course_id must be set by whoever builds the arguments; initUI
        // later reads videoPath and wifiStatus from the same bundle.
        lessionId = getArguments().getString("lession_id");
        courseId = getArguments().getString("course_id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        videoPath = getArguments().getString("videoPath");
        jcVideoPlayerStandard.setUp(videoPath, 1,"");
        jcVideoPlayerStandard.setPlayerStatusListener(this);
        // The bottom bar is removed from its own parent view, so the player shows no bottom
        // controls.
        ViewGroup bottomContainer= (ViewGroup) jcVideoPlayerStandard.bottomContainer.getParent();
        bottomContainer.removeView(jcVideoPlayerStandard.bottomContainer);
        if (getArguments().getBoolean("wifiStatus")) {
            jcVideoPlayerStandard.prepareVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTimeRecodUtil.getDefault().recordLessonStart(courseId, lessionId);
        // The first resume uses the Timer created with the field. After onPause that Timer has
        // been cancelled and set to null, and a cancelled Timer rejects new tasks, so a new one is
        // created here.
        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }, 1000 * 120, 1000 * 120);
        } else {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }, 1000 * 120, 1000 * 120);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppTimeRecodUtil.getDefault().recordLessonEnd();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();


        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Prepares the video and then passes event 0 to the player; it does nothing until findView has
     * bound the player.
     */
    public void play() {
        if (jcVideoPlayerStandard != null) {
            jcVideoPlayerStandard.prepareVideo();
            jcVideoPlayerStandard.onEvent(0);
        }
    }


    public void stop() {
        // Pauses only when currentState is 2, and any other state leaves the player untouched; a
        // failure while pausing the shared media player is shown as a toast.
        if (jcVideoPlayerStandard == null || jcVideoPlayerStandard.currentState != 2) {
            return;
        }
        jcVideoPlayerStandard.onEvent(3);
        try {
            if (JCMediaManager.instance().mediaPlayer != null) {
                JCMediaManager.instance().mediaPlayer.pause();
            }
        } catch (Exception e) {
            ToastUtil.show(mContext, e.toString());
        }
        jcVideoPlayerStandard.setUiWitStateAndScreen(5);
    }


    private void updateUserLearnTime() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onError(int what, int extra) {
        ToastUtil.show(mContext, "老师正在赶来的路上，请耐心等待");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void continuePlay() {

    }
}
