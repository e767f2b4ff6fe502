/*
 * Plays a single video in a JCVideoPlayerStandard, using the path, thumbnail, title and flag
 * passed as intent extras. onCreate finds the player, and getIntentData reads the extras, then
 * calls iniData. iniData uses the addresses as given when flag is 11, and otherwise prefixes both
 * with a fixed media base. The back press goes to the player first, and pausing releases all
 * player videos.
 */
package com.fenlenix.farmeraar.fragment.log_voice_and_video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayLogActivity extends AppCompatActivity {
    private JCVideoPlayerStandard mPlayer;
    private String url;//视频播放地址
    private String imgurl;//视频的缩略图
    private String titlestr;
    private int flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        mPlayer = (JCVideoPlayerStandard)findViewById(R.id.videoview);
        getIntentData();
    }
    private void getIntentData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("path");
        imgurl = intent.getStringExtra("imgurl");
        titlestr = intent.getStringExtra("title");
        // -999 is the default when no "flag" extra is sent; a missing flag and any flag other than
        // 11 both get the prefix.
        flag = intent.getIntExtra("flag",-999);
        iniData();
    }

    private void iniData() {
        if(TextUtils.isEmpty(titlestr)){
            titlestr = "视频";
        }
        // These stay empty when no path extra is given, so the player is set up with an empty
        // address and no thumbnail is loaded.
        String videoUrl = "";
        String imgVideoUrl = "";
        if(!TextUtils.isEmpty(url)){
            if(flag != -999){
                switch (flag){
                    case 11:
                        // flag 11 carries full addresses
                        videoUrl = url;
                        imgVideoUrl = imgurl;
                        break;
                    default:
                        videoUrl = "http://media.example/mobile/" + url;
                        imgVideoUrl = "http://media.example/mobile/" + imgurl;
                        break;
                }
            }else{
                videoUrl = "http://media.example/mobile/" + url;
                imgVideoUrl = "http://media.example/mobile/" + imgurl;
            }

        }


        mPlayer.setUp(videoUrl,
                1, "");
        // Glide loads the thumbnail into the player's image view only when an address was built.
        if(!TextUtils.isEmpty(imgVideoUrl)){
            Glide.with(this).load(imgVideoUrl).into( mPlayer.thumbImageView);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press, for example by leaving fullscreen, the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause means playback does not carry on once the activity leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
