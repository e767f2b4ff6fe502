/*
 * Shows recommended content either in a video player or in a WebView, chosen by whether the "type"
 * extra equals "video". The "url" extra goes to whichever view is used; the "pic_url" thumbnail
 * and the title are used only by the player. Back presses are first offered to
 * JCVideoPlayer.backPress, and onPause releases all videos.
 */
package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class RecommendVideoDetailActivity extends AppCompatActivity {
    private JCVideoPlayerStandard mPlayer;
    private WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_video_detail);
        // The intent extras give the content URL and a thumbnail URL. Either may be null if the
        // caller left it out.
        String video_url = getIntent().getStringExtra("url");
        String pic_url = getIntent().getStringExtra("pic_url");
        // The "type" extra may be absent. The value computed here
        // is replaced on the next line.
        String title = "".equals(getIntent().getStringExtra("type")) ? null : null;
        title = getIntent().getStringExtra("title");
        String from = getIntent().getStringExtra("type");
        initTitle();
        //这里要做判断，根据from才知道来自webview的网页还是判断是视频播放页面
        initView();
        // The comparison is exact and null-safe: a missing or different "type" sends the URL to
        // the web view.
        if ("video".equals(from)) {
            initJCVideo(video_url, pic_url, title);
        } else {
            initWebView(video_url, pic_url, title);
        }


    }

    private void initWebView(String video_url, String pic_url, String title) {
        // JavaScript is enabled before the page loads so the page's scripts run.
        wb.getSettings().setJavaScriptEnabled(true);
        wb.loadUrl(video_url);
        // The SensorsData JS hook is called with the same view and URL after loading.
        JSHookAop.loadUrl(wb, video_url);
    }

    private void initJCVideo(String video_url, String pic_url, String title) {
        mPlayer.setUp(video_url, 1, title);
        // The thumbnail is loaded into the player's thumbImageView through Glide, using the
        // application context.
        Glide.with(getApplicationContext()).load(pic_url).into(mPlayer.thumbImageView);
    }

    private void initView() {
        mPlayer = (JCVideoPlayerStandard) findViewById(R.id.newvideo);
        wb = (WebView) findViewById(R.id.wb_rec);
    }

    private void initTitle() {
        TitleBar tbVideo = (TitleBar) findViewById(R.id.tb_video);
        tbVideo.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // If the player handles the back press, the activity stays open.
                if (JCVideoPlayer.backPress()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RecommendVideoDetailActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause keeps video from playing after the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }


}
