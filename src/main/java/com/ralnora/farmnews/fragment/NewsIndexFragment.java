/*
 * Builds the home page: a carousel header above a pull-to-refresh list of recommended articles.
 * initData reads the section tree cached by NewsFragment, derives one carousel path and every
 * recommend path from it, and requests the first page of articles for all of them in one call.
 * setData routes the carousel group to the carousel and appends the other groups to the list
 * adapter, marking where each group starts and ends. Touches on the carousel toggle list
 * scrolling, and the list's scroll, fling and stop callbacks are reposted as
 * NewsIndexScrollEventBus events with statuses 2, 1 and 0.
 */
package com.ralnora.farmnews.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.google.gson.Gson;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.adapter.CarouseFigureAdapter;
import com.ralnora.farmnews.adapter.IndexNewsAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.IndexNews;
import com.ralnora.farmnews.entity.entity.NetworkEventBus;
import com.ralnora.farmnews.entity.entity.NewsIndexScrollEventBus;
import com.ralnora.farmnews.entity.entity.SubSectionListEntity;
import com.ralnora.farmnews.entity.request.ArticleArticleListRequestEntity;
import com.ralnora.farmnews.entity.response.ArticleListResponseEntity;
import com.ralnora.farmnews.entity.response.ArticleSectionQueryResponseEntity;
import com.ralnora.farmnews.fragment.base.BaseFragment;
import com.ralnora.farmnews.util.LogUtil;
import com.ralnora.farmnews.util.SharedPreferencesUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.carousefigure.CarouselFigureView;
import com.ralnora.farmnews.widget.refresh.RefreshListView;
import com.ralnora.farmnews.widget.refresh.RefreshView;
import com.ypy.eventbus.c;

import java.util.List;

public class NewsIndexFragment extends BaseFragment implements View.OnTouchListener,RefreshListView.OnListViewScrollListener,RefreshView.OnRefreshingListener{
    private IndexNewsAdapter mAdapter;
    private CarouseFigureAdapter carouseFigureAdapter;
    private CarouselFigureView carouselFigureView;
    RefreshView listView;
    /**
     * The last article response received; setData reads it.
     */
    ArticleListResponseEntity responseEntity;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_index,container,false);
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.list_view);
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initUI() {
        // The 44 dp top padding with clipToPadding off lets rows scroll under the header, while
        // the background view's matching padding covers the area behind it.
        listView.getRefreshableView().setPadding(0, ValueUtil.dp2px(44,mContext),0,0);
        listView.getRefreshableView().setClipChildren(false);
        listView.getRefreshableView().setClipToPadding(false);//设置padding拦截点击事件
        listView.getBackgroundView().setPadding(0, ValueUtil.dp2px(44,mContext),0,0);//设置background遮挡headerView

        carouselFigureView = new CarouselFigureView(mContext);
        // The carousel height is the display width divided by 1.8; a display 1080 px wide gives
        // 600 px.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(MyApplication.displayWidth, (int) (MyApplication.displayWidth / 1.8));
        carouselFigureView.setLayoutParams(params);
        //设置滚动轮播时，手势冲突
        carouselFigureView.setViewPagerOnTouchListener(this);
        //自定义ListView 在向下滚动时最上面第一个View是否完全可见
        listView.getRefreshableView().setOnListViewScrollListener(this);
        listView.getRefreshableView().addHeaderView(carouselFigureView);
        mAdapter = new IndexNewsAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnRefreshListener(this);
        initData();
    }

    /**
     * True until the first scroll callback after a stop; onScroll drops that callback and onStop
     * sets the flag back.
     */
    Boolean isFirst = true;
    private void initData(){
        final String json = SharedPreferencesUtil.getString(mContext, "infoArticleCategory", "");
        // With no cached section tree, no request is sent.
        if(!TextUtils.isEmpty(json)){
            // Both builders are reset so that a refresh does not append to the previous paths.
            sectionPaths.setLength(0);
            carousefigurePaths.setLength(0);
            final ArticleSectionQueryResponseEntity responseEntity =  new Gson().fromJson(json,ArticleSectionQueryResponseEntity.class);
            // The carousel path is the first child of the first top-level section; this line
            // expects both to exist.
            carousefigurePaths.append(responseEntity.getContent().getSubSectionList().get(0).getSubSectionList().get(0).getSectionPath());
            // Collects every second-level path containing _recommend, each followed by a comma,
            // and then appends the carousel path last, giving for example
            // a_recommend,b_recommend,c.
            for(SubSectionListEntity subSectionListEntity : responseEntity.getContent().getSubSectionList()){
                if(subSectionListEntity.getSubSectionList() !=null) {
                    for (SubSectionListEntity subSectionList2 : subSectionListEntity.getSubSectionList()) {
                        if (subSectionList2.getSectionPath().contains("_recommend")) {
                            sectionPaths.append(subSectionList2.getSectionPath()).append(",");
                        }
                    }
                }
            }
            sectionPaths.append(carousefigurePaths);
            LogUtil.d("sectionPaths",sectionPaths.toString());
            ArticleArticleListRequestEntity requestEntity = new ArticleArticleListRequestEntity();
            requestEntity.setPageNum(1);
            // Asks for page 1 with 8 articles.
            requestEntity.setPageSize(8);
            requestEntity.setAppCode("ngonline");
            requestEntity.setSectionPaths(sectionPaths.toString());
            mDataInterface.articleArticleList(mContext, requestEntity, new HttpResponse2(ArticleListResponseEntity.class) {
                @Override
                public void onSuccess(Object response) {
                    if (response instanceof ArticleListResponseEntity) {
                        NewsIndexFragment.this.responseEntity = (ArticleListResponseEntity) response;
                        setData();
                        // onRefreshComplete is called in both callbacks, so the pull indicator is
                        // dismissed whichever way the request ends.
                        listView.onRefreshComplete();
                    }
                }

                @Override
                public void onFailure(int code, String errorMessage) {
                    listView.onRefreshComplete();
                }
            });
        }
    }
    final StringBuilder sectionPaths = new StringBuilder();
    final StringBuilder carousefigurePaths = new StringBuilder();
    final void setData(){
        // Walks the groups in response order and stops at the first null group, skipping any
        // groups after it.
        for(int i = 0; i<responseEntity.getContent().size();i++){
            if(responseEntity.getContent().get(i) == null){
                break;
            }
            // The group whose path equals the carousel path feeds the carousel instead of the
            // list.
            if(responseEntity.getContent().get(i).getSectionPath().equals(carousefigurePaths.toString())){
                initCarouselLayout(responseEntity.getContent().get(i).getArticleInfoList());
            }else {
                List<IndexNews> list = responseEntity.getContent().get(i).getArticleInfoList();
                // The ahl_recommend group is cut to its first five articles.
                if(responseEntity.getContent().get(i).getSectionPath().equals("ahl_recommend") && list.size()>5){
                    list = list.subList(0,5);
                }
                // For groups after index 0, the first item is flagged as first and the last as
                // last, both carry the section name, and the last also carries its group index. A
                // group at index 2 with three items marks items 0 and 2, and item 2 gets position
                // 2; a one-item group gets both flags on the same item.
                if (list.size() > 0 && i>0) {
                    list.get(0).setIsFirst(true);
                    list.get(list.size() - 1).setIsLast(true);
                    list.get(0).setCategoryName(responseEntity.getContent().get(i).getSectionName());
                    list.get(list.size() - 1).setCategoryName(responseEntity.getContent().get(i).getSectionName());
                    list.get(list.size() - 1).setCategoryPosition(i);
                }
                mAdapter.addAll(list);
            }
        }

    }
    private void initCarouselLayout(List<IndexNews> list) {
        // Once the adapter exists it is reused: the new list is set, the indicator is rebuilt, the
        // adapter is attached if it is missing, and setFirst is called.
        if (carouseFigureAdapter != null) {
            carouseFigureAdapter.setResponseEntity(list);
            carouselFigureView.initIndicatorView();//切换数据时此句必须调用
            if (carouselFigureView.getAdapter() == null) {
                carouselFigureView.setAdapter(carouseFigureAdapter);
            }
            carouselFigureView.setFirst();
        } else {
            // The first non-empty list creates the adapter and starts the carousel; an empty first
            // list leaves the adapter null, so a later call tries again.
            if(list.size()>0) {
                carouselFigureView.clear();
                carouselFigureView.isShowIndicator(true);
                carouselFigureView.start();
                carouseFigureAdapter = new CarouseFigureAdapter(mContext, list);
                carouselFigureView.setAdapter(carouseFigureAdapter);
            }
        }
    }

    public void onEvent(NetworkEventBus msg){
        if(msg.getmMsg()==1){
            // Reloads on network message 1 only while the list is empty.
            if (mAdapter.getCount() == 0) {
                initData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied first because setData only appends.
        mAdapter.clear();
        // Without cached sections initData sends no request, so the refresh is completed here;
        // otherwise the indicator would stay.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(mContext, "infoArticleCategory", ""))) {
            listView.onRefreshComplete();
        }
        initData();
    }

    //轮播图手势事件

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //当手指一直滑动时轮播不活动了，所以ViewPager的滑动事件优先级需要提高
                listView.setEnabled(false);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                //当手指松开时，ListView的滑动事件优先级需要提高
                listView.setEnabled(true);
                break;
            }
        }
        // Returns false so the carousel still receives every event; only the list's enabled state
        // changes.
        return false;
    }

    @Override
    public void onScroll(float scale, Boolean isTop) {
        // The first scroll after a stop is dropped; later ones post status 2 with the scale and
        // the top flag.
        if(isFirst){
            isFirst = false;
        }else {
            c.a().e(new NewsIndexScrollEventBus(2, scale, isTop));
        }
    }

    @Override
    public void onFling(float scale, Boolean isTop) {
        // Posts status 1 with the fling scale and the top flag.
        c.a().e(new NewsIndexScrollEventBus(1,scale,isTop));
    }

    @Override
    public void onStop(Boolean isTop) {
        // Posts status 0 with a zero offset, and re-arms isFirst so that the first scroll of the
        // next drag is skipped.
        c.a().e(new NewsIndexScrollEventBus(0,0,isTop));
        isFirst = true;
  }
}
