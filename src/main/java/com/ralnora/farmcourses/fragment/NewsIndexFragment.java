/*
 * Shows a paged news feed with a banner carousel as the list header, and forwards the list's
 * scroll gestures to other screens over EventBus. initUI builds the list and footer, then calls
 * getData, which asks for one page of articles and, separately, for the banners. For page 1 a
 * second request for notices runs first, and its callback puts them in front before setData
 * appends everything to the adapter; other pages go straight to setData. Nearing the end of the
 * list loads the next page, and pull-to-refresh clears the adapter and starts again from page 1.
 * The fields isLoading, hasMore and page are the state these paths share.
 */
package com.ralnora.farmcourses.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.IndexNewsAdapter;
import com.ralnora.farmcourses.adapter.NewsBannerCarouseFigureAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.IndexNews;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.event.NewsIndexScrollEventBus;
import com.ralnora.farmcourses.entity.event.ProductLocationChangeEvent;
import com.ralnora.farmcourses.entity.request.ArticleArticleListRequestEntity;
import com.ralnora.farmcourses.entity.response.ArticleListResponseEntity;
import com.ralnora.farmcourses.entity.response.NewsBannerRespModel;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ListUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.carousefigure.CarouselFigureView;
import com.ralnora.farmcourses.widget.refresh.RefreshListView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class NewsIndexFragment extends BaseFragment implements View.OnTouchListener, RefreshListView.OnListViewScrollListener, RefreshView.OnRefreshingListener, AbsListView.OnScrollListener {

    private RefreshView listView;
    private IndexNewsAdapter mAdapter;
    private FooterView footerView;
    /**
     * Holds the latest article-list response; getAnnouncementData compares against it to tell
     * whether a newer response arrived before its notices did.
     */
    private ArticleListResponseEntity responseEntity;

    private CarouselFigureView carouselFigureView;
    private NewsBannerCarouseFigureAdapter carouseFigureAdapter;

    /**
     * Set by onStop and cleared by the next onScroll, so the first scroll callback after a stop
     * posts no event.
     */
    private Boolean isFirst = true;
    final StringBuilder sectionPaths = new StringBuilder();
    final StringBuilder carousefigurePaths = new StringBuilder();

    /**
     * Page size sent with the notice request that runs for page 1.
     */
    private final int ANNOUNCEMENT_MAX_COUNT = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_index, container, false);
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.refresh_view);
        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        EventBus.getDefault().register(this);
        listView.getRefreshableView().setClipChildren(false);
        listView.getRefreshableView().setClipToPadding(false);
        // Gives the footer 8dp of padding on every side, converted to pixels for this screen.
        int footerViewPadding = ValueUtil.dp2px(8f, mContext);
        footerView.setPadding(footerViewPadding, footerViewPadding, footerViewPadding, footerViewPadding);
        listView.getRefreshableView().addFooterView(footerView);
        carouselFigureView = new CarouselFigureView(mContext);
        // height : width = 1 : 1.8
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(MyApplication.displayWidth, (int) (MyApplication.displayWidth / 1.8));
        // The height is the display width divided by 1.8; for example 1080px gives 600px, and the
        // cast drops any fraction.
        carouselFigureView.setLayoutParams(lp);
        // The carousel's pager reports touches to onTouch, which locks the pull-to-refresh view
        // while a banner is being swiped.
        carouselFigureView.setViewPagerOnTouchListener(this);
        // This listener receives onScroll(y, isTop), onFling and onStop, which are forwarded on
        // the bus; the AbsListView listener below drives paging.
        listView.getRefreshableView().setOnListViewScrollListener(this);
        listView.getRefreshableView().setOnScrollListener(this);
        mAdapter = new IndexNewsAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnRefreshListener(this);
        // Pages are numbered from 1; the field starts at 0 and is set here before the first
        // request.
        page = 1;
        getData();
    }

    /**
     * True from the start of a list request until its page is shown or fails; onScroll checks it
     * so scrolling does not start a second page load while one is pending.
     */
    private Boolean isLoading = false;

    /**
     * 1 while more pages may exist; set to 0 when a page comes back empty and reset to 1 only by
     * onRefresh.
     */
    private int hasMore = 1;
    private int page = 0;

    /**
     * Requests page number page, holding 8 articles from the "ahl" section, and also requests the
     * banner list on every call, page 1 or not; the two callbacks are independent of each other.
     */
    private void getData() {
        isLoading = true;
        ArticleArticleListRequestEntity entity = new ArticleArticleListRequestEntity();
        entity.setPageNum(page);
        entity.setPageSize(8);
        entity.setAppCode("Ngonline");
        entity.setSectionPaths("ahl");
        mDataInterface.articleArticleList(mContext, entity, new HttpResponse2(ArticleListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof ArticleListResponseEntity) {
                    responseEntity = (ArticleListResponseEntity) bean;
                    // A missing or empty content list means there are no more pages, so paging
                    // stops and the footer says so.
                    if (responseEntity.getContent() == null || responseEntity.getContent().size() == 0) {
                        hasMore = 0;
                        footerView.setText(R.string.nothing_more, false);
                        listView.onRefreshComplete();
                        isLoading = false;
                    } else if (responseEntity.getContent().get(0).getArticleInfoList() == null || responseEntity.getContent().get(0).getArticleInfoList().size() == 0) {
                        // Content whose first block has no articles is handled the same way as
                        // empty content.
                        hasMore = 0;
                        footerView.setText(R.string.nothing_more, false);
                        listView.onRefreshComplete();
                        isLoading = false;
                    } else {
                        // Notices are fetched only with page 1; their callback puts them at the
                        // front of responseEntity and then shows the page.
                        footerView.setText(R.string.loading, true);
                        if (page == 1) {// 第一页时加载公告
                            getAnnouncementData();
                        } else {
                            setData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listView.onRefreshComplete();
                // Stepping back undoes the increment from onScroll so the next scroll asks for the
                // same page again; a failed page 3 leaves page at 2, and the next load retries 3.
                // Page 1 is never stepped down.
                if (page > 1) page--;
                isLoading = false;
            }
        });

        mDataInterface.getNewsBanner(mContext, null, new HttpResponse2(NewsBannerRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                NewsBannerRespModel respModel = (NewsBannerRespModel) bean;
                // Code 0 means success; any other code shows the server message as a toast and
                // leaves the carousel as it is.
                if (respModel.getCode() == 0) {
                    initCarouselLayout(respModel.getData());
                } else {
                    ToastUtil.show(mContext, respModel.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, "getNewsBanner error, statusCode:" + statusCode + " errorMsg: " + errorMsg);
            }
        });
    }

    /**
     * Appends the article list of each content block, in order, and stops at the first null block;
     * on page 1 the notice blocks come first because getAnnouncementData put them at index 0.
     * Clearing isLoading here lets onScroll request the next page.
     */
    private void setData() {
        for (int i = 0; i < responseEntity.getContent().size(); i++) {
            if (responseEntity.getContent().get(i) == null) break;
            List<IndexNews> list = responseEntity.getContent().get(i).getArticleInfoList();
            mAdapter.addAll(list);
        }
        isLoading = false;
        mAdapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    /**
     * An empty or missing banner list removes the carousel header. Otherwise the header is added
     * if the list has none yet. The first call creates the adapter and starts the carousel, and
     * later calls pass new data to the existing adapter, then call initIndicatorView and setFirst.
     */
    private void initCarouselLayout(List<NewsBannerRespModel.NewsBannerModel> responseEntity) {
        if (!ListUtil.arrayHasElement(responseEntity)) {
            listView.getRefreshableView().removeHeaderView(carouselFigureView);
        } else {
            // The carousel is the only header this fragment adds, so a count of zero means it is
            // not attached yet.
            if (listView.getRefreshableView().getHeaderViewsCount() == 0) {
                listView.getRefreshableView().addHeaderView(carouselFigureView);
            }
            carouselFigureView.setVisibility(View.VISIBLE);
            if (carouseFigureAdapter != null) {
                carouseFigureAdapter.setResponseEntity(responseEntity);
                carouselFigureView.initIndicatorView();
                if (carouselFigureView.getAdapter() == null) {
                    carouselFigureView.setAdapter(carouseFigureAdapter);
                }
                carouselFigureView.setFirst();
            } else {
                if (responseEntity.size() > 0) {
                    carouselFigureView.clear();
                    carouselFigureView.isShowIndicator(true);
                    carouselFigureView.start();
                    carouseFigureAdapter = new NewsBannerCarouseFigureAdapter(mContext, responseEntity);
                    carouselFigureView.setAdapter(carouseFigureAdapter);
                }
            }
        }
    }

    /**
     * Reloads only when the bus sends message 1 and the list is still empty, so a feed that
     * already has items is not fetched again.
     */
    public void onEvent(NetworkEventBus eventBus) {
        if (eventBus.getmMsg() == 1 && mAdapter.getCount() == 0) {
            getData();
        }
    }

    @Override
    public void onRefresh() {
        // Old items are cleared first because setData only appends; hasMore is reset so paging
        // works again after the feed had run out.
        mAdapter.clear();
        page = 1;
        hasMore = 1;
        getData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MOVE disables the refresh view while the banner is dragged, and UP or CANCEL
        // enables it again; returning false lets the pager still handle the event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                listView.setEnabled(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                listView.setEnabled(true);
                break;
        }
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page once the last visible row is within 4 rows of the end: with 20 rows
        // in total, 12 as the first visible row and 5 visible, 17 > 16 starts page++. The total
        // counts the carousel header and the footer as well.
        if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading && hasMore == 1) {
            page++;
            getData();
        }
    }

    @Override
    public void onScroll(float y, Boolean isTop) {
        if (isFirst) {
            isFirst = false;
            return;
        }
        // The event type is 2 here, 1 from onFling and 0 from onStop; receivers also get the
        // offset y and whether the list is at its top.
        EventBus.getDefault().post(new NewsIndexScrollEventBus(2, y, isTop));
    }

    // 快速滑动
    @Override
    public void onFling(float y, Boolean isTop) {
        EventBus.getDefault().post(new NewsIndexScrollEventBus(1, y, isTop));
    }

    // 停止滑动
    @Override
    public void onStop(Boolean isTop) {
        EventBus.getDefault().post(new NewsIndexScrollEventBus(0, 0, isTop));
        isFirst = true;
    }

    /**
     * Requests page 1 of the "ahl_notice" section, with ANNOUNCEMENT_MAX_COUNT as page size, marks
     * every returned article as an announcement and puts the blocks ahead of the page-1 articles.
     */
    private void getAnnouncementData() {
        // Captures the page response being handled, so the callback edits that page even if
        // responseEntity is replaced in the meantime.
        final ArticleListResponseEntity pageEntity = responseEntity;
        ArticleArticleListRequestEntity entity = new ArticleArticleListRequestEntity();
        entity.setPageNum(1);
        entity.setPageSize(ANNOUNCEMENT_MAX_COUNT);
        entity.setAppCode("Ngonline");
        entity.setSectionPaths("ahl_notice");
        mDataInterface.articleArticleList(mContext, entity, new HttpResponse2(ArticleListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof ArticleListResponseEntity) {
                    ArticleListResponseEntity data = (ArticleListResponseEntity) bean;
                    // 如果有，则列表头部: 公告
                    if (data.getContent() != null && data.getContent().size() > 0) {
                        boolean flag = true;
                        for (ArticleListResponseEntity.ContentEntity content : data.getContent()) {
                            if (content != null && content.getArticleInfoList() != null) {
                                for (IndexNews news : content.getArticleInfoList()) {
                                    news.setAnnouncement(true);
                                }
                            } else {
                                // One null block or article list means none of the notices are merged.
                                flag = false;
                            }
                        }

                        if (flag && data.getContent() != null && data.getContent().size() > 0) {
                            // Inserting at index 0 places the notice blocks before the page's own
                            // blocks, so setData shows them at the top.
                            pageEntity.getContent().addAll(0, data.getContent());
                        }
                    }
                }
                // setData reads responseEntity, so it runs only if no newer list response has
                // replaced it; on failure the page is still shown, without notices.
                if (responseEntity == pageEntity) {
                    setData();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (responseEntity == pageEntity) {
                    setData();
                }
            }
        });
    }

    /**
     * The onEventMainThread name makes this EventBus deliver the event on the main thread. Only
     * the banner is reloaded, and the carousel is hidden rather than removed when no banners come
     * back.
     */
    public void onEventMainThread(ProductLocationChangeEvent event) {
        mDataInterface.getNewsBanner(mContext, null, new HttpResponse2(NewsBannerRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                NewsBannerRespModel respModel = (NewsBannerRespModel) bean;
                if (respModel.getCode() == 0) {

                    if (ListUtil.arrayHasElement(respModel.getData())) {
                        initCarouselLayout(respModel.getData());
                        carouselFigureView.setVisibility(View.VISIBLE);
                    } else {
                        carouselFigureView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(mContext, respModel.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, "getNewsBanner error, statusCode:" + statusCode + " errorMsg: " + errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
    }
}
