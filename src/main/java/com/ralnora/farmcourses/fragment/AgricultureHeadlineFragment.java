/*
 * Shows a rotating headline banner built from up to twelve articles fetched from three sections in
 * priority order. getAnnouncementData requests the recommended section first. If fewer than twelve
 * items arrive, it chains a request to the notice section sized to the shortfall, then one to the
 * general section, tagging each item with type 1, 2 or 3 by source. The collected list is split
 * into groups of four and handed to the auto-scroll view through a fresh adapter, which then
 * starts. refreshData resets the list before fetching again, and startScroll and stopStartScroll
 * let callers pause and resume the banner.
 */
package com.ralnora.farmcourses.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.AutoScrollAdverViewAdapter;
import com.ralnora.farmcourses.entity.entity.AnnouncementGroup;
import com.ralnora.farmcourses.entity.entity.AnnouncementGroupForView;
import com.ralnora.farmcourses.entity.entity.IndexNews;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.request.ArticleArticleListRequestEntity;
import com.ralnora.farmcourses.entity.response.ArticleListResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.AutoScrollAdverView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 农业头条
 */
public class AgricultureHeadlineFragment extends BaseFragment {

    /**
     * Null until findView runs, which is why refreshData and the scroll methods check it before
     * use.
     */
    private AutoScrollAdverView tbView;
    private ImageView toutiaoImg;
    /**
     * Caps the total item count across all three requests and is the page size of the first one;
     * later requests ask only for the remaining shortfall.
     */
    private final int ANNOUNCEMENT_MAX_COUNT = 12;
    /**
     * Holds IndexNews items accumulated across the chained callbacks in arrival order, so
     * recommended items come first, then notices, then general articles.
     */
    private List announcementList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each call to initAnnouncementGroups.
     */
    private AnnouncementGroupForView announcementGroups;

    public static AgricultureHeadlineFragment newInstance() {
        AgricultureHeadlineFragment fragment = new AgricultureHeadlineFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        tbView = (AutoScrollAdverView) findViewById(R.id.auto_scroll);
        toutiaoImg = (ImageView) findViewById(R.id.img_toutiao);
        // The fragment itself handles this click in onClick.
        toutiaoImg.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agriculture_headline, container, false);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        // The first load starts here once the views are found, so tbView is set by the time the
        // callbacks build the banner.
        getAnnouncementData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.img_toutiao){
            // Posts a FirstEventBus carrying "0" to whatever subscribers are registered on the
            // default bus.
            EventBus.getDefault().post(new FirstEventBus("0"));
        }
    }

    public void refreshData(){
        // A new list rather than appending keeps items from the previous fetch out of the next
        // banner; until the new fetch completes, startScroll does nothing because the list is
        // empty.
        announcementList = new ArrayList<>();
        if(tbView!=null){
            tbView.stop();
        }
        getAnnouncementData();
    }


    private void getAnnouncementData(){
        ArticleArticleListRequestEntity requestEntity = new ArticleArticleListRequestEntity();
        // The first request takes a full page of twelve from the recommended section path.
        requestEntity.setPageNum(1);
        requestEntity.setPageSize(ANNOUNCEMENT_MAX_COUNT);
        requestEntity.setAppCode("Ngonline");
        requestEntity.setSectionPaths("ahl_home_recommend");

        mDataInterface.articleArticleList(mContext, requestEntity, new HttpResponse2(ArticleListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof ArticleListResponseEntity) {
                    // Counts the items taken from the first section so the next request can be
                    // sized to fill the remaining slots.
                    int notifyCount = 0;
                    ArticleListResponseEntity responseEntity = (ArticleListResponseEntity) bean;
                    if(responseEntity.getContent()!=null&&responseEntity.getContent().size()>0){
                        for(ArticleListResponseEntity.ContentEntity entity:responseEntity.getContent()){
                            if(entity!=null){
                                for(IndexNews indexNews:entity.getArticleInfoList()){
                                    notifyCount++;
                                    indexNews.setNewsType(1);
                                    announcementList.add(indexNews);
                                }

                            }
                        }
                    }
                    // When content is null the chain ends and whatever is in the list is grouped.
                    // Example: five recommended items give notifyCount 5, so the notice request
                    // asks for 12 - 5 = 7.
                    if(responseEntity.getContent()!=null&&notifyCount<ANNOUNCEMENT_MAX_COUNT){
                        int announcementCount = ANNOUNCEMENT_MAX_COUNT - notifyCount;
                        ArticleArticleListRequestEntity requestEntity = new ArticleArticleListRequestEntity();
                        requestEntity.setPageNum(1);
                        requestEntity.setPageSize(announcementCount);
                        requestEntity.setAppCode("Ngonline");
                        requestEntity.setSectionPaths("ahl_notice");
                        // Copied into a final local so the nested callback can read the first
                        // section's count.
                        final int finalNotifyCount = notifyCount;

                        mDataInterface.articleArticleList(mContext, requestEntity, new HttpResponse2(ArticleListResponseEntity.class) {
                            @Override
                            public void onSuccess(Object bean) {
                                // Counts the notice items so the third request can be sized to
                                // what is still missing.
                                int hotCount = 0;
                                if (bean instanceof ArticleListResponseEntity) {
                                    ArticleListResponseEntity responseEntity = (ArticleListResponseEntity) bean;
                                    if(responseEntity.getContent()!=null&&responseEntity.getContent().size()>0){
                                        for(ArticleListResponseEntity.ContentEntity entity:responseEntity.getContent()){
                                            if(entity!=null){
                                                for(IndexNews indexNews:entity.getArticleInfoList()){
                                                    hotCount++;
                                                    indexNews.setNewsType(2);
                                                    announcementList.add(indexNews);
                                                }

                                            }
                                        }
                                        // The general section is requested only while the combined
                                        // count is still under twelve; otherwise the list is
                                        // grouped right away.
                                        if(finalNotifyCount+hotCount<ANNOUNCEMENT_MAX_COUNT){
                                            ArticleArticleListRequestEntity requestEntity = new ArticleArticleListRequestEntity();
                                            requestEntity.setPageNum(1);
                                            // Example: 5 recommended plus 3 notices leave 12 - 3 -
                                            // 5 = 4 items to request here.
                                            requestEntity.setPageSize(ANNOUNCEMENT_MAX_COUNT - hotCount-finalNotifyCount);
                                            requestEntity.setAppCode("Ngonline");
                                            requestEntity.setSectionPaths("ahl");

                                            mDataInterface.articleArticleList(mContext, requestEntity, new HttpResponse2(ArticleListResponseEntity.class) {
                                                @Override
                                                public void onSuccess(Object bean) {
                                                    if (bean instanceof ArticleListResponseEntity) {
                                                        ArticleListResponseEntity responseEntity = (ArticleListResponseEntity) bean;
                                                        if(responseEntity.getContent().size()>0){
                                                            for(ArticleListResponseEntity.ContentEntity entity:responseEntity.getContent()){
                                                                if(entity!=null){
                                                                    for(IndexNews indexNews:entity.getArticleInfoList()){
                                                                        indexNews.setNewsType(3);
                                                                        announcementList.add(indexNews);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Grouping runs after the third response no matter
                                                        // how many items it added.
                                                        initAnnouncementGroups();
                                                    }
                                                }
                                                @Override
                                                public void onFailure(int statusCode, String errorMsg) {
                                                    // On failure the error is shown and the items
                                                    // gathered so far are still displayed.
                                                    ToastUtil.show(mContext,errorMsg);
                                                    initAnnouncementGroups();
                                                }
                                            });
                                        }else{
                                            initAnnouncementGroups();
                                        }
                                    }else{
                                        // An empty or missing notice response stops the chain, and
                                        // the banner is built from the recommended items alone.
                                        initAnnouncementGroups();
                                    }
                                }
                            }
                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                ToastUtil.show(mContext,errorMsg);
                                initAnnouncementGroups();
                            }
                        });
                    }else{
                        initAnnouncementGroups();
                    }

                }
            }
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed first request only shows the error; no groups are built, so the banner
                // keeps whatever adapter it had before.
                ToastUtil.show(mContext,errorMsg);
            }
        });
    }

    /**
     * Splits the list into groups of four, one per banner page. Example: ten items close a group
     * at i = 4 and i = 8, and the last item at i = 9 adds the final group, giving pages of 4, 4
     * and 2. An empty list leaves the view untouched and not started.
     */
    private void initAnnouncementGroups(){
        if(announcementList!=null&&announcementList.size()>0){
            AnnouncementGroup announcementGroup = new AnnouncementGroup();
            announcementGroups = new AnnouncementGroupForView();
            for(int i=0;i<announcementList.size();i++){
                // Reaching every fourth index after the first closes the current group and opens a
                // new one.
                if(i%4==0&&i!=0){
                    announcementGroups.getData().add(announcementGroup);
                    announcementGroup = new AnnouncementGroup();
                }
                announcementGroup.getAnnouncemens().add((IndexNews) announcementList.get(i));
                // The last item flushes the group still being filled, which may hold fewer than
                // four items.
                if(i == announcementList.size()-1){
                    announcementGroups.getData().add(announcementGroup);
                }

            }
            // A new adapter is created on every build, so results from a refresh replace the old
            // pages rather than adding to them.
            AutoScrollAdverViewAdapter adapter = new AutoScrollAdverViewAdapter(mContext, announcementGroups);
            tbView.setAdapter(adapter);
            tbView.start();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 开启滚动
     */
    public void startScroll() {
        if(tbView!=null){
            // Scrolling starts only when there is data to show.
            if(announcementList!=null&&announcementList.size()>0){
                tbView.start();
            }
        }

    }

    /**
     * 停止滚动
     */
    public void stopStartScroll() {
        if(tbView!=null){
            tbView.stop();

        }
    }
}
