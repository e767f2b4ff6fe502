/*
 * Lists an expert's videos page by page, 10 per request, with the title and the query chosen by
 * the "typeId" extra. A SwipeRefreshLayout reloads page 1 and replaces the list; a pull-up on the
 * list asks for the next page and appends it. Every response or error ends both refresh indicators
 * and the loading dialog; parseData then merges results into the one shared list and hands it to
 * the adapter. A preferences flag read in onResume forces a full reload once, then is cleared.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertMoreVideoAdapter;
import com.fenlenix.farmeraar.bean.ExpertClassMoreVideoBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.SPUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExpertMoreVideoActivity extends AppCompatActivity {

    private static final String TAG = "ExpertMoreVideoActivity";
    /**
     * 1-based page number of the last page requested; it is rolled back when a later page fails or
     * comes back empty.
     */
    private int pageNo = 1;
    private ImageView ivTitleBack;
    private LinearLayout llEmptyFragmentCoursePrimary;
    private TextView nu;
    private SwipeRefreshLayout refreshFragmentCoursePrimary;
    private TextView tvTitleName;
    private PullToRefreshListView gridVideomoreList;
    private ProgressDialog dialog;
    private ExpertMoreVideoAdapter expertMoreVideoAdapter;
    /**
     * Holds every row shown; it is cleared on a refresh, appended on a pull-up, and always handed
     * whole to the adapter.
     */
    private List<ExpertClassMoreVideoBean.ExpertClassMoreVideoResult> videoResult = new ArrayList<>();
    private int accountid;
    private String typeId;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_more_video);
        // Views must be bound before the title text is set from typeId; any typeId other than "0"
        // or "1" keeps the layout's title.
        initview();
        accountid = SPUtil.getInt(this, "accountId", -1);
        typeId = getIntent().getStringExtra("typeId");
        if (TextUtils.equals(typeId, "0")) {
            tvTitleName.setText("历史视频");
        }

        if (TextUtils.equals(typeId, "1")) {
            tvTitleName.setText("推荐讲堂");
        }

        // This one creates the adapter and the dialog, so it must run before initData, whose
        // callbacks call the adapter.
        initView();
        initData(true);
    }


    private void initview() {
        ivTitleBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        gridVideomoreList = findViewById(R.id.grid_videomoreList);
        nu = findViewById(R.id.nu);
        llEmptyFragmentCoursePrimary = findViewById(R.id.ll_empty_fragment_course_primary);
        refreshFragmentCoursePrimary = findViewById(R.id.refresh_fragment_course_primary);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData(final boolean isClear) {
        // The request sends the account id, typeId, a page size of 10 and the current page.
        ATFenlenixApi.getExpertClasMoreVideoData(this, accountid, typeId, 10, pageNo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ExpertMoreVideoActivity.this, "网络好像出现点问题", Toast.LENGTH_SHORT).show();
                if (gridVideomoreList != null && gridVideomoreList.isRefreshing()) {
                    gridVideomoreList.onRefreshComplete();
                }
                if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // This rolls back the pull-up increment so the next pull retries the same page.
                // A failed pull-up keeps the rows already loaded.
                if (pageNo > 1) {
                    pageNo--;
                }
                // An error on a refresh (isClear true) empties the list and shows the empty view
                // with a network message.
                if (!isClear) {
                    return;
                }
                videoResult.clear();
                expertMoreVideoAdapter.setBeanData(videoResult);
                if (llEmptyFragmentCoursePrimary != null && nu != null) {
                    nu.setText("网络好像有点问题!");
                    llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "onResponse=======>" + response);
                if (gridVideomoreList != null && gridVideomoreList.isRefreshing()) {
                    gridVideomoreList.onRefreshComplete();
                }
                if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null response only hides the empty view and keeps the current rows.
                if (null != response) {
                    parseData(response, isClear);
                } else {
                    if (llEmptyFragmentCoursePrimary != null) {
                        llEmptyFragmentCoursePrimary.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void parseData(String response, boolean isClear) {
        Gson gson = new Gson();
        ExpertClassMoreVideoBean expertClassMoreVideoBean = gson.fromJson(response, ExpertClassMoreVideoBean.class);
        // A null bean or an empty result counts as "no data". On a later page this is "no more
        // data"; on page 1 it is an empty list.
        if (expertClassMoreVideoBean == null || expertClassMoreVideoBean.getResult().size() <= 0) {
            // Example: pulling up from page 2 asks for page 3; if it is empty, pageNo returns to
            // 2, so the next pull asks for page 3 again.
            if (pageNo > 1) {
                pageNo--;
                Toast.makeText(ExpertMoreVideoActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                videoResult.clear();
                if (llEmptyFragmentCoursePrimary != null && nu != null) {
                    nu.setText("暂无数据，下拉刷新试试~~");
                    llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A refresh replaces the rows; a pull-up appends the new page after them.
            if (isClear) {
                videoResult.clear();
            }
            videoResult.addAll(expertClassMoreVideoBean.getResult());
        }
        // The adapter gets the list in every case, so an emptied first page also clears the rows
        // on screen.
        expertMoreVideoAdapter.setBeanData(videoResult);
    }

    private void initView() {
        // The dialog is shown here and dismissed by the first callback of initData.
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        if (null != dialog) {
            dialog.show();
        }
        nu.setText("没有更多视频了");
        expertMoreVideoAdapter = new ExpertMoreVideoAdapter();
        gridVideomoreList.setAdapter(expertMoreVideoAdapter);
        // The list only allows pull-up paging; pull-down reloading is done by the
        // SwipeRefreshLayout.
        gridVideomoreList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridVideomoreList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number goes up before the request; the callbacks take it back down on
                // an error or an empty page.
                pageNo++;
                initData(false);
            }
        });

        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (llEmptyFragmentCoursePrimary != null) {
                    llEmptyFragmentCoursePrimary.setVisibility(View.INVISIBLE);
                }
                // A swipe reload starts again at page 1 and replaces the list.
                pageNo = 1;
                initData(true);
            }
        });
        gridVideomoreList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe-to-refresh is on only while the first row is the top visible item;
                // otherwise a downward drag scrolls the list.
                if (firstVisibleItem == 0) {
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen sets this flag to ask for a reload; it is cleared after use, so one
        // setting gives one reload.
        boolean needLoadAgain = SPUtil.getBoolean(getApplicationContext(), "isLoadAgain", false);
        if (needLoadAgain) {
            pageNo = 1;
            initData(true);
            SPUtil.putBoolean(getApplicationContext(), "isLoadAgain", false);
        }
    }
}
