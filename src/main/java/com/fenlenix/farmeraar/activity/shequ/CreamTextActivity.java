/*
 * Shows a paged list of expert essence articles, with a right-side drawer grid of forum plates
 * that filters the list. onCreate binds the views, wires the listeners and creates both adapters,
 * then starts two asynchronous requests: initData fetches a page of articles into the shared data
 * list, and initRightData fills the drawer grid with the plate list. pageNo, forumid and
 * lastPostion are shared by all the handlers. Pull-up increments pageNo and appends rows, while
 * swipe refresh, plate clicks, the all button and a returning request reset pageNo to 1 and
 * replace the list. A later page that fails or comes back empty rolls pageNo back, so the same
 * page is requested again.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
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
import com.fenlenix.farmeraar.adapter.CreamTextAdapter;
import com.fenlenix.farmeraar.adapter.ExpertCreamTextRightGridAdapter;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.fenlenix.farmeraar.bean.CreamTextBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.VpSwipeRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CreamTextActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "CreamTextActivity";

    private ImageView ivTitleBack;
    private TextView tvTitleName;
    private ImageView drawerMeu;
    private TextView tvShaixuan;
    private PullToRefreshListView pullList;
    private TextView nu;
    private LinearLayout llEmptyFragmentCoursePrimary;
    private PullToRefreshGridView gridCreamText;
    private DrawerLayout drawerlayout;
    private VpSwipeRefreshLayout refreshFragmentCoursePrimary;
    /**
     * 1-based page index sent with each request. It is incremented before a load-more call and
     * decremented again if that page fails or comes back empty.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Starts at 0, so initView replaces it with the stored account id, or -1 when none is stored.
     */
    private int accountId = 0;
    /**
     * Backing list handed to the article adapter through setDataBean. Page-1 loads clear it and
     * later pages append to it.
     */
    private List<CreamTextBean.CreamTextResultBean> data = new ArrayList<>();
    private CreamTextAdapter creamTextAdapter;
    private ProgressDialog dialog;
    /**
     * Index into result of the plate currently shown as pressed, or -1 when no plate is chosen.
     */
    private int lastPostion = -1;
    private ChoicePlateBean choicePlateBean;
    private ExpertCreamTextRightGridAdapter expertCreamTextRightGridAdapter;
    /**
     * Plate list after its leading entries are dropped. The grid click handlers index into it by
     * adapter position, so it must match what the adapter was given.
     */
    private List<ChoicePlateBean.ResultBean> result;
    /**
     * Forum filter sent with every article request. It is set from the chosen plate's forum id,
     * and is empty at start and after the all button.
     */
    private String forumid = "";
    /**
     * Read from the launching Intent with 0 as the default, and sent as a string with each article
     * request.
     */
    private int expertaccountid;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cream_text);
        // Views are bound first because initView calls methods on them. initView then creates both
        // adapters that the network callbacks below write into.
        init();
        initView();
        //专家精华文章
        initData(true, forumid);
        initRightData();
    }

    private void init() {
        ivTitleBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        drawerMeu = findViewById(R.id.drawer_meu);
        tvShaixuan = findViewById(R.id.tv_shaixuan);
        pullList = findViewById(R.id.pull_list);
        nu = findViewById(R.id.nu);
        llEmptyFragmentCoursePrimary = findViewById(R.id.ll_empty_fragment_course_primary);
        gridCreamText = findViewById(R.id.grid_cream_text);
        drawerlayout = findViewById(R.id.drawerlayout);
        refreshFragmentCoursePrimary = findViewById(R.id.refresh_fragment_course_primary);
        drawerMeu.setOnClickListener(this);
        tvShaixuan.setOnClickListener(this);

    }
    /**
     * Loads the plate list for the drawer grid. The adapter is updated only when the parsed list
     * is non-empty.
     */
    private void initRightData() {
        ATFenlenixApi.getCreanTextRightData(CreamTextActivity.this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Stops the grid's pull indicator if a refresh was running; nothing else changes
                // on failure.
                if (gridCreamText != null && gridCreamText.isRefreshing()) {
                    gridCreamText.onRefreshComplete();
                }
                Log.i(TAG, "getchoiceplateerror_" + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "" + response);
                choicePlateBean = JsonUtil.parseJsonToBean(response, ChoicePlateBean.class);
                if (choicePlateBean == null) {
                    return;
                } else {
                    result = choicePlateBean.getResult();
                    if (result!=null && result.size()>0) {
                        // Drops up to three leading entries and checks the size on each pass, so a
                        // short list empties without an exception. For example, five plates leave
                        // two, and two plates leave none.
                        for (int i = 0; i < 3 && result.size() > 0; i++) {
                            result.remove(result.get(0));
                        }
                        expertCreamTextRightGridAdapter.setData(result);
                    }
                }

            }
        });
    }

    /**
     * Requests page pageNo of pageSize articles for forumId. isClear is passed on to parseData to
     * choose between replacing and appending.
     */
    private void initData(final boolean isClear, String forumId) {

        ATFenlenixApi.getCreamTextData(this, pageNo, pageSize, 1, forumId, "" + accountId, "" + expertaccountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                Log.i(TAG, "onError ====>"+e.getMessage());
                if (pullList.isRefreshing()) {
                    pullList.onRefreshComplete();
                }
                // Undoes the pull-up increment so the next pull-up asks for the same page again.
                if (pageNo > 1){
                    pageNo --;
                }
                // On failure the whole list is emptied, including rows from earlier pages, and the
                // network message is shown in the empty view.
                data.clear();
                creamTextAdapter.setDataBean(CreamTextActivity.this, data, accountId);
                if (nu != null && llEmptyFragmentCoursePrimary != null) {
                    nu.setText("网络好像有点问题!");
                    llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                if (pullList.isRefreshing()) {
                    pullList.onRefreshComplete();
                }
                // An empty body on a later page only rolls pageNo back, while on page 1 the list
                // is cleared. In both cases the no-more-articles message is shown.
                if (TextUtils.isEmpty(response)) {
                    if (pageNo > 1) {
                        pageNo--;
                    } else {
                        data.clear();
                        creamTextAdapter.setDataBean(CreamTextActivity.this, data, accountId);
                    }
                    nu.setText("暂时没有精华文章了!");
                    llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                    return;
                }
                parseData(response, isClear);
            }
        });
    }

    /**
     * Parses the body with Gson and merges it into data. The adapter is refreshed at the end in
     * every branch.
     */
    private void parseData(String response, boolean isClear) {
        Gson gson = new Gson();
        CreamTextBean creamTextBean = gson.fromJson(response, CreamTextBean.class);
        List<CreamTextBean.CreamTextResultBean> result = creamTextBean.getResult();
        if (result != null && result.size() > 0) {
            // Only clearing loads drop the old rows; load-more keeps them and appends. For
            // example, 10 existing rows plus a full page give 20.
            if (isClear) {
                data.clear();
            }
            data.addAll(result);
        }else {
            // An empty later page means the end was reached. For example, if page 3 returns
            // nothing, pageNo goes back to 2 and a toast is shown, and the rows already loaded
            // stay.
            if (pageNo > 1){
                pageNo  --;
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }else {
                data.clear();
                if (llEmptyFragmentCoursePrimary != null) {
                    llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                }
            }
        }
        creamTextAdapter.setDataBean(CreamTextActivity.this, data, accountId);
    }

    private void initView() {
        expertaccountid = getIntent().getIntExtra("expertaccountid", 0);
        // On a freshly created activity accountId is still 0 here, so the stored value is read,
        // with -1 used if nothing is stored.
        if (accountId == 0) {
            accountId = SPUtil.getInt(CreamTextActivity.this, "accountId", -1);
        }
        Log.i(TAG, "" + accountId);

        // Shown until the first article request finishes; both callbacks dismiss it.
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        if (dialog != null) {
            dialog.show();
        }

        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // Only pull-up is enabled on the list; pull-down refresh comes from the surrounding swipe
        // layout instead.
        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 上拉加载

        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉
                pageNo ++;
                // Appends the next page and keeps the current forum filter.
                initData(false, forumid);
            }
        });

        pullList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Swipe refresh is enabled only while the first row is the first visible item.
                // Otherwise a downward gesture scrolls the list back up instead of starting a
                // refresh.
                if (i == 0) {
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }
        });
        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 of articles with the current filter, and also reloads the plate
                // list.
                pageNo = 1;
                if (llEmptyFragmentCoursePrimary != null) {
                    llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                }
                initData(true, forumid);
                initRightData();
            }
        });

        creamTextAdapter = new CreamTextAdapter();
        pullList.setAdapter(creamTextAdapter);

        expertCreamTextRightGridAdapter = new ExpertCreamTextRightGridAdapter();
        gridCreamText.setAdapter(expertCreamTextRightGridAdapter);

        expertCreamTextRightGridAdapter.setOnItemOnClickListener(new ExpertCreamTextRightGridAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // The previous plate is unpressed only when a different one is tapped. Tapping the
                // pressed plate again keeps it pressed and reloads.
                if (lastPostion != -1) {
                    if (lastPostion != postion) {
                        ChoicePlateBean.ResultBean resultBean = result.get(lastPostion);
                        resultBean.setPress(false);
                    }
                }
                lastPostion = postion;
                ChoicePlateBean.ResultBean resultBean = result.get(postion);
                resultBean.setPress(true);
                expertCreamTextRightGridAdapter.notifyDataSetChanged();
                // Switching plate restarts paging from page 1 and replaces the list with that
                // forum's articles.
                pageNo = 1;
                forumid = result.get(postion).getForumid()+"";

                if (llEmptyFragmentCoursePrimary != null) {
                    llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                }
                initData(true, forumid);
                if (drawerlayout != null) {
                    drawerlayout.closeDrawers();
                }
            }
        });
        //全部
        expertCreamTextRightGridAdapter.setOnItemOnClickListener(new ExpertCreamTextRightGridAdapter.OnAllOnClickListener() {
            @Override
            public void onAllClick(View v) {
                // With lastPostion at -1 no plate is pressed, so there is nothing to reset.
                // Otherwise the pressed plate is cleared and the grid redrawn before the
                // unfiltered page-1 reload below.
                if (lastPostion != -1) {//说明全部没有被选中
                    ChoicePlateBean.ResultBean resultBean = result.get(lastPostion);
                    resultBean.setPress(false);
                    lastPostion = -1;
                    if (llEmptyFragmentCoursePrimary != null) {
                        llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                    }
                    expertCreamTextRightGridAdapter.notifyDataSetChanged();
                }
                pageNo = 1;
                forumid = "";
                initData(true, forumid);
                if (drawerlayout != null) {
                    drawerlayout.closeDrawers();
                }
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Both the menu icon and the filter text open the plate drawer from the right edge.
        if (id == R.id.drawer_meu || id == R.id.tv_shaixuan) {
            if (drawerlayout != null) {
                drawerlayout.openDrawer(Gravity.RIGHT);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 102, whatever resultCode is, reloads page 1 with the current
        // forum filter.
        if(requestCode == 102) {
            pageNo = 1;
            initData(true, forumid);
        }
    }
}
