/*
 * Shows a paged, pull-to-refresh list of news articles for one section path, loading pages of 20
 * from the article-list service as the user scrolls near the end. Loading is lazy:
 * setUserVisibleHint calls initData the first time the page is shown. initData then either
 * restores the section's items from a static cache written in onDestroyView, or requests page 1.
 * getData, setData and onScroll share the page, hasMore and isLoading fields, and a request
 * counter lets only the newest response take effect. List scroll, fling and stop movements are
 * posted as NewsIndexScrollEventBus events with codes 2, 1 and 0.
 */
package com.ralnora.farmcourses.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.CarouseFigureAdapter;
import com.ralnora.farmcourses.adapter.NewsAdapter;
import com.ralnora.farmcourses.entity.entity.IndexNews;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.event.NewsIndexScrollEventBus;
import com.ralnora.farmcourses.entity.request.ArticleArticleListRequestEntity;
import com.ralnora.farmcourses.entity.response.ArticleListResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.carousefigure.CarouselFigureView;
import com.ralnora.farmcourses.widget.refresh.RefreshListView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

import java.util.List;
import java.util.Map;

public class CategoryNewsFragment extends BaseFragment implements AbsListView.OnScrollListener, RefreshView.OnRefreshingListener, RefreshListView.OnListViewScrollListener , View.OnTouchListener{
    private String sectionPath;
    private RefreshView listView;
    private FooterView footerView;
    /**
     * Set to 1 while more pages may exist and 0 once a response shows the end; onScroll only asks
     * for a next page while it is 1.
     */
    private int hasMore = 1;
    /**
     * Holds the last page number applied on success, or 0 before any; the next scroll load asks
     * for page + 1.
     */
    private int page = 0;
    private Boolean isLoading = false;
    /**
     * Incremented per request; only the latest request's callbacks are applied.
     */
    private int requestSeq = 0;
    private NewsAdapter mAdapter;
    /**
     * Because it is static, it outlives the views and is shared by every instance; the key is the
     * section path plus the suffix "adapter", one list per section.
     */
    private static Map<String, List<IndexNews>> dataCache = new ArrayMap<>();
    private Boolean isFirst = true;
    private Boolean isFirstLoad = true;
    private CarouselFigureView carouselFigureView;
    private CarouseFigureAdapter carouseFigureAdapter;

    public static CategoryNewsFragment newInstance(String sectionPath) {
        CategoryNewsFragment f = new CategoryNewsFragment();
        Bundle b = new Bundle();
        b.putCharSequence("sectionPath", sectionPath);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assert getArguments() !=null;
        sectionPath = getArguments().getString("sectionPath");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_news, container, false);
        return view;
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.refresh_view);
        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Wires the refresh view, footer, adapter and listeners, then fills the list. It uses listView
     * and footerView, so findView must have run first.
     */
    protected void initData() {
        listView.getRefreshableView().setClipChildren(false);
        listView.getRefreshableView().setClipToPadding(false);
        listView.setOnRefreshListener(this);
        int footerViewPadding = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(footerViewPadding, footerViewPadding, footerViewPadding, footerViewPadding);
        listView.getRefreshableView().addFooterView(footerView);
        mAdapter = new NewsAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.getRefreshableView().setOnScrollListener(this);
        // A cached list from an earlier view of this section is shown at once and no request is
        // made; it stays until a refresh replaces it.
        if (dataCache.get(sectionPath + "adapter") != null) {
            mAdapter.addAll(dataCache.get(sectionPath + "adapter"));
            // Rounds up to whole pages of 20, e.g. 45 cached items give (45 + 19) / 20 = 3, so the
            // next scroll load asks for page 4.
            page = (mAdapter.getCount() + 19) / 20;
            hasMore = 1;
        } else {
            getData(1);
        }
        listView.getRefreshableView().setOnListViewScrollListener(this);
    }

    /**
     * Page 1 acts as a refresh that replaces the list, and higher pages append. isLoading is set
     * first so that onScroll does not start a second load in the meantime.
     */
    private void getData(final int page) {
        isLoading = true;
        // Each call takes a new number, and the callbacks drop any result whose number is no
        // longer current. For example, a slow page 3 reply that arrives after a refresh has
        // started is ignored instead of being mixed into the new list.
        final int seq = ++requestSeq;
        ArticleArticleListRequestEntity entity = new ArticleArticleListRequestEntity();
        entity.setPageSize(20);
        entity.setPageNum(page);
        entity.setAppCode("Ngonline");
        entity.setSectionPaths(sectionPath);
        mDataInterface.articleArticleList(mContext, entity, new HttpResponse2(ArticleListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (seq != requestSeq) {
                    return;
                }
                if (bean instanceof ArticleListResponseEntity) {
                    ArticleListResponseEntity responseEntity = (ArticleListResponseEntity) bean;
                    // The list is cleared only when the page 1 reply arrives, so the old items
                    // stay on screen during a pull-to-refresh.
                    if (page == 1) {
                        mAdapter.clear();
                    }
                    setData(responseEntity);
                    // The page counter advances only on success, so after a failure the next
                    // scroll retries the same page.
                    CategoryNewsFragment.this.page = page;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (seq != requestSeq) {
                    return;
                }
                ToastUtil.debug(mContext, sectionPath + "  " + statusCode + errorMsg);
                // Status 109 is treated as the end of the list and stops further page requests.
                // Any other failure only changes the footer text and leaves hasMore as it was, so
                // a later scroll retries.
                if (statusCode == 109) {
                    hasMore = 0;
                    footerView.setText("没有更多了", false);
                } else {
                    footerView.setText("加载失败", false);
                }
                listView.onRefreshComplete();
                isLoading = false;
            }
        });
    }

    private void setData(ArticleListResponseEntity responseEntity) {
        if (responseEntity.getContent() == null || responseEntity.getContent().size() == 0) {
            hasMore = 0;
            footerView.setText(R.string.nothing_more, false);
            listView.onRefreshComplete();
            isLoading = false;
            return;
        }
        if (responseEntity != null && responseEntity.getContent() != null && responseEntity.getContent().size() > 0 && responseEntity.getContent().get(0) != null) {
            if (responseEntity.getContent().get(0).getArticleInfoList() == null) {
                hasMore = 0;
            } else {
                // More pages are assumed while the returned list is non-empty. A short page of,
                // say, 7 items still counts as "more", so the end is only found through a later
                // empty reply.
                hasMore = responseEntity.getContent().get(0).getArticleInfoList().size() == 0 ? 0 : 1;
            }
        }
        if (hasMore == 1) {
            footerView.setText(R.string.loading, true);
        } else if (hasMore == 0) {
            footerView.setText(R.string.nothing_more, false);
        }
        if (responseEntity != null && responseEntity.getContent() != null && responseEntity.getContent().size() > 0 && responseEntity.getContent().get(0) != null) {

            List<IndexNews> list = responseEntity.getContent().get(0).getArticleInfoList();
            mAdapter.addAll(list);

            listView.onRefreshComplete();
            isLoading = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the shown list under this section's key, so a new view for the same section can
        // show it without a request.
        if (dataCache != null && sectionPath != null && mAdapter != null && mAdapter.getData() != null) {
            dataCache.put(sectionPath + "adapter", mAdapter.getData());
        }
        isFirstLoad = true;
    }

    public void onEvent(NetworkEventBus eventBus) {
        // Reloads page 1 on a network event with message 1, but only while nothing is shown; a
        // list that already has items is left alone.
        if (eventBus.getmMsg() == 1 && mAdapter.getCount() == 0) {
            getData(1);
        }
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page once the last visible row is within four rows of the end. For
        // example, first 10, visible 8 and total 21 gives 18 > 17, so a load starts.
        if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && isLoading == false && hasMore == 1) {
            getData(page + 1);
        }
    }

    @Override
    public void onScroll(float y, Boolean isShow) {
        // The first scroll callback after a stop is swallowed; the flag is re-armed in onStop.
        if (isFirst) {
            isFirst = false;
        } else {
            EventBus.getDefault().post(new NewsIndexScrollEventBus(2,y,isShow));
        }
    }

    @Override
    public void onFling(float y, Boolean isShow) {
        EventBus.getDefault().post(new NewsIndexScrollEventBus(1,y,isShow));
    }

    @Override
    public void onStop(Boolean isShow) {
        EventBus.getDefault().post(new NewsIndexScrollEventBus(0,0,isShow));
        isFirst = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                listView.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listView.setEnabled(true);
                break;
        }
        // Returning false leaves the event unconsumed; refresh is only switched off during a move
        // and back on at up or cancel.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list is set up and fetched only when the page first becomes visible to the user, not
        // when its view is created.
        if (isFirstLoad && isVisibleToUser) {
            initData();
            isFirstLoad = false;
        }
    }

}
