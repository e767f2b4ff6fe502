/*
 * Shows a paged, pull-to-refresh list of learners for one Type category, optionally bounded by
 * start and end times, and opens LearnRecordActivity for a clicked learner. onRefresh resets to
 * page 1 and bumps refreshGeneration before getData sends the request; scrolling near the end asks
 * for the next page. Callbacks drop responses from an older generation and share pageNum, hasMore
 * and isLoading with the scroll listener to decide when another page may be requested.
 */
package com.ralnora.farmcourses.statistical.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.statistical.adapter.LearnerRefreshAdapter;
import com.ralnora.farmcourses.statistical.model.LearnerItem;
import com.ralnora.farmcourses.statistical.model.msg.ListItemClickMsg;
import com.ralnora.farmcourses.statistical.model.request.StatisticalDetailRequestBo;
import com.ralnora.farmcourses.statistical.model.response.StatisticalDetailResponseBo;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LearnerListActivity extends BaseActivity implements RefreshView.OnRefreshingListener {

    /**
     * start time (-1 by default)
     */
    public static final String EXTRA_START_TIME = "extra_start_time";

    /**
     * end time (-1 by default)
     */
    public static final String EXTRA_END_TIME = "extra_end_time";

    /**
     * type label
     */
    public static final String EXTRA_TYPE = "extra_label";

    /**
     * 分页请求的一页大小
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Current page, be used in getData(page)
     */
    private int pageNum = 1;

    /**
     * Wether have more data to load
     * 1-more、0-no more，大于1时无意义
     */
    private int hasMore = 1;

    /**
     * Wether is loading view
     */
    private boolean isLoading = false;

    /**
     * Bumped on every refresh, so responses to requests sent before it are dropped
     */
    private int refreshGeneration = 0;

    private Toolbar toolbar;

    private RefreshView refreshView;

    private LearnerRefreshAdapter learnerRefreshAdapter;

    private FooterView footerView;

    private LoadingView loadingView;

    /**
     * ++++++ 关于业务数据 ++++++
     */
    private Type type;

    /**
     * A startTime or endTime of -1 is left out of the request, so either bound can stay open.
     */
    private int startTime;

    private int endTime;

    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // title must be set before initUI runs, since initUI copies it into the toolbar.
        type = Type.valueOf(getIntent().getStringExtra(EXTRA_TYPE));
        startTime = getIntent().getIntExtra(EXTRA_START_TIME, -1);
        endTime = getIntent().getIntExtra(EXTRA_END_TIME, -1);
        title = type.getLabel();

        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // getData writes to footerView, created in findView, so this call must come after the
        // views are set up.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_learner_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refreshView = (RefreshView) findViewById(R.id.refresh_view);
        footerView = new FooterView(context);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        /**
         * Translucent status
         */
        final View statusv = findViewById(R.id.status_view);
        int h = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            h = ValueUtil.getStatusBarHeight(this);
        }
        if (h > 0) {
            statusv.getLayoutParams().height = h;
        }

        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                loadingView.startLoading();
                onRefresh();
            }
        });
        loadingView.startLoading();

        footerView.setBackgroundResource(R.color.white);
        int margin8dp = ValueUtil.dp2px(8.0F, context);
        footerView.setPadding(margin8dp, margin8dp, margin8dp, margin8dp);
        refreshView.getRefreshableView().addFooterView(footerView);
        learnerRefreshAdapter = new LearnerRefreshAdapter(this);
        refreshView.setAdapter(learnerRefreshAdapter);
        refreshView.setOnRefreshListener(this);
        refreshView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No header here: with 10 rows at 0 to 9 and the footer at 10, totalItemCount is
                // 11 and the test fires once the last visible index reaches 7, three rows ahead of
                // the end; isLoading and hasMore guard against repeat requests.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 &&
                        !isLoading &&
                        hasMore == 1) {
                    getData(pageNum + 1);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Without an isLoading check a refresh can overlap a pending load; the generation bump
        // drops that older response so it is not appended after page 1.
        pageNum = 1;
        refreshGeneration++;
        getData(pageNum);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Get data by server(or otherway) from given page
     */
    public void getData(final int pageNum) {
        Log.e("TAG", "refresh");
        // The pageNum parameter shadows the field, which takes this value only after a successful
        // response.
        footerView.setText(R.string.loading, true);

        isLoading = true;
        final int generation = refreshGeneration;
        StatisticalDetailRequestBo entity = new StatisticalDetailRequestBo();
        // Type does not override toString, so the constant's name is what the server receives.
        entity.setType(type.toString());
        entity.setPageSize(PAGE_SIZE);
        entity.setPageNum(pageNum);
        if (startTime != -1) {
            entity.setStartTime(startTime);
        }
        if (endTime != -1) {
            entity.setEndTime(endTime);
        }
        entity.setUserId(MyApplication.getInstance().getNGUserId());
        entity.setLocation_name(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCity().areaName);
        LogUtil.e("request:", entity.toString());

        mDataInterface.getStaticalDetail(this, entity, new HttpResponse2(StatisticalDetailResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                // A response sent before the latest refresh is ignored entirely, leaving isLoading
                // to the newer request's callback.
                if (generation != refreshGeneration) {
                    return;
                }
                /**
                 * for pull up
                 */
                isLoading = false;

                // If the bean is some other type, the code falls through to finish loading and
                // still records pageNum as loaded.
                if (bean instanceof StatisticalDetailResponseBo) {
                    StatisticalDetailResponseBo responseBo = (StatisticalDetailResponseBo) bean;
                    LogUtil.e("response:", responseBo.toString());

                    // A non-zero code or missing data returns before pageNum advances, after
                    // the loading view and refresh indicator are finished.
                    if (responseBo.getCode() != 0 || null == responseBo.getData()) {
                        // This path and onFailure pass 1 to finishLoading, while a successful page
                        // passes 0.
                        loadingView.finishLoading(1);
                        refreshView.onRefreshComplete();
                        return;
                    }
                    // Clearing waits until page-1 data arrives, so old rows stay visible while a
                    // refresh is pending.
                    if (pageNum == 1) {
                        learnerRefreshAdapter.clear();
                        hasMore = 1;
                    }
                    List<StatisticalDetailResponseBo.DataBean> dataBeanList = responseBo.getData();
                    List<LearnerItem> learnerItemList = new ArrayList<>();
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        LearnerItem item = new LearnerItem();
                        item.location = dataBeanList.get(i).getLocation_name();
                        item.avatarUrl = dataBeanList.get(i).getUrl();
                        // Only the date part of the creation time is kept.
                        item.createTime = DateUtil.timeYMD(String.valueOf(dataBeanList.get(i).getCreateTime()));
                        item.userId = dataBeanList.get(i).getUserId();
                        item.userName = dataBeanList.get(i).getUserName();
                        learnerItemList.add(item);
                    }
                    learnerRefreshAdapter.addAll(learnerItemList);

                    // For example, 7 results is below 10, so paging stops and the footer shows the
                    // nothing-more text; exactly 10 keeps paging on.
                    if (dataBeanList.size() < PAGE_SIZE) {
                        hasMore = 0;
                    }

                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }
                }
                loadingView.finishLoading(0);
                refreshView.onRefreshComplete();
                // Recorded last, so the next scroll-triggered load asks for this page plus one.
                LearnerListActivity.this.pageNum = pageNum;
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (generation != refreshGeneration) {
                    return;
                }
                isLoading = false;

                // Status 109 ends paging; with rows already shown it only changes the footer text,
                // while with an empty list it falls to the error branch.
                if (statusCode == 109) {
                    hasMore = 0;
                }

                if (statusCode == 109 &&
                        learnerRefreshAdapter.getCount() != 0) {

                    footerView.setText(R.string.nothing_more, false);

                } else {
                    // Every other failure also stops paging and leaves pageNum unchanged, so
                    // loading resumes only through onRefresh.
                    ToastUtil.debug(context, "error" + statusCode + ":" + errorMsg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }

                loadingView.finishLoading(1);
                refreshView.onRefreshComplete();
            }
        });
    }


    /**
     * Only clicks tagged with LearnerRefreshAdapter's simple class name open the record screen,
     * passing the clicked learner's userId under the key LearnRecordActivity reads.
     */
    public void onEventMainThread(ListItemClickMsg<LearnerItem> msg) {
        if (msg.getTag().equals(LearnerRefreshAdapter.class.getSimpleName())) {
            Intent intent = new Intent(this, LearnRecordActivity.class);
            intent.putExtra(LearnRecordActivity.EXTRA_USER_ID, msg.getItemData().userId);
            startActivity(intent);
        }
    }

    /**
     * Constant names serve both as the EXTRA_TYPE value and as the request type sent to the
     * server; the label becomes the toolbar title.
     */
    public enum Type {
        // 今日新增
        create("今日新增"),
        // 今日上线
        login("今日上线"),
        // 总用户数
        users("总用户数");

        private String label;

        Type(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
