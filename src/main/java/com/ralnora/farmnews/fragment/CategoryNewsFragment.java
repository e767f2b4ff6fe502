/*
 * Shows one section's news as a paged pull-to-refresh list with an image carousel header, loading
 * nothing until the page first becomes visible. setUserVisibleHint runs initData once, which
 * either restores items that onDestroyView saved in the static dataCache or requests page 1
 * through getData. setData appends each response from getData and sets hasMore and the footer
 * text; a page-1 response first clears the list and also feeds the carousel. The list's onScroll
 * requests the next page near the end, with isLoading and hasMore guarding it, while the drag
 * callbacks post scroll events to the event bus.
 */
package com.ralnora.farmnews.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.adapter.CarouseFigureAdapter;
import com.ralnora.farmnews.adapter.NewsAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.IndexNews;
import com.ralnora.farmnews.entity.entity.NetworkEventBus;
import com.ralnora.farmnews.entity.entity.NewsIndexScrollEventBus;
import com.ralnora.farmnews.entity.request.ArticleArticleListRequestEntity;
import com.ralnora.farmnews.entity.response.ArticleListResponseEntity;
import com.ralnora.farmnews.fragment.base.BaseFragment;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.FooterView;
import com.ralnora.farmnews.widget.carousefigure.CarouselFigureView;
import com.ralnora.farmnews.widget.refresh.RefreshListView;
import com.ralnora.farmnews.widget.refresh.RefreshView;
import com.ypy.eventbus.c;

import java.util.List;
import java.util.Map;

/**
 * 分类新闻列表页面
 */
public class CategoryNewsFragment extends BaseFragment implements View.OnTouchListener, AbsListView.OnScrollListener, RefreshListView.OnListViewScrollListener, RefreshView.OnRefreshingListener {
    RefreshView listView;
    FooterView footerView;
    NewsAdapter mAdapter;
    /**
     * 1 while more pages may exist, 0 once a response brings an empty list or the server answers
     * with code 109; only 1 lets onScroll request another page.
     */
    int hasMore = 1;
    /**
     * Number of the last page loaded; onScroll requests page + 1.
     */
    int page = 0;
    // 获得栏目ID
    String sectionPath;
    // 获取轮播图数据
    private CarouseFigureAdapter carouseFigureAdapter;
    private CarouselFigureView carouselFigureView;
    // 数据容器，在第一次获取数据后进行存储，用于rt后页面数据清空后的数据保持。
    private static Map<String, List<IndexNews>> dataCache = new ArrayMap<>();
    /**
     * True from the start of getData until its response is handled, so onScroll does not start a
     * second request meanwhile.
     */
    Boolean isLoading = false;
    // 标志，用于忽略每次滑动开始后的第一次滚动回调。
    private Boolean isFirst = true;
    // 标志，用于页面首次可见时加载数据。
    private Boolean isFirstLoad = true;

    /**
     * 得到实例
     *
     * @param sectionPath
     * @return
     */
    public static CategoryNewsFragment newInstance(String sectionPath) {
        // The section path travels in the arguments Bundle so onCreate can read it back, also when
        // the system recreates the fragment.
        CategoryNewsFragment fragment = new CategoryNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("sectionPath", sectionPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化sectionPath参数
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments from newInstance, getString on the next line would be called on null.
        assert getArguments() != null;
        sectionPath = getArguments().getString("sectionPath");
        // The section and its image section are requested together as a comma-separated pair, so
        // "farm" becomes "farm,farm_images"; this value is also the base of the cache key.
        sectionPath += "," + sectionPath + "_images";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_news, container, false);
        return view;
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.list_view);
        // The footer is attached in initData and shows the loading or end text set by setData and
        // onFailure.
        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initUI() {

    }

    protected void initData() {
        // The 44dp top padding on both the list and its background starts content lower; with
        // clipToPadding off, rows still draw into that padding while scrolling.
        listView.getRefreshableView().setPadding(0, ValueUtil.dp2px(44, mContext), 0, 0);
        listView.getRefreshableView().setClipChildren(false);
        listView.getRefreshableView().setClipToPadding(false);
        listView.getBackgroundView().setPadding(0, ValueUtil.dp2px(44, mContext), 0, 0);
        listView.setOnRefreshListener(this);
        int offset = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(offset, offset, offset, offset);
        listView.getRefreshableView().addFooterView(footerView);
        mAdapter = new NewsAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.getRefreshableView().setOnScrollListener(this);
        // Cached items from an earlier view of the same section are shown without a network
        // request.
        if (dataCache.get(sectionPath + "adapter") != null) {
            mAdapter.addAll(dataCache.get(sectionPath + "adapter"));
            // The page is derived from the cached item count and the page size of 20. With 45
            // cached items, page is 3, so the next scroll load requests page 4.
            page = (mAdapter.getCount() + 19) / 20;
            // Reset so that scrolling near the end loads the page after the restored ones.
            hasMore = 1;
        } else {
            getData(1);
        }
        listView.getRefreshableView().setOnListViewScrollListener(this);
        carouselFigureView = new CarouselFigureView(mContext);
        // The carousel height is the screen width divided by 1.8, e.g. 600 px on a 1080 px wide
        // screen.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(MyApplication.displayWidth, (int) (MyApplication.displayWidth / 1.8));
        carouselFigureView.setLayoutParams(layoutParams);
        carouselFigureView.setViewPagerOnTouchListener(this);
        listView.getRefreshableView().addHeaderView(carouselFigureView);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 进行数据联网访问
     *
     * @param offset
     */
    private void getData(final int offset) {
        // Set before the request so onScroll callbacks fired while waiting do not request a page
        // again.
        isLoading = true;
        ArticleArticleListRequestEntity articleArticleListRequestEntity = new ArticleArticleListRequestEntity();
        articleArticleListRequestEntity.setPageSize(20);
        // offset is a 1-based page number, not an item offset; 20 per page matches the page count
        // computed when restoring from the cache.
        articleArticleListRequestEntity.setPageNum(offset);
        articleArticleListRequestEntity.setAppCode("ngonline");
        articleArticleListRequestEntity.setSectionPaths(sectionPath);
        mDataInterface.articleArticleList(mContext, articleArticleListRequestEntity, new HttpResponse2(ArticleListResponseEntity.class) {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof ArticleListResponseEntity) {
                    final ArticleListResponseEntity result = (ArticleListResponseEntity) object;
                    // A page-1 response replaces the list, so pull-to-refresh and reconnect
                    // reloads show fresh rows instead of duplicates.
                    if (offset == 1) {
                        mAdapter.clear();
                    }
                    setData(result);
                    // page advances only on success, so after a failure the same page is requested
                    // on the next qualifying scroll.
                    page = offset;
                    // 得到成功数据后，获取第一页轮播图数据。
                    if (offset == 1) {
                        // The carousel comes from the second content entry, so it is updated only
                        // when the response has at least two entries.
                        if (result != null && result.getContent() != null && result.getContent().size() > 1 && result.getContent().get(1) != null) {
                            initCarouselLayout(result.getContent().get(1).getArticleInfoList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int ret, String msg) {
                ToastUtil.debug(mContext, sectionPath + "  " + ret + msg);
                // Code 109 ends paging by setting hasMore to 0; any other failure leaves hasMore
                // unchanged, so a later scroll retries.
                if (ret == 109) {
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

    /**
     * 设置数据
     *
     * @param result 联网返回的response
     */
    final void setData(ArticleListResponseEntity result) {
        // 判断回调数据，没有更多数据直接返回
        if (result.getContent() == null || result.getContent().size() == 0) {
            // An empty or missing content list ends the refresh and clears the loading flag but
            // leaves hasMore, the footer and the rows unchanged.
            listView.onRefreshComplete();
            isLoading = false;
            return;
        }
        if (result != null && result.getContent() != null && result.getContent().size() > 0 && result.getContent().get(0) != null) {
            // Only the first content entry decides hasMore: a null or empty article list gives 0,
            // anything else 1.
            hasMore = result.getContent().get(0).getArticleInfoList() == null ? 0
                    : (result.getContent().get(0).getArticleInfoList().size() == 0 ? 0 : 1);
        }
        if (hasMore == 1) {
            footerView.setText(R.string.loading, true);
        } else if (hasMore == 0) {
            footerView.setText(R.string.nothing_more, false);
        }
        if (result != null && result.getContent() != null && result.getContent().size() > 0 && result.getContent().get(0) != null) {
            // The first entry's articles are appended after existing rows; for page 1 onSuccess
            // has already cleared them.
            List<IndexNews> list = result.getContent().get(0).getArticleInfoList();
            mAdapter.addAll(list);
            listView.onRefreshComplete();
            isLoading = false;
        }
    }

    /**
     * 初始化轮播图布局
     *
     * @param noticeArticles 轮播图列表
     */
    final void initCarouselLayout(List<IndexNews> noticeArticles) {
        // Once an adapter exists, later page-1 loads reuse it, swapping in the new list,
        // rebuilding the indicators and jumping to the first image.
        if (carouseFigureAdapter != null) {
            carouseFigureAdapter.setResponseEntity(noticeArticles);
            carouselFigureView.initIndicatorView();
            if (carouselFigureView.getAdapter() == null) {
                carouselFigureView.setAdapter(carouseFigureAdapter);
            }
            carouselFigureView.setFirst();
        } else if (noticeArticles != null && noticeArticles.size() > 0) {
            // The first non-empty list creates and starts the carousel; a null or empty list
            // before that does nothing, so a later page-1 load can still create it.
            carouselFigureView.clear();
            carouselFigureView.isShowIndicator(true);
            carouselFigureView.start();
            carouseFigureAdapter = new CarouseFigureAdapter(mContext, noticeArticles);
            carouselFigureView.setAdapter(carouseFigureAdapter);
        }
    }

    /**
     * onDestroyView
     * 进行页面数据保存
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            // Rows are saved under the key initData reads, so a recreated view of this section
            // shows them again; the map is static and shared by every instance.
            dataCache.put(sectionPath + "adapter", mAdapter.getData());
        }
    }

    /**
     * 网络状态改变后如果列表数据为空则进行联网获取数据。
     *
     * @param msg
     */
    public void onEvent(NetworkEventBus msg) {
        // Reloads page 1 only when the event value is 1 and the list is empty, so existing rows
        // are not disturbed.
        if (msg.getmMsg() == 1 && mAdapter.getCount() == 0) {
            getData(1);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Always reloads page 1, which replaces the current rows on success.
        getData(1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 进行最后几个自动获取下一页数据
     *
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page once the last visible row is within the final four rows. Example: 24
        // rows including header and footer, first visible 15 and 6 visible gives 21 > 20, so page
        // + 1 is requested.
        if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading && hasMore == 1) {
            getData(page + 1);
        }
    }

    /**
     * 滑动过程中发送滚动事件
     *
     * @param distance 距离
     * @param isTop    是否是最顶处
     */
    @Override
    public void onScroll(float distance, Boolean isTop) {
        // The first callback after each stop is dropped because onStop sets isFirst back to true;
        // later callbacks post event type 2 with the distance.
        if (isFirst) {
            isFirst = false;
        } else {
            c.a().e(new NewsIndexScrollEventBus(2, distance, isTop));
        }
    }

    /**
     * 快速滑动时发送事件
     *
     * @param velocityY 速度
     * @param isTop     是否是最顶处
     */
    @Override
    public void onFling(float velocityY, Boolean isTop) {
        // Type 1 carries the fling velocity in place of a distance.
        c.a().e(new NewsIndexScrollEventBus(1, velocityY, isTop));
    }

    /**
     * 停止滑动时发送事件并重置标志
     *
     * @param isTop 是否是最顶处
     */
    @Override
    public void onStop(Boolean isTop) {
        // Type 0 with zero distance marks the end of a drag; the reset makes the next drag's first
        // scroll callback ignored again.
        c.a().e(new NewsIndexScrollEventBus(0, 0, isTop));
        isFirst = true;
    }

    /**
     * Set on the carousel pager: while a finger moves on it, the refresh view is disabled, and
     * lifting or cancelling enables it again. Returning false leaves the event to the pager.
     */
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
        return false;
    }

    /**
     * 只有当fragment加载完被用户看到时才进行数据加载。
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initData runs only the first time this instance becomes visible; isFirstLoad keeps later
        // visibility changes from adding the footer, header and listeners again.
        if (isFirstLoad && isVisibleToUser) {
            initData();
            isFirstLoad = false;
        }
    }
}
