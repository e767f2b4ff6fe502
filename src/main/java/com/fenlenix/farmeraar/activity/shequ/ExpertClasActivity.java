/*
 * Shows the expert classroom home screen, filled by one expert-class request: history videos go to
 * one grid, top videos to a second grid, and new videos to a ViewPager at the top. onCreate binds
 * views, then initView sets up the progress dialog, adapters and listeners, and initData starts
 * the request. The callbacks of getVideoData stop the dialog and refresh spinner, then either show
 * the empty panel with a message or pass the JSON to parseVideoData, which pushes each non-empty
 * list into its adapter. Pull-to-refresh, and onResume when a stored reload flag is set, rerun the
 * same request.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertClasHisVideoAdapter;
import com.fenlenix.farmeraar.adapter.ExpertClassPagerAdapter;
import com.fenlenix.farmeraar.adapter.ExpertClassTopPagerAdapter;
import com.fenlenix.farmeraar.bean.ExpertClassBean;
import com.fenlenix.farmeraar.bean.PlateBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.VpIndicator;
import com.fenlenix.farmeraar.view.MyGridView;
import com.fenlenix.farmeraar.view.VpSwipeRefreshLayout;
import com.fenlenix.farmeraar.view.WrapContentHeightViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 专家课堂首页
 */

public class ExpertClasActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ExpertClasActivity";
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    private ViewPager vp;
    private TextView tvHisVideoMore;
    private MyGridView gridHisVideo;
    private TextView tvClassVideoMore;
    private MyGridView gridClassVideo;
    private WrapContentHeightViewPager viewpagerExpertCommuntity;
    /**
     * Pages of plate entries built by getPlateList, each inner list holding up to five items; the
     * indicator is sized from its count before it is handed to pagerAdapter.
     */
    private List<List<PlateBean.ResultBean>> lists;
    private ExpertClassPagerAdapter pagerAdapter;
    VpIndicator vpIndicator;
    private LinearLayout linZhishiqi;
    private TextView nu;
    /**
     * Created and shown in initView before the first request; the callbacks of getVideoData and
     * getPagerData dismiss it, so it stays up until a response or error arrives.
     */
    private ProgressDialog dialog;
    private VpSwipeRefreshLayout swExpertCommunity;
    /**
     * Account id read from preferences in initView, -1 when none is stored; it is sent with both
     * requests, as an int to getExpertClasData and as a string to getPlate.
     */
    private int accountid;
    private ScrollView scroll;
    private LinearLayout llEmptyFragmentCoursePrimary;
    /**
     * The same adapter class backs two grids: this instance feeds the history grid, and
     * expertClasVideoAdapter feeds the class-video grid from the top results.
     */
    private ExpertClasHisVideoAdapter expertClasHisVideoAdapter;
    private ExpertClasHisVideoAdapter expertClasVideoAdapter;
    private ExpertClassTopPagerAdapter expertClassTopPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_clas);
        // init must run first because initView attaches adapters and listeners to the views it
        // looks up, and initView must precede initData so the adapters and dialog exist before the
        // response callback uses them.
        init();
        initView();
        initData();
    }

    private void init() {
        ivTitleBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        vp = findViewById(R.id.vp);
        viewpagerExpertCommuntity = findViewById(R.id.viewpager_expert_communtity);
        linZhishiqi = findViewById(R.id.lin_zhishiqi);
        tvHisVideoMore = findViewById(R.id.tv_his_video_more);
        gridHisVideo = findViewById(R.id.grid_his_video);
        tvClassVideoMore = findViewById(R.id.tv_class_video_more);
        gridClassVideo = findViewById(R.id.grid_class_video);
        nu = findViewById(R.id.nu);
        llEmptyFragmentCoursePrimary = findViewById(R.id.ll_empty_fragment_course_primary);
        swExpertCommunity = findViewById(R.id.sw_expert_community);
        scroll = findViewById(R.id.scroll);
        tvHisVideoMore.setOnClickListener(this);
        tvClassVideoMore.setOnClickListener(this);

    }

    private void initData() {
        getVideoData();

    }

    private void getVideoData() {
        ATFenlenixApi.getExpertClasData(this, accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if(swExpertCommunity!=null){
                    swExpertCommunity.setRefreshing(false);
                }
                Log.i(TAG, "onError====>" + e.getMessage());
                scroll.setVisibility(View.GONE);
                if (llEmptyFragmentCoursePrimary != null && nu != null) {
                    llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                    nu.setText("网络好像有点问题!");
                }
                Toast.makeText(ExpertClasActivity.this, "网络好像有点问题!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if(swExpertCommunity!=null){
                    swExpertCommunity.setRefreshing(false);
                }
                Log.i(TAG, "onResponse == >" + response);
                // A null body is treated as no data: it shows the empty panel with a
                // pull-to-refresh hint instead of the network message.
                if (response == null) {
                    scroll.setVisibility(View.GONE);
                    if (llEmptyFragmentCoursePrimary != null && nu != null) {
                        llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                        nu.setText("暂无数据，下拉刷新试试~~");
                    }
                } else {
                    parseVideoData(response);
                }
            }
        });
    }

    /**
     * Parses the body into ExpertClassBean and routes each of its three lists to its own adapter.
     */
    private void parseVideoData(String response) {
        ExpertClassBean expertClassBean = JsonUtil.parseJsonToBean(response, ExpertClassBean.class);
        // If parsing yields null the method returns before changing visibility, so the scroll view
        // and empty panel keep whatever state they had.
        if (expertClassBean == null) {
            return;
        }
        scroll.setVisibility(View.VISIBLE);

        List<ExpertClassBean.ExpertNewVideoBean> histiryResult = expertClassBean.getHistiryResult();
        List<ExpertClassBean.ExpertNewVideoBean> newResult = expertClassBean.getNewResult();
        List<ExpertClassBean.ExpertNewVideoBean> topResult = expertClassBean.getTopResult();
        // Each list is applied only when it is non-empty; an empty or missing list leaves that
        // adapter holding the data from the previous load, so a refresh that returns no history
        // keeps the old history grid.
        if (histiryResult != null && histiryResult.size() > 0) {
            parseHisData(histiryResult);
        }
        if (newResult != null && newResult.size() > 0) {
            parseNewData(newResult);
        }
        if (topResult != null && topResult.size() > 0) {
            parseTopData(topResult);
        }
    }

    /**
     * Top results go to the class-video grid, not to the ViewPager.
     */
    private void parseTopData(List<ExpertClassBean.ExpertNewVideoBean> topResult) {
        expertClasVideoAdapter.setBeanData(topResult);
    }

    /**
     * New results feed the ViewPager at the top of the page.
     */
    private void parseNewData(List<ExpertClassBean.ExpertNewVideoBean> newResult) {
        expertClassTopPagerAdapter.setBeanData(newResult);
    }

    private void parseHisData(List<ExpertClassBean.ExpertNewVideoBean> histiryResult) {
        expertClasHisVideoAdapter.setBeanData(histiryResult);
    }

    /**
     * Loads plate entries for this account and lays them out through getPlateList when the result
     * is non-empty; the dialog is shown for the length of the request.
     */
    private void getPagerData() {
        if (dialog != null) {
            dialog.show();
        }
        ATFenlenixApi.getPlate(this, accountid + "", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e(TAG, "onError: " + e);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onResponse(String response, int id) {

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response != null) {
                    // 获取Json成功
                    PlateBean plateBean = JsonUtil.parseJsonToBean(response, PlateBean.class);
                    if (plateBean.getResult().size() > 0) {
                        getPlateList(plateBean.getResult());
                    }
                }
            }
        });
    }

    /**
     * Splits result into pages of five by index, starting a new page whenever i is a multiple of
     * 5. For 12 entries, pages start at 0, 5 and 10, giving sizes 5, 5 and 2 and an indicator
     * sized 3. A null entry still uses up its index, so a null at index 3 leaves the first page
     * with four items.
     */
    private void getPlateList(List<PlateBean.ResultBean> result) {
        lists = new ArrayList<>();
        List<PlateBean.ResultBean> list = null;
        for (int i = 0; i < result.size(); i++) {
            if (i % 5 == 0) {// 每5个数据源为一页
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
        pagerAdapter = new ExpertClassPagerAdapter(this, null);
        // The indicator is bound to the same pager and sized from the page count before the
        // adapter receives the pages.
        vpIndicator = new VpIndicator(this);
        vpIndicator.setViewPager(viewpagerExpertCommuntity);
        vpIndicator.setVpSize(lists == null ? 0 : lists.size());
        linZhishiqi.addView(vpIndicator.getIndicator());

        viewpagerExpertCommuntity.setAdapter(pagerAdapter);
        viewpagerExpertCommuntity.setCurrentItem(0);
        pagerAdapter.setList(lists);

    }

    private void initView() {
        accountid = SPUtil.getInt(this, "accountId", -1);
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        dialog.show();
        expertClasHisVideoAdapter = new ExpertClasHisVideoAdapter();
        gridHisVideo.setAdapter(expertClasHisVideoAdapter);

        expertClasVideoAdapter = new ExpertClasHisVideoAdapter();
        gridClassVideo.setAdapter(expertClasVideoAdapter);

        expertClassTopPagerAdapter = new ExpertClassTopPagerAdapter();
        vp.setAdapter(expertClassTopPagerAdapter);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Pull-to-refresh hides the empty panel and sends the same request again; the callback
        // then clears the refreshing state and shows the panel again on failure or a null body.
        swExpertCommunity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                getVideoData();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both "more" links open ExpertMoreVideoActivity, told apart only by the string extra
        // typeId: "0" for history videos and "1" for class videos.
        int id = v.getId();
        if (id == R.id.tv_his_video_more) {
            startActivity(new Intent(ExpertClasActivity.this, ExpertMoreVideoActivity.class).putExtra("typeId", "0"));
        } else if (id == R.id.tv_class_video_more) {
            startActivity(new Intent(ExpertClasActivity.this, ExpertMoreVideoActivity.class).putExtra("typeId", "1"));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored isLoadAgain flag is reset to false right after the reload starts, so one set
        // flag causes one reload. onResume also runs after onCreate, so a flag already set at
        // launch adds a second request to the one from initData.
        boolean isLoadAgain = SPUtil.getBoolean(getApplicationContext(), "isLoadAgain", false);
        if (isLoadAgain) {
            getVideoData();
            SPUtil.putBoolean(getApplicationContext(), "isLoadAgain", false);
        }

    }

    private void getTitleVideo() {
    }
}
