/*
 * Lists questions the signed-in user has answered, 20 per page and newest first, loading the next
 * page as the user scrolls near the end. getData requests questions filtered by the user's id.
 * getAnswersUserId then collects the answer ids of OPEN questions whose answer user is the current
 * user. If there are any, it fetches those answers and flags each question that holds one by this
 * user. Either way, including when that lookup fails, the question page is appended and page
 * advances. The scroll listener and these callbacks share page, hasMore and isLoading.
 */
package com.ralnora.farmcourses.activity;

import android.os.Build;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.MyAnswerListAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AnswerInfo;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.request.AnswersListRequestEntity;
import com.ralnora.farmcourses.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;

import java.util.Map;

public class MyAnswerActivity extends BaseActivity {
    private ListView listView;
    private MyAnswerListAdapter mAdapter;
    private FooterView footerView;
    /**
     * Starts at 1, so scroll loading is allowed before the first response; isLoading blocks a
     * second request meanwhile.
     */
    private int hasMore =1;
    /**
     * Next page to request. getData stores it and getAnswersUserId increments it after appending,
     * so scroll loads call getData(page) without adding one.
     */
    private int page = 1;
    private Boolean isLoading = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void findView() {
        setContentView(R.layout.activity_my_answer);
        listView=(ListView)findViewById(R.id.list_my_question);
        footerView = new FooterView(context);
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initUI() {

        View statusView = findViewById(R.id.status);
        int statusBarHeight=0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(MyAnswerActivity.this);
        }
        if (statusBarHeight > 0){
            statusView.getLayoutParams().height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        int padding = ValueUtil.dp2px(8, context);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setBackgroundResource(R.color.white);
        // The footer is added before setAdapter, which older Android versions require for
        // addFooterView.
        listView.addFooterView(footerView);
        mAdapter = new MyAnswerListAdapter(context);
        listView.setAdapter(mAdapter);
        mAdapter.clear();
        // Page 1 is requested before the scroll listener is attached, and the listener fetches
        // only while hasMore is 1 and no request is out.
        getData(page);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, 25 rows in total with the first visible at 18 and 4 visible gives
                // 22 > 21, so the next page is fetched.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4) {
                    if (hasMore == 1 && !isLoading) {
                        getData(page);
                    }
                }
            }
        });
    }

    private void getData(final int page) {

        isLoading = true;
        this.page = page;
        AskQuestionListRequestEntity entity = new AskQuestionListRequestEntity();
        entity.setAnswerUserIds(MyApplication.getInstance().getNGUserId() + "");
        entity.setPageNum(page);
        entity.setOrderBy("LATEST");
        entity.setPageSize(20);
        mDataInterface.askQuestionList(context, entity, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity askQuestionListResponseEntity = (AskQuestionListResponseEntity) object;
                    getAnswersUserId(askQuestionListResponseEntity);
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // Code 109 ends paging. Other failures also set hasMore to 0, so scrolling stops
                // fetching after any failure. isLoading is cleared but page is not advanced.
                if (errorNo == 109) {
                    hasMore = 0;
                }
                if (errorNo == 109 && mAdapter.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    ToastUtil.debug(context, "error" + errorNo + ":" + errorMsg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }
                isLoading = false;
            }
        });

    }

    /**
     * Works on the question page just fetched. For each question whose answer user is the current
     * user and whose status is "OPEN", every id in its answer list is appended. For example, ids
     * 12 and 15 give "12,15," and then "12,15" once the trailing comma is removed, with
     * answerCount 2.
     */
    private void getAnswersUserId(final AskQuestionListResponseEntity askQuestionListResponseEntity) {
        int answerCount = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (ContentEntity contentEntity : askQuestionListResponseEntity.getContent()) {
           if (contentEntity.getAnswerUserId() == MyApplication.getInstance().getNGUserId() &&contentEntity.getQuestionStatus().equals("OPEN")) {
              for( Integer  answerId :contentEntity.getAnswerList()) {
                  answerCount++;
                  stringBuilder.append(answerId).append(",");
              }
          }
        }
        if (stringBuilder.length() > 0 ){
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
        }
        // No ids were collected, so the page is appended at once without an answer lookup.
        if (stringBuilder.length() == 0) {
            // A page-1 result replaces the list and resets hasMore to 1 before the emptiness check
            // below.
            if (page == 1) {
                mAdapter.clear();
                hasMore = 1;
            }
            // An empty question page ends paging, and the footer shows the end text.
            if (askQuestionListResponseEntity.getContent().size() == 0) {
                hasMore = 0;
            }
            if (hasMore == 1) {
                footerView.setText(R.string.loading, true);
            } else if (hasMore == 0) {
                footerView.setText(R.string.nothing_more, false);
            }
            mAdapter.addAll(askQuestionListResponseEntity.getContent());
            // This increments the field, so the next scroll load asks for the following page.
            ++page;
            isLoading = false;
        } else {
        AnswersListRequestEntity answersListRequestEntity =new AnswersListRequestEntity();
        answersListRequestEntity.setPageNum(1);
        // The page size equals the number of ids, so all requested answers return in one page.
        answersListRequestEntity.setPageSize(answerCount);
        answersListRequestEntity.setAnswerIds(stringBuilder.toString());
        answersListRequestEntity.setAnswerUserId(MyApplication.getInstance().getNGUserId());

        mDataInterface.answersListsQuery(context,answersListRequestEntity, new HttpResponse2(Answers2ListResponseEntity.class) {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof Answers2ListResponseEntity) {
                    Answers2ListResponseEntity answers2ListResponseEntity = (Answers2ListResponseEntity) object;
                    // Maps each answer id to its author id. A question is flagged when any of its
                    // answer ids maps to the current user, and the inner loop stops at the first
                    // match.
                    Map<Integer,Integer> answerIdAndUserId = new ArrayMap<>();
                    for (AnswerInfo answerInfo : answers2ListResponseEntity.getContent()) {
                        answerIdAndUserId.put(answerInfo.getAnswerId(), answerInfo.getUserId());
                    }
                    for (ContentEntity contentEntity : askQuestionListResponseEntity.getContent()) {
                        for (Integer aId :contentEntity.getAnswerList()) {
                            if (answerIdAndUserId.get(aId) != null && answerIdAndUserId.get(aId) == MyApplication.getInstance().getNGUserId()) {
                                contentEntity.setAnswer(true);
                                break;
                            }
                        }
                    }
                }
                    // Runs whether or not the response had the expected type, so the question page
                    // is still shown, just without answer flags.
                    if (page == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }
                    if (askQuestionListResponseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }
                    mAdapter.addAll(askQuestionListResponseEntity.getContent());
                    ++page;
                    isLoading = false;
            }


            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // If the answer lookup fails, the page is still appended without flags and paging
                // continues.
                if (page == 1) {
                    mAdapter.clear();
                    hasMore = 1;
                }
                if (askQuestionListResponseEntity.getContent().size() == 0) {
                    hasMore = 0;
                }
                if (hasMore == 1) {
                    footerView.setText(R.string.loading, true);
                } else if (hasMore == 0) {
                    footerView.setText(R.string.nothing_more, false);
                }
                mAdapter.addAll(askQuestionListResponseEntity.getContent());
                ++page;
                isLoading = false;

            }
        });

    }
    }
}
