/*
 * Shows the current user's own questions as a paged list that loads the next page when scrolling
 * nears its end. getData requests one page of questions asked by the user and collects the nonzero
 * answerer ids; with ids it calls getExpertData to attach each answerer's expert details,
 * otherwise it goes straight to setData. setData is the single place that appends a page and
 * updates the hasMore, page and isLoading fields the scroll listener reads. onEvent copies a new
 * status onto matching loaded questions.
 */
package com.ralnora.farmnews.activity;

import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.MyQuestionListAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.event.UpdateMyQuestionEventBus;
import com.ralnora.farmcourses.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.request.ExpertDetailQueryRequestEntity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmcourses.entity.response.ExpertDetailResponseEntity;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ypy.eventbus.c;

import java.util.Map;

/**
 * 我的提问
 */
public class MyQuestionsActivity extends BaseActivity {


    private ListView listView;
    MyQuestionListAdapter mAdapter;
    FooterView footerView;
    /**
     * 1 lets scrolling request another page and 0 stops it; failures of the first request and
     * empty pages set 0.
     */
    int hasMore = 1;
    /**
     * Next page to request; setData adds 1 after each append, so failures leave it unchanged.
     */
    int page = 1;
    /**
     * Guards against the scroll listener starting a load while one is in flight.
     */
    Boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register with the event bus
        c.a().a(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        // initUI relies on listView and footerView created here, so this runs first.
        setContentView(R.layout.activity_my_questions);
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
        mAdapter = new MyQuestionListAdapter(mContext);
        listView.setAdapter(mAdapter);
        mAdapter.clear();
        getData(page);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Triggers near the end, e.g. 21 rows, first 14, visible 4: 18 > 17 loads the next
            // page.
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
        this.page = index;

        AskQuestionListRequestEntity requestEntiry = new AskQuestionListRequestEntity();
        requestEntiry.setQuestionUserId(MyApplication.getInstance().getUserId());
        requestEntiry.setPageNum(index);
        requestEntiry.setPageSize(20);
        mDataInterface.askQuestionList(mContext, requestEntiry, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object responseData) {
                if (responseData instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity responseEntity = (AskQuestionListResponseEntity) responseData;
                    StringBuilder sb = new StringBuilder();
                    for (ContentEntity item : responseEntity.getContent()) {
                        // 0 marks a question with no answerer; ids may repeat, e.g. answerers 3, 3
                        // and 8 give "3,3,8" after the comma is trimmed.
                        if (item.getAnswerUserId() != 0) {
                            sb.append(item.getAnswerUserId() + ",");
                        }
                    }
                    if (sb.toString().length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    if (sb.length() > 0) {
                        getExpertData(responseEntity, sb.toString());
                    } else {
                        setData(responseEntity);
                    }

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Any failure sets hasMore to 0; 109 with rows already listed gets the end text,
                // everything else the failure text plus a debug toast.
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
     * Looks up expert details for the comma list of user ids and attaches them to the questions
     * before setData; a failed lookup still shows the page.
     */
    final void getExpertData(final AskQuestionListResponseEntity responseEntity, String sb) {
        ExpertDetailQueryRequestEntity requestEntity = new ExpertDetailQueryRequestEntity();
        requestEntity.setUserIds(sb);
        mDataInterface.expertDetailQuery(mContext, requestEntity, new HttpResponse2(ExpertDetailResponseEntity.class) {
            @Override
            public void onSuccess(Object responseData) {
                if (responseData instanceof ExpertDetailResponseEntity) {
                    ExpertDetailResponseEntity entity = (ExpertDetailResponseEntity) responseData;
                    Map<Integer, AskExpertListResponseEntity.ContentEntity> map = new ArrayMap<Integer, AskExpertListResponseEntity.ContentEntity>();
                    for (AskExpertListResponseEntity.ContentEntity item : entity.getContent()) {
                        map.put(item.getUserId(), item);

                    }
                    for (ContentEntity item : responseEntity.getContent()) {
                        // Questions whose answerer is missing from the reply, or that have none,
                        // get a null expert because ArrayMap.get returns null for an absent key.
                        AskExpertListResponseEntity.ContentEntity info = map.get(item.getAnswerUserId());
                        item.setExpertInfo(info);
                    }
                    setData(responseEntity);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // show the questions without expert details
                setData(responseEntity);
            }
        });
    }

    final void setData(AskQuestionListResponseEntity responseEntity) {
        // Page 1 clears old rows and resets hasMore, so a reload starts fresh; an empty page then
        // sets hasMore to 0 and shows the end text.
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
    protected void onDestroy() {
        // unregister from the event bus
        c.a().d(this);
        super.onDestroy();
    }

    /**
     * Updates the status of every loaded question whose id matches the event's question and
     * refreshes the list for each match.
     */
    public void onEvent(UpdateMyQuestionEventBus event) {
        if(mAdapter!=null){
            for (ContentEntity item: mAdapter.getData()) {
                if(item.getQuestionId()==event.getQuestionEntity().getQuestionId()){
                    item.setQuestionStatus(event.getQuestionEntity().getQuestionStatus());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
