/*
 * Lists the wholesale markets that carry a chosen product, filtered by province or market and by
 * product group, all read from the intent extras. initUI wires the toolbar and list adapter,
 * starts the loading animation and calls queryPrice, which encodes the filters into a taskType
 * string, sends a GET request and, on success, decodes each entry's oriValue JSON into an OriValue
 * for the adapter. On failure the error view appears; tapping it hides it, shows the loading image
 * and repeats queryPrice. onResume and onPause bracket the page for analytics.
 */
package com.ralnora.farmnews.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmnews.adapter.PriceMarketListAdapter;
import com.ralnora.farmcourses.entity.entity.GroupPrice;
import com.ralnora.farmcourses.entity.entity.OriValue;
import com.ralnora.farmcourses.entity.response.GroupPriceResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class PriceMarketActivity extends BaseActivity
{
    private Toolbar toolBar;

    private ListView listView;
    PriceMarketListAdapter mAdapter;

    TextView tv_region_group;
    TextView tv_count;
    private Gson mygson = new Gson();

    private Long time1;
    private Long time2;
    private Long time;
    ImageView loading;
    LinearLayout error;
    private LinearLayout ll_display;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_price_market);
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        listView = (ListView) findViewById(R.id.list_price_market);
        tv_region_group = (TextView) findViewById(R.id.tv_region_group);
        tv_count = (TextView) findViewById(R.id.tv_count);
        loading = (ImageView) findViewById(R.id.loading);
        error = (LinearLayout) findViewById(R.id.error);
        ll_display = (LinearLayout) findViewById(R.id.ll_display);
    }

    @Override
    protected void initListener() {
        error.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Retry path: restores the same loading state that initUI sets up before querying
            // again.
            case R.id.error:
                error.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                tv_count.setVisibility(View.GONE);
                tv_region_group.setVisibility(View.GONE);
                queryPrice();
                break;
        }
    }

    @Override
    protected void initUI() {
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        mAdapter=new PriceMarketListAdapter(mContext);
        listView.setAdapter(mAdapter);

        tv_count.setVisibility(View.GONE);
        tv_region_group.setVisibility(View.GONE);
        // The loading image's drawable must be an AnimationDrawable for this cast; the image is
        // hidden when the request ends.
        AnimationDrawable jion_anim = (AnimationDrawable) loading.getDrawable();
        jion_anim.start();
        queryPrice();
    }

    private void queryPrice() {
        // getExtras() must be non-null here; a missing id reads as -1, which marks that filter as
        // unused.
        int group_id = getIntent().getExtras().getInt("group_id", -1);
        int market_id = getIntent().getExtras().getInt("market_id", -1);
        int province_id = getIntent().getExtras().getInt("province_id", -1);
        String select_province = getIntent().getExtras().getString("select_province", "");
        String select_name = "";
        String task = "";
        Log.i("test", "------------------009--1gr11ou" + market_id);
        Log.i("test", "------------------009--1gr22o" + province_id);

        // A province takes priority over a market: with a province the task starts with "a" and
        // its id and the label is the province name, otherwise a market gives "m" and its id with
        // the selectMarket label. A group then adds "p" and its id plus the selectGroup name, e.g.
        // province 12 with group 5 gives "a12p5", market 7 alone gives "m7", and no ids give an
        // empty task.
        if (province_id == -1) {
            if (market_id != -1) {
                select_name = getIntent().getExtras().getString("selectMarket");
                task = "m" + market_id;
            }
        } else {
            select_name = select_province;
            task = "a" + province_id;
        }
        if (group_id != -1) {
            select_name = select_name + " " + getIntent().getExtras().getString("selectGroup");
            task = task + "p" + group_id;
        }
        tv_region_group.setText(select_name);

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The price bounds 1 to 100000 are sent as fixed strings with every query.
        params.put("taskType", task);
        params.put("minPrice", "1");
        params.put("maxPrice", "100000");
        client.get("http://dataservice.example/api/tae/base", params, new HttpResponse2(GroupPriceResponseEntity.class) {
            @Override
            public void onSuccess(Object o) {
                // The loading image is hidden and the count and label shown on every successful
                // reply, even when the data below turns out to be null.
                loading.setVisibility(View.GONE);
                tv_count.setVisibility(View.VISIBLE);
                tv_region_group.setVisibility(View.VISIBLE);

                if (o instanceof GroupPriceResponseEntity) {
                    GroupPriceResponseEntity groupPriceResponseEntity = (GroupPriceResponseEntity) o;
                    // Null data returns without setting the count; an empty list shows a zero
                    // count and a no-results toast.
                    if (groupPriceResponseEntity.getData() == null) {
                        return;
                    } else if (groupPriceResponseEntity.getData().size()==0) {
                        tv_count.setText("共" + 0 + "处批发市场");
                        ToastUtil.show(mContext,"对不起,没有查询到结果");
                    } else {
                        List<OriValue> mList = new ArrayList<OriValue>();
                        for (GroupPrice groupPrice : groupPriceResponseEntity.getData()) {
                            // Each entry carries its details as a JSON string in oriValue, parsed
                            // into an OriValue here; the count shown is the number of entries
                            // received.
                            OriValue oriV = new Gson().fromJson(groupPrice.getOriValue(), OriValue.class);
                            mList.add(oriV);
                        }
                        tv_count.setText("共" + groupPriceResponseEntity.getData().size() + "处批发市场");
                        // addAll appends to whatever the adapter already holds.
                        mAdapter.addAll(mList);
                    }
                }
            }
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // Failure swaps the loading image for the tappable error view that onClick uses to
                // retry.
                loading.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts after super.onResume and ends in onPause before super.onPause, so
        // each visit counts as one analytics page.
        AnalyticsUtil.onPageStart("行情-查询结果");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }
}
