/*
 * Shows one article as swipeable full-screen images, with a title, a caption and an "n/total"
 * counter for the current page. initUI sets the height of the status-bar spacer, registers the
 * page listener and then calls getData. When offline, getData first renders the article from JSON
 * kept in SharedPreferences. Whenever an "Id" extra is present it also requests the article from
 * the server. A non-empty reply is cached and rendered again. responseEntity is the state shared
 * between the loaders and the page listener. Only the first content entry's contentList is ever
 * read.
 */
package com.ralnora.farmcourses.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.entity.ContentListEntity;
import com.ralnora.farmcourses.entity.entity.IndexNews;
import com.ralnora.farmcourses.entity.request.ArticleArticleQueryRequestEntity;
import com.ralnora.farmcourses.entity.response.ArticleDetailResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.NetwokUtil;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Description： 图片新闻详情
 */
public class PicNewsDetailActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView title,imageContext,pagerNum;
    private View back;
    /**
     * The last article loaded, from the cache or the server. It stays null until one arrives,
     * which is why onPageSelected checks it.
     */
    private ArticleDetailResponseEntity responseEntity;

    /**
     * The article id travels as the string extra "Id", and getData parses it with Integer.valueOf,
     * so it must be a decimal integer string. The open transition is applied only when the context
     * is an Activity, because overridePendingTransition exists only there.
     */
    public static void startActivity(Context mContext, String Id) {
        Intent i = new Intent(mContext, PicNewsDetailActivity.class);
        i.putExtra("Id", Id);
        mContext.startActivity(i);
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs ahead of
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Sets black status and navigation bars. These setters exist only from API 21, hence
            // the version check.
            window.setStatusBarColor(0xFF000000);
            window.setNavigationBarColor(0xFF000000);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_pic_news_detail);

        viewPager= (ViewPager) findViewById(R.id.view_pager);
        title=(TextView)findViewById(R.id.title);
        imageContext=(TextView)findViewById(R.id.image_context);
        pagerNum=(TextView)findViewById(R.id.pager_num);
        back=findViewById(R.id.back);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        View statusView=findViewById(R.id.status);//状态栏颜色
        // On API 19 and above the spacer takes the measured status-bar height. Below that the
        // value is 0 and the layout height is left as it is.
        int statusBarHeight =   Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT?
                ValueUtil.getStatusBarHeight(this):0;
        if(statusBarHeight>0){
            statusView.getLayoutParams().height=statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is 0-based, and the counter shows position+1 over the page count. For
                // example, the third page of 5 shows "3/5".
                if (responseEntity!=null) {
                    title.setText(responseEntity.getContent().get(0).getContentList().get(position).getPageTitle());
                    imageContext.setText(responseEntity.getContent().get(0).getContentList().get(position).getPageContent());
                    pagerNum.setText((position+1)+"/"+responseEntity.getContent().get(0).getContentList().size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getData();
    }

    /*获取数据*/
    private void getData(){
        // Without an "Id" extra nothing is loaded and the pager stays empty.
        if(getIntent().getStringExtra("Id")!=null) {
            if (!NetwokUtil.isNetConnected(context)) {
                // The key is the prefix plus the raw id string, e.g. "infoArticleDetail:42". An
                // empty default means no copy has been cached.
                String info = SharedPreferencesUtil.getString(context, "infoArticleDetail:" + getIntent().getStringExtra("Id"), "");
                if (!info.equals("")) {
                    responseEntity = new Gson().fromJson(info, ArticleDetailResponseEntity.class);
                    pagerNum.setText("1/"+responseEntity.getContent().get(0).getContentList().size());
                    viewPager.setAdapter(new ViewPagerAdapter(responseEntity.getContent().get(0).getContentList()));
                    title.setText(responseEntity.getContent().get(0).getContentList().get(0).getPageTitle());
                    if (responseEntity.getContent().get(0).getContentList()!=null&&responseEntity.getContent().get(0).getContentList().size()>0){
                        imageContext.setText(responseEntity.getContent().get(0).getContentList().get(0).getPageContent());
                    }
                }
            }
            // The server request is sent whether or not the network check passed, so an offline
            // render can later be replaced.
            final ArticleArticleQueryRequestEntity entity = new ArticleArticleQueryRequestEntity();
            // Integer.valueOf throws NumberFormatException if the extra is not a number.
            entity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
            entity.setAppCode("Ngonline");
            mDataInterface.articleArticleQuery(context, entity, new HttpResponse2(ArticleDetailResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof ArticleDetailResponseEntity) {
                        responseEntity = (ArticleDetailResponseEntity) bean;
                        // The article is cached and shown only when it has at least one content
                        // entry with a non-empty page list. Otherwise whatever is on screen stays.
                        if (responseEntity.getContent()!=null&&responseEntity.getContent().size()>0&&responseEntity.getContent().get(0).getContentList()!=null&&responseEntity.getContent().get(0).getContentList().size()>0) {
                            // This stored JSON is what the offline branch reads back on a later
                            // visit.
                            SharedPreferencesUtil.putString(context, "infoArticleDetail:" + entity.getArticleId(), new Gson().toJson(responseEntity));
                            pagerNum.setText("1/"+responseEntity.getContent().get(0).getContentList().size());
                            // A new adapter starts again at page 0, which is why the counter is
                            // reset to "1/n" and page 0's title and caption are shown.
                            viewPager.setAdapter(new ViewPagerAdapter(responseEntity.getContent().get(0).getContentList()));
                            title.setText(responseEntity.getContent().get(0).getContentList().get(0).getPageTitle());
                            if (responseEntity.getContent().get(0).getContentList() != null && responseEntity.getContent().get(0).getContentList().size() > 0) {
                                imageContext.setText(responseEntity.getContent().get(0).getContentList().get(0).getPageContent());
                            }
                        }
                    }
                }

                // Failures are ignored, so the screen keeps the cached article, or stays blank if
                // there is none.
                @Override
                public void onFailure(int statusCode, String errorMsg) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * Each page is a bare ImageView that shows one entry's page image.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<ContentListEntity> list;
        public ViewPagerAdapter(List<ContentListEntity> list) {
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view once the pager drops it from its window of kept pages.
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView=new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The image is loaded asynchronously into the view after it has been added to the
            // container.
            ImageLoader.getInstance().displayImage(list.get(position).getPageImage(),imageView);
            container.addView(imageView);

            return imageView;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is reported under this page
        // name.
        AnalyticsUtil.onPageStart("图片新闻详情");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }
}
