/*
 * Shows a paged list of the questions one expert has answered, keyed by the user id from the
 * "expert_user_id" intent extra. initUI checks that id, then sets up the toolbar, adapter, footer,
 * pull-to-refresh and a scroll listener, using views that findView must already have looked up.
 * Both triggers call getData, which requests 20 items per page. Its callbacks update the shared
 * fields adapter, hasMore, page and isLoading. requestSeq lets only the most recent request change
 * that state.
 */
package com.ralnora.farmcourses.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.ExpertAnswerAdapter;
import com.ralnora.farmcourses.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;

public class ExpertAnswerListActivity extends BaseActivity {
    private Toolbar mToolbar;
    private RefreshView answerListview;
    private ExpertAnswerAdapter mAdapter;
    private FooterView footerView;
    /**
     * 1 lets the scroll listener request another page and 0 stops it. It is recomputed after every
     * successful load and forced to 0 by failures.
     */
    private int hasMore = 1;
    /**
     * Last page number applied by a successful load. It is 0 before any load, so the first
     * scroll-triggered request asks for page 0 + 1 = 1.
     */
    private int page = 0;
    /**
     * Set in getData and cleared by a callback, so the scroll listener cannot start a second
     * request while one is pending.
     */
    private Boolean isLoading = false;
    /**
     * Incremented per request; only the latest request's callbacks are applied.
     */
    private int requestSeq = 0;
    /**
     * Kept as a string: it is parsed to an int for the adapter and sent unchanged in each request.
     */
    private String expertUserId;
    private String expertId;
    public static ExpertAnswerListActivity newInstance() {
        return new ExpertAnswerListActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_expert_answer_list);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        answerListview=(RefreshView)findViewById(R.id.list_answer);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        expertUserId=getIntent().getStringExtra("expert_user_id");
        expertId=getIntent().getStringExtra("expert_id");
        // A missing or empty id ends the screen at once, so no list, footer or listener is ever
        // set up.
        if (!TextUtils.isEmpty(expertUserId)) {
            int statusBarHeight = 0;//状态栏高度
            View statusView = findViewById(R.id.status_view);
            // The height is only read from API 19 on. At 0 the status view keeps its layout
            // height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusBarHeight = ValueUtil.getStatusBarHeight(this);
            }
            if (statusBarHeight > 0) {
                ViewGroup.LayoutParams lp = statusView.getLayoutParams();
                lp.height = statusBarHeight;
            }
            mToolbar.setTitle("专家回答");
            mToolbar.setTitleTextColor(Color.WHITE);
            mToolbar.setNavigationIcon(R.drawable.icon_back_24);//设置导航栏图标
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });//设置返回按钮监听事件


            mAdapter = new ExpertAnswerAdapter(context);
            // parseInt needs a decimal int here; any other text throws NumberFormatException.
            mAdapter.setAnswerUserId(Integer.parseInt(expertUserId));
            answerListview.setAdapter(mAdapter);
            footerView= new FooterView(context);
            footerView.setBackgroundResource(R.color.white);
            final int footerViewPadding=ValueUtil.dp2px(8,context);
            footerView.setPadding(footerViewPadding, footerViewPadding, footerViewPadding, footerViewPadding);
            answerListview.getRefreshableView().addFooterView(footerView);
            // Refresh always asks for page 1, whose success clears the adapter before adding rows.
            answerListview.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
                @Override
                public void onRefresh() {
                    //获取第一页
                    getData(1);
                }
            });
            answerListview.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {


                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // Loads when the visible end is within four rows of the total. For example,
                    // total 20, first 10 and visible 7 gives 17 > 16. While the list is empty, 0 >
                    // -4 holds, so the first onScroll callback starts the page-1 load.
                    if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 4) && !isLoading && hasMore == 1) {
                        //判断是否有更多,如果有加载下一页数据
                        getData(page + 1);
                    }
                }
            });
        }else{
            ToastUtil.show(context,"专家信息有误");
            finish();
        }
    }

    private void getData(final int page) {
        isLoading=true;
        // A pull-to-refresh issued while a scroll load is pending bumps the counter. The older
        // request's callbacks then return without touching the list, footer or isLoading.
        final int seq = ++requestSeq;
        footerView.setText(R.string.loading, true);
        AskQuestionListRequestEntity entity = new AskQuestionListRequestEntity();
        entity.setPageNum(page);//页码
        entity.setPageSize(20);//每页显示的记录数量
        entity.setQuestionStatus("OPEN OR ISSUE OR CLOSE");
        entity.setAnswerUserIdMy(expertUserId);
        mDataInterface.askQuestionList(context, entity, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (seq != requestSeq) {
                    return;
                }
                if (bean instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity responseEntity = (AskQuestionListResponseEntity) bean;

                    if (page == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }
                    mAdapter.addAll(responseEntity.getContent());
                    // A short page marks the end. With 45 results, pages return 20, 20 and 5, and
                    // only the third sets hasMore to 0. An exact final page of 20 causes one more
                    // request.
                    if(responseEntity.getContent().size()<20){
                        hasMore=0;
                    }else{
                        hasMore=1;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }
                    isLoading=false;
                }
                // This runs even when the bean has another type, so the refresh indicator stops.
                // page is only updated here on success, so the next scroll load asks for this page
                // + 1.
                answerListview.onRefreshComplete();
                ExpertAnswerListActivity.this.page=page;
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (seq != requestSeq) {
                    return;
                }
                // Status 109 with rows already shown only ends paging. Every other failure, and
                // 109 on an empty list, also shows the failure footer. Paging stays stopped until
                // a successful page-1 refresh sets hasMore back to 1.
                if(statusCode==109){
                    //没有更多了
                    hasMore=0;
                }
                if(statusCode==109&&mAdapter.getCount()!=0){
                    footerView.setText("没有更多了", false);
                }else {
                    ToastUtil.debug(context, "error" + statusCode + ":" + errorMsg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore=0;
                }
                answerListview.onRefreshComplete();
                isLoading=false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is reported once.
        AnalyticsUtil.onPageStart("ExpertAnswerListActivity");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }
}
