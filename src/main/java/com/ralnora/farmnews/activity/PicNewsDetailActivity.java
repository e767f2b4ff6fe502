/*
 * Shows a picture article as a swipeable gallery. The article id arrives as the "Id" string extra
 * and is parsed to an int, both for a click-stat call and for loading the article. When the
 * network is unavailable, getData first fills the pages from a JSON copy stored in
 * SharedPreferences under "infoArticleDetail:" plus the id. It then always requests the article,
 * and a response that has pages is cached and shown. The pages come from the first content entry's
 * content list, which feeds ViewPagerAdapter, while the page listener reads the shared
 * responseEntity field to update the title, caption and counter.
 */
package com.ralnora.farmnews.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.ContentListEntity;
import com.ralnora.farmnews.entity.entity.IndexNews;
import com.ralnora.farmnews.entity.request.ArticleArticleQueryRequestEntity;
import com.ralnora.farmnews.entity.response.ArticleDetailResponseEntity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.SharedPreferencesUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PicNewsDetailActivity extends BaseActivity {

    ViewPager viewPager;
    TextView title, imageContext;
    TextView pagerNum;
    private View back;

    /**
     * Holds the last article loaded, from cache or network. It is null until one loads, and the
     * page listener reads its pages from here.
     */
    ArticleDetailResponseEntity responseEntity;

    /**
     * The transition override runs only when the context is an Activity, because
     * overridePendingTransition is an Activity method.
     */
    public static void startActivity(Context context, String articleId) {
        Intent intent = new Intent(context, PicNewsDetailActivity.class);
        intent.putExtra("Id", articleId);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置无标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The bar color setters exist only from API 21, so older devices keep their default bar
        // colors.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //设置状态栏颜色
            window.setStatusBarColor(Color.BLACK);
            window.setNavigationBarColor(Color.BLACK);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_pic_news_detail);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        title = (TextView) findViewById(R.id.title);
        imageContext = (TextView) findViewById(R.id.image_context);
        pagerNum = (TextView) findViewById(R.id.pager_num);
        back = findViewById(R.id.back);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        if (getIntent().getExtras().get("Id") != null) {
            // The extra is parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException here.
            mDataInterface.ahlArticleClickStat(mContext, Integer.valueOf(getIntent().getStringExtra("Id")));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages exist only after an adapter is built from responseEntity; this check skips
                // the update when no article has loaded.
                if (responseEntity != null) {
                    title.setText(responseEntity.getContent().get(0).getContentList().get(position).getPageTitle());
                    imageContext.setText(responseEntity.getContent().get(0).getContentList().get(position).getPageContent());
                    // Evaluation runs left to right, so position + 1 is computed before the
                    // strings join: position 2 of 5 pages shows "3/5".
                    pagerNum.setText(position + 1 + "/" + responseEntity.getContent().get(0).getContentList().size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getData();
    }


    private void getData() {
        if (getIntent().getStringExtra("Id") != null) {
            if (!MyApplication.isNetworkAvailable()) {
                // Offline, the cached JSON is read first. An empty result, which is the default
                // passed in, means nothing was cached, and the pager stays empty until the request
                // below returns.
                String responseStr = SharedPreferencesUtil.getString(mContext, "infoArticleDetail:" + getIntent().getStringExtra("Id"), "");
                if (!responseStr.equals("")) {
                    Gson gson = new Gson();
                    responseEntity = gson.fromJson(responseStr, ArticleDetailResponseEntity.class);
                    pagerNum.setText("1" + "/" + responseEntity.getContent().get(0).getContentList().size());
                    viewPager.setAdapter(new ViewPagerAdapter(responseEntity.getContent().get(0).getContentList()));
                    title.setText(responseEntity.getContent().get(0).getContentList().get(0).getPageTitle());
                    if (responseEntity.getContent().get(0).getContentList() != null && responseEntity.getContent().get(0).getContentList().size() > 0) {
                        imageContext.setText(responseEntity.getContent().get(0).getContentList().get(0).getPageContent());
                    }
                }
            }
            // The request is sent whether or not the cache was used, so a later success replaces
            // the cached pages with fresh ones.
            final ArticleArticleQueryRequestEntity entity = new ArticleArticleQueryRequestEntity();
            entity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
            entity.setAppCode("ngonline");
            mDataInterface.articleArticleQuery(mContext, entity, new HttpResponse2(ArticleDetailResponseEntity.class) {
                @Override
                public void onSuccess(Object object) {
                    if (object instanceof ArticleDetailResponseEntity) {
                        responseEntity = (ArticleDetailResponseEntity) object;
                        if (responseEntity.getContent() != null && responseEntity.getContent().size() > 0 && responseEntity.getContent().get(0).getContentList() != null && responseEntity.getContent().get(0).getContentList().size() > 0) {
                            // Only responses whose first content entry has pages are cached and displayed.
                            SharedPreferencesUtil.putString(mContext, "infoArticleDetail:" + entity.getArticleId(), new Gson().toJson(responseEntity));
                            // The cache key uses the same id, so article 12 is stored under
                            // infoArticleDetail:12, the key the offline path reads.
                            pagerNum.setText("1" + "/" + responseEntity.getContent().get(0).getContentList().size());
                            viewPager.setAdapter(new ViewPagerAdapter(responseEntity.getContent().get(0).getContentList()));
                            title.setText(responseEntity.getContent().get(0).getContentList().get(0).getPageTitle());
                            if (responseEntity.getContent().get(0).getContentList() != null && responseEntity.getContent().get(0).getContentList().size() > 0) {
                                imageContext.setText(responseEntity.getContent().get(0).getContentList().get(0).getPageContent());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * Each onResume opens the named analytics page and each onPause closes it, keeping the two
     * calls paired across visits.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart("图片新闻详情");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    /**
     * Builds one ImageView per content entry on demand and removes it when the pager discards it;
     * the view itself serves as the page key.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<ContentListEntity> list;

        public ViewPagerAdapter(List<ContentListEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity comparison works because instantiateItem returns the very view it added
            // to the container.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The image loader fills the view asynchronously, so a page can appear before its
            // picture has loaded.
            ImageLoader.getInstance().displayImage(list.get(position).getPageImage(), imageView);
            container.addView(imageView);
            return imageView;
        }
    }
}
