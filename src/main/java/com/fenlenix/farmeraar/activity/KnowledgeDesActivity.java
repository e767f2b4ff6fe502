/*
 * Shows a knowledge article in a WebView, using the URL and title taken from the launching Intent.
 * When parentType is 3 it also shows a recommendations panel, with horizontal rows of videos and
 * books fetched for typeid. The two adapters read the activity's bookList and videoList fields.
 * Those fields are filled in the request callback before the adapters are attached. Tapping a
 * video opens RecommendVideoDetailActivity with that item's data, while tapping a book only shows
 * a toast.
 */
package com.fenlenix.farmeraar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.RecommendBookAndVideo;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class KnowledgeDesActivity extends AppCompatActivity {

    private WebView wv;
    private TitleBar tb;
    private String href;
    private String title;
    private LinearLayout ll_recommend;
    private RecyclerView rv_video;
    private RecyclerView rv_book;
    private List<RecommendBookAndVideo.BooksBean> bookList;
    private List<RecommendBookAndVideo.VideosBean> videoList;
    /**
     * Integer.MAX_VALUE when the extra is missing, so the recommendations panel stays hidden.
     */
    private int parentType;
    /**
     * Also defaults to Integer.MAX_VALUE; it is only sent to the server when parentType is 3.
     */
    private int typeid;

    /**
     * Any message makes the recommendations panel visible, whatever its what value and whether or
     * not the data request succeeded.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ll_recommend.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_des);

        href = getIntent().getStringExtra("href");
        parentType = getIntent().getIntExtra("parentType", Integer.MAX_VALUE);
        typeid = getIntent().getIntExtra("typeid", Integer.MAX_VALUE);
        title = getIntent().getStringExtra("title");

        initView();
        initTitle();
        initWebView();
        // In this branch the layout managers are set before requestData, so each RecyclerView can
        // lay out its items as soon as the callback attaches an adapter.
        if (parentType == 3) {
            // Shows the panel 1000 ms after creation, independent of when the response arrives.
            mhandler.sendEmptyMessageDelayed(0, 1000);
            initRecommendBook();
            initRecommendVideo();
            requestData();
        } else {
            ll_recommend.setVisibility(View.GONE);
        }
    }

    private void requestData() {
        // typeid is turned into a string, e.g. 12 becomes "12". On error nothing is done, so both
        // lists keep no adapter and show no items.
        ATFenlenixApi.findBookAndVideo(this, typeid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                RecommendBookAndVideo beans = JsonUtil.parseJsonToBean(response, RecommendBookAndVideo.class);
                if (beans != null) {
                    // Both lists are assigned before the adapters are created, because
                    // getItemCount and onBindViewHolder read these fields directly.
                    bookList = beans.getBooks();
                    videoList = beans.getVideos();
                    // A new adapter is built on every response, and it replaces any earlier one.
                    rv_video.setAdapter(new VideoRecycleViewAdapter());
                    rv_book.setAdapter(new BooksRecycleViewAdapter());
                }

            }
        });
    }

    private void initRecommendVideo() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_video.setLayoutManager(linearLayoutManager);
    }

    private void initRecommendBook() {
        // Tells the RecyclerView that adapter content changes do not alter its own size.
        rv_book.setHasFixedSize(true);
        // A single span in horizontal orientation lays the books out as one scrolling row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rv_book.setLayoutManager(staggeredGridLayoutManager);
    }

    private void initWebView() {
        // JavaScript is turned on before the load so that scripts on the page run.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(href);
        // Hands the same URL to the analytics JS bridge hook after the WebView starts loading.
        JSHookAop.loadUrl(wv, href);
    }

    private void initTitle() {
        tb.setTitle(title);
        tb.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        wv = (WebView) findViewById(R.id.wv);
        tb = (TitleBar) findViewById(R.id.tb);
        ll_recommend = (LinearLayout) findViewById(R.id.ll_recommend);
        rv_book = (RecyclerView) findViewById(R.id.recycler_view_book);
        rv_video = (RecyclerView) findViewById(R.id.recycler_view_video);
    }

    class VideoRecycleViewAdapter extends RecyclerView.Adapter<VideoRecycleViewAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_recommend_video, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Safe to index because getItemCount bounds position by videoList's size. A null entry
            // skips binding, so the holder keeps whatever it last showed.
            final RecommendBookAndVideo.VideosBean videosBean = videoList.get(position);
            if (videosBean != null) {
                holder.tv.setText(videosBean.getTitle());
                // With no picture the load is skipped and the image is cleared, so a recycled
                // holder shows nothing from its previous item.
                if (videosBean.getPic() != null) {
                    ImageUtil.load(getApplicationContext(), holder.iv, videosBean.getPic());
                } else {
                    holder.iv.setImageDrawable(null);
                }
                // The listener captures this position's bean, and each rebind replaces the
                // listener, so a recycled holder opens the item it currently shows.
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Passes the video's url, picture and title, with type fixed to "video",
                        // for the detail screen to read.
                        Intent intent = new Intent(getApplicationContext(), RecommendVideoDetailActivity.class);
                        intent.putExtra("url", videosBean.getUrl());
                        intent.putExtra("pic_url", videosBean.getPic());
                        intent.putExtra("title", videosBean.getTitle());
                        intent.putExtra("type", "video");
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero items until the response has filled videoList.
            return videoList == null ? 0 : videoList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv;
            ImageView iv;

            public ViewHolder(View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tv_item_video);
                iv = itemView.findViewById(R.id.iv_item_video);

            }
        }
    }

    class BooksRecycleViewAdapter extends RecyclerView.Adapter<BooksRecycleViewAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_recommend_book, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final RecommendBookAndVideo.BooksBean booksBean = bookList.get(position);
            if (booksBean != null) {
                holder.tv.setText(booksBean.getTitle());
                // Same rule as the video list: with no picture the image is cleared, so a recycled
                // holder does not show an old cover.
                if (booksBean.getPic() != null) {
                    ImageUtil.load(getApplicationContext(), holder.iv, booksBean.getPic());
                } else {
                    holder.iv.setImageDrawable(null);
                }
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Book taps only show a fixed notice; no book screen is opened.
                        Toast.makeText(getApplicationContext(), "此模块二期开发", Toast.LENGTH_SHORT).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Zero until the response fills bookList.
            return bookList == null ? 0 : bookList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv;
            ImageView iv;

            public ViewHolder(View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tv_item_recommend_book);
                iv = itemView.findViewById(R.id.iv_item_recommend_book);
            }
        }
    }

}
