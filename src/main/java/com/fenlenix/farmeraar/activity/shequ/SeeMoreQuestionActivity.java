/*
 * Shows a paged list of "hot" questions, with a right-side drawer holding a grid of categories
 * that can filter the list. The list pages through pageNo and reloads with the filter kept in
 * intsturytype; initData sends each request and parseHotJson either replaces or extends data.
 * Pulling up at the list's end appends the next page. Swiping down at the top, or choosing "all"
 * in the drawer, reloads page one unfiltered. Picking a grid cell highlights it through
 * lastPostion and reloads page one for that category. onCreate must find the views and build both
 * adapters before the first requests, because the callbacks write into those adapters.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertCommunityListAdapter;
import com.fenlenix.farmeraar.adapter.ExpertCreamTextRightGridAdapter;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SeeMoreQuestionActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SeeMoreQuestionActivity";
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    /**
     * 1-based page sent to the API. Pull-up raises it before the request, and an error or an empty
     * later page lowers it again, so the next pull-up asks for the same page. For example, a
     * request for page 3 that comes back empty sets pageNo back to 2.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private PullToRefreshListView mLv;
    /**
     * Rows shown by the list adapter; cleared for a fresh load and appended to when paging.
     */
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean> data = new ArrayList<>();
    private ExpertCommunityListAdapter expertCommunityListAdapter;
    private SwipeRefreshLayout refreshFragmentCoursePrimary;
    private ProgressDialog dialog;
    private PullToRefreshGridView gridCreamText;
    private ExpertCreamTextRightGridAdapter expertCreamTextRightGridAdapter;
    private DrawerLayout drawerlayout;
    private TextView nu;
    private LinearLayout mNudata;
    /**
     * Categories shown in the drawer grid; grid positions index this list after its first entries
     * are dropped.
     */
    private List<ChoicePlateBean.ResultBean> result;
    /**
     * Index of the highlighted category in result, or -1 when none is highlighted.
     */
    private int lastPostion = -1;
    private ChoicePlateBean choicePlateBean;
    /**
     * Category filter sent to the API; -1 means unfiltered and is the value for an empty type
     * string.
     */
    private int intsturytype = -1;
    private TextView tvShaixuan;
    private ImageView drawerMeu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more_question);
        // Views are looked up first, then initview creates the adapters that both initial requests
        // fill.
        init();
        initview();
        initData(true, "");
        initRightData();
    }

    private void init() {
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        mLv = (PullToRefreshListView) findViewById(R.id.nlv_fragment_course_primary);
        nu = (TextView) findViewById(R.id.nu);
        mNudata = (LinearLayout) findViewById(R.id.ll_empty_fragment_course_primary);
        drawerMeu = (ImageView) findViewById(R.id.drawer_meu);
        tvShaixuan = (TextView) findViewById(R.id.tv_shaixuan);
        gridCreamText = (PullToRefreshGridView) findViewById(R.id.grid_cream_text);
        drawerlayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        refreshFragmentCoursePrimary = (SwipeRefreshLayout) findViewById(R.id.refresh_fragment_course_primary);

        tvShaixuan.setOnClickListener(this);
        drawerMeu.setOnClickListener(this);
    }

    private void initRightData() {
        ATFenlenixApi.getCreanTextRightData(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The grid's pull-down spinner is stopped on both outcomes, so a refresh that
                // started it does not stay spinning.
                if (gridCreamText != null && gridCreamText.isRefreshing()) {
                    gridCreamText.onRefreshComplete();
                }
                Log.i(TAG, "getchoiceplateerror_" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (gridCreamText != null && gridCreamText.isRefreshing()) {
                    gridCreamText.onRefreshComplete();
                }
                choicePlateBean = JsonUtil.parseJsonToBean(response, ChoicePlateBean.class);
                if (choicePlateBean == null) return;
                result = choicePlateBean.getResult();
                if (result != null && result.size() > 0) {
                    // The first three categories are dropped before display, so they never appear
                    // in the grid.
                    result.remove(result.get(0));
                    result.remove(result.get(0));
                    result.remove(result.get(0));
                    expertCreamTextRightGridAdapter.setData(result);
                }
            }
        });
    }


    private void initData(final boolean isClear, String industrytype) {
        mNudata.setVisibility(View.GONE);
        // The type arrives as a string; e.g. "5" becomes 5, and "" becomes -1 for no filter.
        if (!TextUtils.isEmpty(industrytype)) {
            intsturytype = Integer.parseInt(industrytype);
        } else {
            intsturytype = -1;
        }
        ATFenlenixApi.getQuestionListData(this, 1, intsturytype, "hot", pageNo, pageSize, "", "", -1, -1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mLv != null && mLv.isRefreshing()) {
                    mLv.onRefreshComplete();
                }
                // A failed request undoes the page step and also clears every loaded row. The
                // empty view then shows a network message, even when only a further page failed.
                if (pageNo > 1) {
                    pageNo--;
                }
                data.clear();
                expertCommunityListAdapter.setBeanList(data);
                mNudata.setVisibility(View.VISIBLE);
                nu.setText("网络好像有点问题!");
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                // Rows are parsed before the list's pull-up spinner is stopped, so the new rows
                // are present once it ends.
                parseHotJson(response, isClear);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mLv != null && mLv.isRefreshing()) {
                    mLv.onRefreshComplete();
                }
            }
        });
    }

    private void parseHotJson(String response, boolean isClear) {
        // isClear true replaces the rows (first page or new filter); false appends a further page.
        if (isClear) {
            data.clear();
        }
        if (response != null) {
            ExpertQusetionListBean expertCommunityHotListBean = new Gson().fromJson(response, ExpertQusetionListBean.class);
            if (expertCommunityHotListBean.getResult() != null && expertCommunityHotListBean.getResult().size() > 0) {
                data.addAll(expertCommunityHotListBean.getResult());
                expertCommunityListAdapter.setBeanList(data);
            } else {
                // An empty further page keeps the rows already shown and only undoes the page
                // step. An empty first page clears the list and shows the empty view.
                if (pageNo > 1) {
                    pageNo--;
                    Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else {
                    data.clear();
                    nu.setText("暂时还没有数据!");
                    expertCommunityListAdapter.setBeanList(data);
                    mNudata.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null body shows the empty view without clearing the rows.
            nu.setText("暂时还没有数据!");
            mNudata.setVisibility(View.VISIBLE);
        }
    }

    private void initview() {
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        expertCommunityListAdapter = new ExpertCommunityListAdapter(this);
        mLv.setAdapter(expertCommunityListAdapter);
        // The list only pulls from its end, for loading more; pulling down is left to the
        // surrounding SwipeRefreshLayout.
        mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo++;
                // Keeps the active filter while paging: -1 is passed as "", which initData turns
                // back into -1.
                initData(false, intsturytype == -1 ? "" : String.valueOf(intsturytype));
            }
        });
        expertCreamTextRightGridAdapter = new ExpertCreamTextRightGridAdapter();
        gridCreamText.setAdapter(expertCreamTextRightGridAdapter);
        expertCreamTextRightGridAdapter.setOnItemOnClickListener(new ExpertCreamTextRightGridAdapter.OnItemOnClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                //这里设置不同的样式
                if (lastPostion != -1 && lastPostion != position) {
                    result.get(lastPostion).setPress(false);
                }
                lastPostion = position;
                result.get(position).setPress(true);
                expertCreamTextRightGridAdapter.notifyDataSetChanged();
                pageNo = 1;
                mNudata.setVisibility(View.GONE);
                initData(true, choicePlateBean.getResult().get(position).getIndustrytype() + "");
                if (drawerlayout != null) {
                    drawerlayout.closeDrawers();
                }
            }
        });
        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe-to-refresh is enabled only while the first row is visible, so scrolling up
                // inside the list is not taken as a refresh.
                if (firstVisibleItem == 0) {
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }
        });
        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                // A swipe refresh clears the cell highlight and reloads page one without a
                // category filter.
                if (lastPostion != -1 && result != null && result.size() > 0) {
                    result.get(lastPostion).setPress(false);
                    expertCreamTextRightGridAdapter.notifyDataSetChanged();
                }
                mNudata.setVisibility(View.GONE);
                initData(true, "");
            }
        });
        // This listener handles the grid's "all" option, which drops any filter and reloads from
        // page one.
        expertCreamTextRightGridAdapter.setOnItemOnClickListener(new ExpertCreamTextRightGridAdapter.OnAllOnClickListener() {
            @Override
            public void onAllClick(View view) {
                //这里设置不同的样式
                if (lastPostion != -1) {
                    result.get(lastPostion).setPress(false);
                    mNudata.setVisibility(View.GONE);
                    expertCreamTextRightGridAdapter.notifyDataSetChanged();
                }
                pageNo = 1;
                initData(true, "");
                if (drawerlayout != null) {
                    drawerlayout.closeDrawers();
                }
            }
        });
        // Pulling the grid down fetches the categories again; initRightData ends the grid's
        // refresh in both callbacks.
        gridCreamText.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                initRightData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The filter label and the menu icon both open the category drawer from the right; the
        // click is reported to the analytics helper either way.
        if (id == R.id.tv_shaixuan || id == R.id.drawer_meu) {
            if (drawerlayout != null) {
                drawerlayout.openDrawer(Gravity.RIGHT);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
