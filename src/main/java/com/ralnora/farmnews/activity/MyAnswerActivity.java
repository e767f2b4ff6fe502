/*
 * Shows the current user's answered questions as a paged list that loads the next page when
 * scrolling nears its end. getData asks for one page of questions answered by the current user,
 * newest first, and hands the result to getAnswersUserId. That method collects the answer ids of
 * the user's OPEN questions and looks them up in a second request to mark which questions hold an
 * answer by the user. Every success path, and a failure of the second request, then appends the
 * page and advances the page counter. The fields hasMore, page and isLoading are shared by the
 * scroll listener and both callbacks.
 */
package com.ralnora.farmnews.activity;

import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.adapter.MyAnswerListAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.AnswerInfo;
import com.ralnora.farmnews.entity.entity.ContentEntity;
import com.ralnora.farmnews.entity.request.AnswersListRequestEntity;
import com.ralnora.farmnews.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmnews.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmnews.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.FooterView;

import java.util.Map;

/**
 * 我回答的
 */
public class MyAnswerActivity extends BaseActivity {


    private ListView listView;
    MyAnswerListAdapter mAdapter;
    FooterView footerView;
    /**
     * 1 lets the scroll listener request another page and 0 stops it; any failure of the first
     * request, or an empty page, sets it to 0.
     */
    int hasMore = 1;
    /**
     * Number of the next page to request; it only advances after a page has been appended, so a
     * failed request leaves it unchanged.
     */
    int page = 1;
    /**
     * Set while a request chain is running so the scroll listener does not start a second load of
     * the same page.
     */
    Boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        // initUI uses listView and footerView, so this must run before it.
        setContentView(R.layout.activity_my_answer);
        listView = (ListView) findViewById(R.id.list_my_question);
        footerView = new FooterView(mContext);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {

        int dp8 = ValueUtil.dp2px(8.0f, mContext);
        footerView.setPadding(dp8, dp8, dp8, dp8);
        footerView.setBackgroundResource(R.color.white);
        listView.addFooterView(footerView);
        mAdapter = new MyAnswerListAdapter(mContext);
        listView.setAdapter(mAdapter);
        mAdapter.clear();
        getData(page);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Loads when fewer than about four rows lie past the visible ones, e.g. 21 rows (20
            // items plus footer), first 14, visible 4: 18 > 17 triggers a load.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // 判断是否应该加载更多
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && hasMore == 1 && !isLoading) {
                    getData(page);
                }
            }
        });


    }

    final void getData(int index) {
        isLoading = true;
        // Page 1 here makes the append step clear the adapter first, which is how a full reload
        // works.
        this.page = index;

        AskQuestionListRequestEntity requestEntiry = new AskQuestionListRequestEntity();
        requestEntiry.setAnswerUserIds(MyApplication.getInstance().getUserId() + "");
        requestEntiry.setPageNum(index);
        requestEntiry.setOrderBy("LATEST");
        requestEntiry.setPageSize(20);
        mDataInterface.askQuestionList(mContext, requestEntiry, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object responseData) {
                if (responseData instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity responseEntity = (AskQuestionListResponseEntity) responseData;
                    getAnswersUserId(responseEntity);

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Code 109 with items already listed shows the end text; any other failure, or 109
                // on an empty list, shows the failure text. hasMore becomes 0 in both branches, so
                // scrolling requests nothing more.
                if (errorNo == 109)
                    hasMore = 0;
                if (errorNo == 109 && mAdapter.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    ToastUtil.debug(mContext, "error" + errorNo + ":" + strMsg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }
                isLoading = false;
            }
        });
    }

    /**
     * Builds a comma list of answer ids, then either appends the page at once or first queries
     * those answers to set each question's answered flag.
     */
    final void getAnswersUserId(final AskQuestionListResponseEntity responseEntity) {
        StringBuilder sb = new StringBuilder();
        int size = 0;
        for (ContentEntity item : responseEntity.getContent()) {
            // Only the user's own OPEN questions contribute ids, e.g. answer lists [5,7] and [9]
            // give "5,7,9" with size 3.
            if (item.getAnswerUserId() == MyApplication.getInstance().getUserId()
                    && item.getQuestionStatus().equals("OPEN")) {
                for (Integer give : item.getAnswerList()) {
                    size++;
                    sb.append(give).append(",");
                }
            }
        }
        // Drops the trailing comma left by the loop.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // No ids to look up, so the page is appended without answered marks, following the same
        // steps as the second request's callbacks.
        if (sb.length() == 0) {
            if (page == 1) {
                mAdapter.clear();
                hasMore = 1;
            }
            // An empty page ends paging even right after the page-1 reset.
            if (responseEntity.getContent().size() == 0) {
                hasMore = 0;
            }
            if (hasMore == 1) {
                footerView.setText(R.string.loading, true);
            } else if (hasMore == 0) {
                footerView.setText(R.string.nothing_more, false);
            }
            mAdapter.addAll(responseEntity.getContent());
            page += 1;
            isLoading = false;
            return;
        }
        AnswersListRequestEntity requestEntity = new AnswersListRequestEntity();
        // Page size equals the number of ids, so one page returns every requested answer.
        requestEntity.setPageNum(1);
        requestEntity.setPageSize(size);
        requestEntity.setAnswerIds(sb.toString());
        mDataInterface.answersListsQuery(mContext, requestEntity, new HttpResponse2(Answers2ListResponseEntity.class) {
            @Override
            public void onSuccess(Object responseData) {
                if (responseData instanceof Answers2ListResponseEntity) {
                    Answers2ListResponseEntity entity = (Answers2ListResponseEntity) responseData;
                    // Maps each returned answer id to the id of the user who wrote it.
                    Map<Integer, Integer> map = new ArrayMap<Integer, Integer>();
                    for (AnswerInfo item : entity.getContent()) {
                        map.put(item.getAnswerId(), item.getUserId());
                    }
                    // Every question on the page is checked, not only the ones whose ids were
                    // sent; the break stops at the first answer written by the current user.
                    for (ContentEntity item : responseEntity.getContent()) {
                        for (Integer give : item.getAnswerList()) {
                            if (map.get(give) != null) {
                                if (map.get(give) == MyApplication.getInstance().getUserId()) {
                                    item.setAnswer(true);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Page 1 means a fresh list: old rows are removed and hasMore is reset before the
                // empty check below can set it to 0.
                if (page == 1) {
                    mAdapter.clear();
                    hasMore = 1;
                }
                if (responseEntity.getContent().size() == 0) {


                    hasMore = 0;
                }
                if (hasMore == 1) {
                    footerView.setText(R.string.loading, true);
                } else if (hasMore == 0) {
                    footerView.setText(R.string.nothing_more, false);
                }
                mAdapter.addAll(responseEntity.getContent());
                page += 1;
                isLoading = false;
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

                // A failed lookup still shows the page, just without answered marks, so paging
                // goes on.
                if (page == 1) {
                    mAdapter.clear();
                    hasMore = 1;
                }
                if (responseEntity.getContent().size() == 0) {
                    hasMore = 0;
                }
                if (hasMore == 1) {
                    footerView.setText(R.string.loading, true);
                } else if (hasMore == 0) {
                    footerView.setText(R.string.nothing_more, false);
                }
                mAdapter.addAll(responseEntity.getContent());
                page += 1;
                isLoading = false;
            }
        });
    }
}
