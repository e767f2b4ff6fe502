/*
 * Builds the expert community home screen: a paged set of plates with a dot indicator, and a list
 * of hot questions. onCreate binds views, creates the dialog and list adapter, shows the dialog,
 * wires listeners, then starts the plate request and the hot-question request together. Plates are
 * grouped six per page after one extra entry of type 1 is appended. Tapping the search field opens
 * SearchPlateActivity for a result, and a RESULT_OK reply reloads the plates. The hot-question
 * callbacks close the dialog on either outcome, a plate error closes it, and onDestroy closes it
 * if it is still showing.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertCommunityListAdapter;
import com.fenlenix.farmeraar.adapter.ExpertCommunityPagerAdapter;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.bean.PlateBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.NoScrollListView;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.VpIndicator;
import com.fenlenix.farmeraar.view.VpSwipeRefreshLayout;
import com.fenlenix.farmeraar.view.WrapContentHeightViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 专家社区首页
 */

public class ExpertCommuntiyActivity extends AppCompatActivity {
    private static final String TAG = "ExpertCommuntiyActivity";
    private WrapContentHeightViewPager viewpagerExpertCommuntity;
    private LinearLayout linZhishiqi;
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    /**
     * Pages built by getPlateList, each holding up to six plate entries, rebuilt from scratch on
     * every plate response.
     */
    List<List<PlateBean.ResultBean>> lists;
    VpIndicator vpIndicator;
    private ExpertCommunityPagerAdapter pagerAdapter;
    private VpSwipeRefreshLayout swExpertCommunity;
    private ProgressDialog dialog;
    private EditText editExpertCommunity;
    private TextView txtExpertCommunitySearch;
    private int accountid;
    private TextView txtExpertCommunityMoreHot;
    private NoScrollListView hotListView;
    private ExpertCommunityListAdapter listAdapter;
    /**
     * pageNo and pageSize are not changed in this class, so the hot-question request always asks
     * for page 1 with 8 entries.
     */
    private int pageNo = 1;
    private int pageSize = 8;
    private String findContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_communtiy);
        //进入页面时不自动弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
        initView();
        // initView has just created the dialog, so it is shown before both requests start.
        if (dialog != null) {
            dialog.show();
        }
        setListener();
        getPlateData();
        getHotArticle();
    }

    private void init() {
        viewpagerExpertCommuntity = findViewById(R.id.viewpager_expert_communtity);
        linZhishiqi = findViewById(R.id.lin_zhishiqi);
        ivTitleBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        editExpertCommunity = findViewById(R.id.edit_expert_community);
        txtExpertCommunitySearch = findViewById(R.id.txt_expert_community_search);
        txtExpertCommunityMoreHot = findViewById(R.id.txt_expert_community_more_hot);
        hotListView = findViewById(R.id.list_expert_community_hot);
        swExpertCommunity = findViewById(R.id.sw_expert_community);

    }

    private void getHotArticle() {
        // Requests page pageNo of size pageSize with the "hot" argument; the dialog is dismissed
        // on both outcomes, after parsing on success.
        ATFenlenixApi.getQuestionListData(this, 0, -1, "hot", pageNo, pageSize, "", "", -1, -1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(ExpertCommuntiyActivity.this, "网络好像有点问题!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                parseHotJson(response);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * A null body and a parse with no results both show a failure toast, with different text, and
     * in both cases the list adapter keeps its previous rows.
     */
    private void parseHotJson(String response) {
        if (response != null) {
            ExpertQusetionListBean expertQusetionListBean = JsonUtil.parseJsonToBean(response, ExpertQusetionListBean.class);
            if (expertQusetionListBean != null && expertQusetionListBean.getResult() != null && expertQusetionListBean.getResult().size() > 0) {
                listAdapter.setBeanList(expertQusetionListBean.getResult());
            } else {
                Toast.makeText(ExpertCommuntiyActivity.this, "获取问题失败...", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ExpertCommuntiyActivity.this, "获取问题失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void getPlateData() {
        ATFenlenixApi.getPlate(this, accountid + "", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Success here does not dismiss the dialog; that is left to the callbacks of
                // getHotArticle or to onDestroy.
                if (response != null) {
                    // 获取Json成功
                    PlateBean plateBean = JsonUtil.parseJsonToBean(response, PlateBean.class);
                    if (plateBean != null) {
                        if (plateBean.getResult() != null && plateBean.getResult().size() > 0) {
                            getPlateList(plateBean.getResult());
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends an extra entry of type 1 to the caller's list before paging, so it always lands last
     * and counts toward the page size. A new page starts at every index divisible by 6: 10 plates
     * plus the extra entry make 11, split into pages of 6 and 5, and the indicator gets 2 dots. A
     * null entry still uses its index slot.
     */
    private void getPlateList(List<PlateBean.ResultBean> result) {

        PlateBean.ResultBean resultBean1 = new PlateBean.ResultBean();
        resultBean1.setType(1);
        result.add(resultBean1);
        lists = new ArrayList<>();
        List<PlateBean.ResultBean> list = null;
        for (int i = 0; i < result.size(); i++) {
            if (i % 6 == 0) {// 每6个数据源为一页
                list = new ArrayList<>();
                lists.add(list);
            }
            PlateBean.ResultBean resultBean = result.get(i);
            if (resultBean == null) {
                continue;
            }
            if (list == null) {
                continue;
            }
            list.add(resultBean);
        }
        pagerAdapter = new ExpertCommunityPagerAdapter(this, null);
        vpIndicator = new VpIndicator(this);
        vpIndicator.setViewPager(viewpagerExpertCommuntity);
        vpIndicator.setVpSize(lists == null ? 0 : lists.size());
        // Old indicator views are removed first, so reloading plates after a search replaces the
        // dots instead of adding another row.
        linZhishiqi.removeAllViews();
        linZhishiqi.addView(vpIndicator.getIndicator());

        viewpagerExpertCommuntity.setAdapter(pagerAdapter);
        viewpagerExpertCommuntity.setCurrentItem(0);
        pagerAdapter.setList(lists);
    }

    private void setListener() {
        // Refresh only stops the spinner; no data is reloaded here.
        swExpertCommunity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swExpertCommunity.setRefreshing(false);
            }
        });

        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The search field acts as a button: a tap opens SearchPlateActivity with request code
        // 123, which onActivityResult checks for.
        editExpertCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                startActivityForResult(new Intent(ExpertCommuntiyActivity.this, SearchPlateActivity.class), 123);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        // Defaults to -1 when no "accountId" is stored; getPlateData sends it as a string.
        accountid = SPUtil.getInt(ExpertCommuntiyActivity.this, "accountId", -1);
        listAdapter = new ExpertCommunityListAdapter(ExpertCommuntiyActivity.this);
        hotListView.setAdapter(listAdapter);
        txtExpertCommunityMoreHot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                startActivity(new Intent(ExpertCommuntiyActivity.this, SeeMoreQuestionActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a search that returns RESULT_OK triggers a plate reload; a cancelled search leaves
        // the current pages in place.
        if (requestCode == 123&&resultCode == RESULT_OK){
            getPlateData();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from staying attached to a
        // destroyed activity's window, which Android reports as a leaked window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
