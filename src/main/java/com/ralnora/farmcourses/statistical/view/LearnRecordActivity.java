/*
 * Shows one learner's learning records as a paged pull-to-refresh list below a header with name,
 * total time and avatar. onCreate reads the learner id and calls onRefresh, which resets to page 1
 * and bumps refreshGeneration before getData sends the request; scrolling near the end calls
 * getData for the next page. Callbacks drop responses from an older generation, and share pageNum,
 * hasMore and isLoading with the scroll listener to decide when another page may be requested.
 */
package com.ralnora.farmcourses.statistical.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.statistical.adapter.LearnRecordRefreshAdapter;
import com.ralnora.farmcourses.statistical.model.LearnRecordItem;
import com.ralnora.farmcourses.statistical.model.msg.ListItemClickMsg;
import com.ralnora.farmcourses.statistical.model.request.LearnRecordRequestBo;
import com.ralnora.farmcourses.statistical.model.response.LearnRecordResponseBo;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.CircleImageView;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LearnRecordActivity extends BaseActivity implements RefreshView.OnRefreshingListener {

    /**
     * Intent key for the learner id; onCreate falls back to 0 when it is absent.
     */
    public static final String EXTRA_USER_ID = "extra_user_id";

    /**
     * 分页请求的一页大小
     */
    private static final int PAGE_SIZE = 6;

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

    /**
     * user id
     */
    private int userId;

    private Toolbar toolbar;

    private RefreshView listView;

    private View headerView;

    private CircleImageView avatarImage;

    private TextView nameTxt;

    private TextView learnTimeTxt;

    private LearnRecordRefreshAdapter refreshAdapter;

    private FooterView footerView;

    private LoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so click messages stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        // onRefresh reaches getData, which writes to footerView built in initUI, so this call must
        // come after the views exist.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_learn_record);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (RefreshView) findViewById(R.id.refresh_view);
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

        toolbar.setTitle(getString(R.string.titile_learn_record));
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

        /**
         * add headerView
         */
        headerView = LayoutInflater.from(this).inflate(R.layout.header_record, null, false);
        avatarImage = (CircleImageView) headerView.findViewById(R.id.avatar_image);
        nameTxt = (TextView) headerView.findViewById(R.id.name_txt);
        learnTimeTxt = (TextView) headerView.findViewById(R.id.learn_time_txt);

        // The header takes position 0, so the scroll listener's totalItemCount counts it along
        // with the footer.
        listView.getRefreshableView().addHeaderView(headerView);
        refreshAdapter = new LearnRecordRefreshAdapter(context);
        footerView = new FooterView(this);
        int margin8dp = ValueUtil.dp2px(8.0F, context);
        footerView.setPadding(margin8dp, margin8dp, margin8dp, margin8dp);
        listView.getRefreshableView().addFooterView(footerView);
        listView.setAdapter(refreshAdapter);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Example with 6 records: header at 0, records at 1 to 6, footer at 7, so
            // totalItemCount is 8 and the test first passes once the last record at index 6 is on
            // screen; isLoading and hasMore stop repeat requests from later scroll callbacks.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 存在底部header，滑动至至倒数第二个时加载更多
                if (firstVisibleItem + visibleItemCount > totalItemCount - 2 &&
                        !isLoading &&
                        hasMore == 1) {
                    getData(pageNum + 1);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // There is no isLoading check here, so a refresh can overlap a pending load; the
        // generation bump makes that older response get dropped instead of being appended after
        // page 1.
        pageNum = 1;
        refreshGeneration++;
        getData(pageNum);
    }


    public void onEventMainThread(ListItemClickMsg<LearnRecordItem> msg) {
        if (msg.getTag().equals(LearnRecordRefreshAdapter.class.getSimpleName())) {

        }
    }

    /**
     * Get data by server(or otherway) from given page
     */
    public void getData(final int pageNum) {
        // The pageNum parameter shadows the field, which takes this value only after a successful
        // response.
        footerView.setText(R.string.loading, true);

        isLoading = true;
        final int generation = refreshGeneration;
        LearnRecordRequestBo entity = new LearnRecordRequestBo();
        entity.setUserId(userId);
        // Besides the viewed learner, the request carries the application's getNGUserId value as
        // the admin id.
        entity.setAdminId(MyApplication.getInstance().getNGUserId());
        entity.setPageNum(pageNum);
        entity.setPageSize(PAGE_SIZE);
        Log.e("request", entity.toString());

        mDataInterface.getLearnRecord(this, entity, new HttpResponse2(LearnRecordResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                // A stale response returns before touching isLoading; the newer request already
                // set it to true and its own callback clears it.
                if (generation != refreshGeneration) {
                    return;
                }
                /**
                 * for pull up
                 */
                isLoading = false;

                // If the bean is some other type, the code falls through to finish loading and
                // still records pageNum as loaded.
                if (bean instanceof LearnRecordResponseBo) {
                    LearnRecordResponseBo responseBo = (LearnRecordResponseBo) bean;
                    Log.e("response", responseBo.toString());

                    // A non-zero code or missing data returns before pageNum advances, after
                    // the loading view and refresh indicator are finished.
                    if (responseBo.getCode() != 0 || null == responseBo.getData()) {
                        loadingView.finishLoading(0);
                        listView.onRefreshComplete();
                        return;
                    }

                    // The header is rewritten from every successful page, not only page 1.
                    nameTxt.setText("" + responseBo.getData().getUserName());
                    learnTimeTxt.setText(DateUtil.durationHMS(responseBo.getData().getTotalTime()));
                    if (!TextUtils.isEmpty(responseBo.getData().getUserPicture())) {
                        Glide.with(LearnRecordActivity.this).load(responseBo.getData().getUserPicture()).into(avatarImage);
                    }

                    List<LearnRecordResponseBo.DataBean.LearnInfoBean> infoBeanList = responseBo.getData().getLearnInfo();
                    if (infoBeanList == null) {
                        loadingView.finishLoading(0);
                        listView.onRefreshComplete();
                        return;
                    }

                    // Clearing waits until page-1 data arrives, so the old rows stay visible while
                    // a refresh is pending.
                    if (pageNum == 1) {
                        refreshAdapter.clear();
                        hasMore = 1;
                    }
                    List<LearnRecordItem> learnerRecordList = new ArrayList<>();
                    for (int i = 0; i < infoBeanList.size(); i++) {
                        LearnRecordItem item = new LearnRecordItem();
                        item.learnTime = DateUtil.durationHMS(infoBeanList.get(i).getLearnTime());

                        // The start time is turned into a string and formatted twice, as a date
                        // and as a time, joined by a space.
                        String startTime = String.valueOf(infoBeanList.get(i).getStartTime());
                        item.startTime = DateUtil.timeYMD(startTime) + " " + DateUtil.timeHSM(startTime);
                        item.courseName = infoBeanList.get(i).getCourseName();
                        item.url = infoBeanList.get(i).getUrl();
                        learnerRecordList.add(item);
                    }

                    refreshAdapter.addAll(learnerRecordList);

                    // For example, a page of 4 records is below 6, so paging stops and the footer
                    // shows the nothing-more text; a full page of 6 keeps paging on.
                    if (learnerRecordList.size() < PAGE_SIZE) {
                        hasMore = 0;
                    }

                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }
                }
                loadingView.finishLoading(0);
                listView.onRefreshComplete();
                // Recorded last, so the next scroll-triggered load asks for this page plus one.
                LearnRecordActivity.this.pageNum = pageNum;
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
                        refreshAdapter.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    // Every other failure also stops paging and leaves pageNum unchanged, so
                    // loading resumes only through onRefresh.
                    ToastUtil.debug(context, "error" + statusCode + ":" + errorMsg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }
                loadingView.finishLoading(0);
                listView.onRefreshComplete();
            }
        });
    }
}
