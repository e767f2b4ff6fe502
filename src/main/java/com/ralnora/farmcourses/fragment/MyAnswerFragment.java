/*
 * Lists the questions answered by the current user in a pull-to-refresh list, 20 per page, with a
 * footer that shows loading, end-of-list or failure text. Pull-to-refresh always requests page 1,
 * and scrolling near the end requests the page after the last one loaded. getData shares
 * isLoading, hasMore, page and requestSeq with its callbacks: only the newest request's response
 * is applied, page 1 clears the adapter, and a short page or a failure stops further scroll
 * loading until a refresh.
 */
package com.ralnora.farmcourses.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.ExpertAnswerAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;

public class MyAnswerFragment extends BaseFragment {

    private RefreshView answerListview;

    private ExpertAnswerAdapter mAdapter;

    private FooterView footerView;

    /**
     * 1 while the last page was full, so more may follow; 0 stops scroll-triggered loads, though
     * pull-to-refresh still loads page 1.
     */
    private int hasMore = 1;
    /**
     * Last page applied; starts at 0, so the first scroll-triggered load asks for page 1 and
     * clears the list.
     */
    private int page = 0;
    private Boolean isLoading = false;
    /**
     * Incremented per request; only the latest request's callbacks are applied.
     */
    private int requestSeq = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_answer, container, false);
    }

    public static MyAnswerFragment newInstance() {
        MyAnswerFragment fragment = new MyAnswerFragment();

        return fragment;
    }

    @Override
    protected void findView() {
        answerListview = (RefreshView) findViewById(R.id.list_answer);

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {

        mAdapter = new ExpertAnswerAdapter(mContext);
        // The adapter is given the current user's id, the same id the requests filter on.
        mAdapter.setAnswerUserId(MyApplication.getInstance().getNGUserId());
        answerListview.setAdapter(mAdapter);

        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);
        int footerViewPadding = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(footerViewPadding, footerViewPadding,
                footerViewPadding, footerViewPadding);
        answerListview.getRefreshableView().addFooterView(footerView);

        // Refresh is not gated by isLoading or hasMore; any older request still pending is
        // superseded through requestSeq.
        answerListview.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }

        });


        answerListview.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads once the visible range comes within four rows of the end, footer included.
                // With 21 rows, first visible 8 and 10 visible: 18 > 17, so page + 1 is requested.
                if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 4) && !isLoading && hasMore == 1) {
                    getData(page + 1);
                }
            }
        });

    }


    /**
     * page 起始页为1
     *
     * @param page
     */
    private void getData(final int page) {
        isLoading = true;
        // Captured per call so the callbacks can tell whether a newer request has started since.
        final int seq = ++requestSeq;
        footerView.setText(R.string.loading, true);
        AskQuestionListRequestEntity entity = new AskQuestionListRequestEntity();
        entity.setPageNum(page);
        entity.setPageSize(20);
        entity.setQuestionStatus("OPEN OR ISSUE OR CLOSE");
        // The user id is turned into a string by concatenating it with an empty string.
        entity.setAnswerUserIdMy("" + MyApplication.getInstance().getNGUserId());
        mDataInterface.askQuestionList(mContext, entity, new HttpResponse2(AskQuestionListResponseEntity.class) {

            @Override
            public void onSuccess(Object bean) {
                if (seq != requestSeq) {
                    return;
                }
                if (bean instanceof AskQuestionListResponseEntity) {
                    final AskQuestionListResponseEntity responseEntity = (AskQuestionListResponseEntity) bean;

                    // Page 1 empties the list and resets hasMore before the new rows are appended.
                    if (page == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }
                    mAdapter.addAll(responseEntity.getContent());

                    // A full page of 20 may have more behind it; anything shorter marks the end.
                    if (responseEntity.getContent().size() >= 20) {
                        hasMore = 1;
                    } else {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }
                    // isLoading is cleared only for a response of the expected type; otherwise it
                    // stays set.
                    isLoading = false;
                }

                answerListview.onRefreshComplete();
                // The page is recorded even when the response type did not match.
                MyAnswerFragment.this.page = page;
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (seq != requestSeq) {
                    return;
                }
                // Status 109 with rows already shown ends the list quietly; any other failure, or
                // 109 on an empty list, shows the load-failed text. Both paths leave hasMore at 0.
                if (statusCode == 109) {
                    hasMore = 0;
                }

                if (statusCode == 109 && mAdapter.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    ToastUtil.debug(mContext, "error" + statusCode + ":" + errorMsg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }

                answerListview.onRefreshComplete();
                isLoading = false;
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts on resume and is ended in onPause before the superclass
        // call.
        AnalyticsUtil.onPageStart("MyAnswerFragment");
    }

    @Override
    public void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }
}
