/*
 * Shows one paged list of questions, ordered by hotness or recency according to the type argument
 * set by newInstance, with an image carousel as list header and a status footer. initUI reads the
 * type, attaches header, footer and adapter, then fetches page 1 and the carousel; pull-to-refresh
 * repeats both, and scrolling near the end requests the next page. getData keeps hasMore, page and
 * isLoading consistent, and its requestSeq counter drops any reply that a newer request has
 * superseded. The onEvent handlers reload page 1 when an update targets this type or all types, or
 * when a network message arrives while the list is empty.
 */
package com.ralnora.farmnews.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.adapter.QuestionAdapter;
import com.ralnora.farmnews.adapter.QuestionCarouseFigureAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.ContentEntity;
import com.ralnora.farmnews.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmnews.entity.entity.NetworkEventBus;
import com.ralnora.farmnews.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmnews.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmnews.fragment.base.BaseFragment;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.FooterView;
import com.ralnora.farmnews.widget.carousefigure.CarouselFigureView;
import com.ralnora.farmnews.widget.refresh.RefreshView;
import com.ypy.eventbus.c;

import java.util.List;

/**
 * 问答列表
 */
public class QuestionListFragment extends BaseFragment {
    /**
     * 0 orders by HOTTEST and 1 by LATEST; any other value leaves the order unset in getData and
     * the tag unset in initCarousel.
     */
    private int type;
    QuestionAdapter mAdapter;
    RefreshView listView;
    FooterView footerView;
    CarouselFigureView headerView;

    /**
     * 1 while more pages may exist; set to 0 by an empty page or any failure, which stops scroll
     * paging until a page-1 success resets it.
     */
    int hasMore = 1;
    /**
     * Last page number whose success reply was handled; scroll loading asks for page + 1.
     */
    int page = 1;

    private QuestionCarouseFigureAdapter mCarouseAdapter;

    /**
     * True while a list request is in flight, so onScroll does not send repeated requests for the
     * same page.
     */
    Boolean isLoading = false;

    /**
     * Counts list requests; only the callback of the most recent one is applied.
     */
    int requestSeq = 0;

    public static QuestionListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        c.a().a(this);
        View view = inflater.inflate(R.layout.fragment_question_list, container, false);
        return view;
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.list_view);
        footerView = new FooterView(mContext);
        headerView = new CarouselFigureView(mContext);
        footerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        // Requires creation through newInstance; without arguments getArguments returns null and
        // this throws.
        type = getArguments().getInt("type");
        mAdapter = new QuestionAdapter(mContext);
        int p = ValueUtil.dp2px(8.0F, mContext);
        footerView.setPadding(p, p, p, p);
        listView.getRefreshableView().addFooterView(footerView);

        // Header height is the width divided by 1.8, e.g. 1080 px wide gives 600 px high.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(MyApplication.displayWidth, (int) (MyApplication.displayWidth / 1.8));
        headerView.setLayoutParams(params);
        headerView.setViewPagerOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Disabling the list while the carousel is dragged keeps pull-to-refresh from
                    // taking the swipe; up or cancel re-enables it, and returning false lets the
                    // pager still handle the event.
                    case MotionEvent.ACTION_MOVE:
                        listView.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        listView.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        listView.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(mAdapter);
        listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 and stops the carousel; initCarouselLayout restarts it
                // once new carousel data arrives.
                getData(1);
                if (headerView != null) {
                    headerView.stop();
                }
                initCarousel();
            }
        });

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads ahead when the last visible row is within four rows of the end, e.g. first
                // 18 + visible 3 = 21 > 24 - 4 with 24 rows including header and footer.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading) {
                    if (hasMore == 1) {
                        getData(page + 1);
                    }
                }

            }
        });

        getData(page);
        initCarousel();
    }

    final void getData(final int pageNum) {
        // Each call takes a new sequence number; callbacks compare against requestSeq so only the
        // latest request's reply changes state.
        final int seq = ++requestSeq;
        isLoading = true;
        footerView.setText(R.string.loading, true);
        AskQuestionListRequestEntity entity = new AskQuestionListRequestEntity();
        switch (type) {
            case 0:
                entity.setOrderBy("HOTTEST");
                break;
            case 1:
                entity.setOrderBy("LATEST");
                break;
        }
        entity.setPageNum(pageNum);
        entity.setPageSize(20);
        // Pages hold 20 items; the carousel request uses its own size of 10.
        mDataInterface.askQuestionList(mContext, entity, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object o) {
                if (seq != requestSeq) {
                    return;
                }
                if (o instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity entity = (AskQuestionListResponseEntity) o;
                    // Page 1 replaces the list and re-enables paging, so refresh and event reloads
                    // start clean.
                    if (pageNum == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }
                    mAdapter.addAll(entity.getContent());
                    // An empty page ends paging; the nothing-more footer appears only if rows
                    // exist, otherwise the loading text set earlier stays.
                    if (entity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0 && mAdapter.getCount() != 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }
                    // Only reset when the reply has the expected type; otherwise isLoading stays
                    // true and onScroll sends no further page requests.
                    isLoading = false;
                }
                listView.onRefreshComplete();
                // page advances even when the reply was not the expected type.
                page = pageNum;
            }

            @Override
            public void onFailure(int code, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                // Code 109 ends paging; with rows shown it only says there is nothing more, while
                // any other case, or 109 on an empty list, shows the load-failed footer.
                if (code == 109) {
                    hasMore = 0;
                }
                if (code == 109 && mAdapter.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    ToastUtil.debug(mContext, "error" + code + ":" + msg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }
                listView.onRefreshComplete();
                isLoading = false;
            }
        });
    }

    /**
     * 获取轮播数据
     */
    private void initCarousel() {
        AskQuestionListRequestEntity requestEntity = new AskQuestionListRequestEntity();
        // Uses the current list page, which is 1 on first load.
        requestEntity.setPageNum(page);
        requestEntity.setPageSize(10);
        if (type == 0) {/*热门*/
            requestEntity.setQuestionTag("RECOMMENDED_CAROUSEL");
            requestEntity.setOrderBy("LATEST");
        } else if (type == 1) {/*最新*/
            requestEntity.setQuestionTag("NEWEST_CAROUSEL");
            requestEntity.setOrderBy("HOTTEST");
        }
        mDataInterface.askQuestionList(mContext, requestEntity, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity entity = (AskQuestionListResponseEntity) o;
                    initCarouselLayout(entity.getContent());
                }
                // Also ends the refresh indicator, so whichever of the two requests returns first
                // clears it.
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 初始化轮播图
     */
    final void initCarouselLayout(List<ContentEntity> data) {
        // Null or empty data leaves the carousel as it was.
        if (data != null && data.size() > 0) {
            // Later loads reuse the adapter, reset the indicator and return to the first image
            // before restarting.
            if (mCarouseAdapter != null) {
                mCarouseAdapter.setData(data);
                headerView.initIndicatorView();
                if (headerView.getAdapter() == null) {
                    headerView.setAdapter(mCarouseAdapter);
                }
                headerView.setFirst();
                headerView.start();
            } else {
                // First load clears the header and creates the adapter from this data.
                headerView.clear();
                headerView.isShowIndicator(true);
                headerView.start();
                mCarouseAdapter = new QuestionCarouseFigureAdapter(mContext, data);
                headerView.setAdapter(mCarouseAdapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        c.a().d(this);
    }

    /**
     * 收到更新消息
     */
    public void onEvent(EventBusUpdateQuestion bus) {
        // An index of -1 reloads every list; otherwise only the list whose type matches.
        if (type == bus.index || bus.index == -1) {
            mAdapter.clear();
            getData(1);
        }
    }

    public void onEvent(NetworkEventBus bus) {
        // Reloads only for a message value of 1 and only when the list is empty, so shown rows are
        // not refetched.
        if (bus.getmMsg() == 1) {
            if (mAdapter.getCount() == 0) {
                getData(1);
            }
        }
    }
}
