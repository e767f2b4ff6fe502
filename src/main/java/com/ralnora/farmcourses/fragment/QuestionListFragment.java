/*
 * Shows a paged, pull-to-refresh list of questions whose query depends on the type argument, under
 * a header that holds an image carousel and, for type 0, a shortcut that opens a web page. initUI
 * builds the header and footer, wires the refresh and scroll listeners, then fires the first page
 * request and the carousel request. getData is shared by refresh, scroll paging and EventBus
 * events. A sequence counter, the isLoading flag and hasMore together decide which responses are
 * applied and whether another page may be requested. The fragment stays registered on EventBus
 * from onCreateView until onDestroyView.
 */
package com.ralnora.farmcourses.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.adapter.QuestionAdapter;
import com.ralnora.farmcourses.adapter.QuestionCarouseFigureAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.carousefigure.CarouselFigureView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class QuestionListFragment extends BaseFragment {

    private RefreshView listView;
    private QuestionAdapter mAdapter;
    private FooterView footerView;
    private CarouselFigureView headerView;
    private QuestionCarouseFigureAdapter mCarouseAdapter;
    /**
     * 1 while further pages may exist, 0 once an empty page or a failure has been seen; it is set
     * back to 1 only when page 1 succeeds.
     */
    private int hasMore = 1;
    /**
     * The last page applied by a current success callback; the scroll listener requests page + 1.
     */
    private int page = 1;
    /**
     * True while a list request is outstanding, so the scroll listener does not fire duplicate
     * requests.
     */
    private Boolean isLoading = false;
    /**
     * Incremented per list request; only the latest request's callbacks are applied.
     */
    private int requestSeq = 0;
    /**
     * Read from the arguments in initUI; 0 or 1 selects the list query, the carousel tag and
     * whether the knowledge shortcut is shown.
     */
    private int type;


    /**
     * The index goes into the arguments rather than a field so it survives the system recreating
     * the fragment.
     */
    public static QuestionListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("type", index);
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events only reach a fragment whose views
        // exist.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_question_list, container, false);
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.refresh_view);
        footerView = new FooterView(mContext);
        // This carousel is replaced in initUI by the one inside the inflated header layout.
        headerView = new CarouselFigureView(mContext);
        footerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        type = getArguments().getInt("type");
        mAdapter = new QuestionAdapter(mContext);
        // 8 dp converted to pixels and used as equal padding on all four sides of the footer.
        int dp = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(dp, dp, dp, dp);
        listView.getRefreshableView().addFooterView(footerView);
        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.header_question_fragment, null);
        // AbsListView params are needed because the layout was inflated with no parent and is
        // added as a list header.
        AbsListView.LayoutParams headerLayoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(headerLayoutParam);
        if (type == 0) {
            headerLayout.findViewById(R.id.flayout_knowede_base).setVisibility(View.VISIBLE);
            headerLayout.findViewById(R.id.flayout_knowede_base).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ViewWebPage.actionView(mContext, "", "http://static.files.example/article/ahl/www/v0/html/knowledge_list.html");
                    startActivity(intent);
                }
            });
        } else {
            headerLayout.findViewById(R.id.flayout_knowede_base).setVisibility(View.GONE);
        }
        headerView = ((CarouselFigureView) headerLayout.findViewById(R.id.view_banner));
        // While the banner is dragged, pull-to-refresh is disabled so a horizontal swipe is not
        // taken as a pull; release or cancel re-enables it. Returning false leaves the event to
        // the pager itself.
        headerView.setViewPagerOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        listView.setEnabled(true);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        listView.setEnabled(false);
                        break;
                }

                return false;
            }
        });
        listView.getRefreshableView().addHeaderView(headerLayout);
        listView.setAdapter(mAdapter);
        listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 but does not re-request carousel items; auto-scroll is
                // restarted only once a carousel adapter exists.
                getData(1);
                if (headerView != null) {
                    headerView.stop();
                    if (mCarouseAdapter != null) {
                        headerView.start();
                    }
                }
            }
        });
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Requests the next page when the visible range comes within four rows of the end;
                // totalItemCount includes the header and footer. For example, 10 + 8 = 18 > 20 - 4
                // = 16, so page + 1 is requested. isLoading and hasMore stop repeat requests.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading && hasMore == 1) {
                    getData(page + 1);
                }
            }
        });
        // The carousel request runs alongside the first list page; each success callback calls
        // onRefreshComplete.
        getData(page);
        initCarousel();
    }

    private void getData(final int page) {
        isLoading = true;
        // Callbacks compare their captured number with the latest one, so a refresh issued while
        // an older page is in flight makes the older response be dropped.
        final int seq = ++requestSeq;
        footerView.setText(R.string.loading, true);

        AskQuestionListRequestEntity entity = new AskQuestionListRequestEntity();
        // Types other than 0 and 1 send no order or status, only the paging fields.
        switch (type) {
            case 0:
                entity.setOrderBy("HOTTEST");
                entity.setQuestionStatus("OPEN");
                break;
            case 1:
                entity.setOrderBy("LATEST");
                entity.setMyQuestionUserId(MyApplication.getInstance().getNGUserId());
                entity.setQuestionStatus("OPEN");
                break;
        }
        entity.setPageNum(page);
        // The list asks for 20 items per page; the carousel asks for 10.
        entity.setPageSize(20);

        mDataInterface.askQuestionList(mContext, entity, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (seq != requestSeq) {
                    return;
                }
                if (bean instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity responseEntity = (AskQuestionListResponseEntity) bean;
                    // Page 1 replaces the list and re-enables paging; later pages append.
                    if (page == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }
                    mAdapter.addAll(responseEntity.getContent());
                    // An empty page ends paging but keeps the rows already shown.
                    if (responseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1)
                        footerView.setText(R.string.loading, true);
                    else if (hasMore == 0 && mAdapter.getCount() != 0)
                        footerView.setText(R.string.nothing_more, false);
                    isLoading = false;
                }
                listView.onRefreshComplete();
                // The page counter is updated only in a current success callback, so the next
                // scroll request follows the last page handled.
                QuestionListFragment.this.page = page;
            }

            @Override
            public void onFailure(int errorNo, String error) {
                if (seq != requestSeq) {
                    return;
                }
                // 109: no more data
                if (errorNo == 109)
                    hasMore = 0;
                // When the error is 109 and the list is empty, or for any other error, the else
                // branch shows the failure text and stops paging until the next page 1 load.
                if (errorNo == 109 && mAdapter.getCount() != 0)
                    footerView.setText("没有更多了", false);
                else {
                    ToastUtil.debug(mContext, "error" + errorNo + ":" + error);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }
                listView.onRefreshComplete();
                isLoading = false;
            }
        });
    }

    private void initCarousel() {
        AskQuestionListRequestEntity entity = new AskQuestionListRequestEntity();
        // page still holds its initial 1 unless a list response has already been applied.
        entity.setPageNum(page);
        entity.setPageSize(10);
        // Type 0 pairs the recommended tag with LATEST and type 1 pairs the newest tag with
        // HOTTEST, the reverse of the list orders in getData.
        if (type == 0) {
            entity.setQuestionTag("RECOMMENDED_CAROUSEL");
            entity.setOrderBy("LATEST");
        } else if (type == 1) {
            entity.setQuestionTag("NEWEST_CAROUSEL");
            entity.setOrderBy("HOTTEST");
        }

        mDataInterface.askQuestionList(mContext, entity, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity responseEntity = (AskQuestionListResponseEntity) bean;
                    initCarouselLayout(responseEntity.getContent());
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int errorNo, String error) {
            }
        });
    }

    private void initCarouselLayout(List<ContentEntity> data) {
        // Null or empty results leave the carousel as it was.
        if (data != null && data.size() > 0) {
            // Later loads reuse the adapter: they pass it new data, rebuild the indicators and
            // jump back to the first item. The adapter is attached again only if the view has
            // none.
            if (mCarouseAdapter != null) {
                mCarouseAdapter.setData(data);
                headerView.initIndicatorView();
                if (headerView.getAdapter() == null)
                    headerView.setAdapter(mCarouseAdapter);
                headerView.setFirst();
            } else {
                // The first load clears the view, turns on indicators and starts auto-scroll
                // before attaching a new adapter.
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
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventBusUpdateQuestion item) {
        // An index of -1 targets every list; otherwise only the fragment whose type matches
        // reloads. The list is cleared at once instead of waiting for page 1.
        if (type == item.index || item.index == -1) {
            mAdapter.clear();
            getData(1);
        }
    }

    public void onEvent(NetworkEventBus eventBus) {
        // A network event with message 1 reloads only when nothing is shown, so a populated list
        // is not fetched again.
        if (eventBus.getmMsg() == 1 && mAdapter.getCount() == 0) {
            getData(1);
        }
    }

}
