/*
 * Shows a grid of groups fetched through the data interface and, when one is picked, loads a price
 * list for that group, narrowed by the market or province stored from earlier events. The
 * SelectProvinceEventBus and SelectMarketEventBus handlers keep provinceCode and marketId current.
 * The selectGroup callback combines them with the group id into a taskType, and queryPrice swaps
 * the grid for the price list while the request runs. GroupClickEventBus value 1 brings the grid
 * back and reloads the groups, and MarketResetEventBus clears the stored ids.
 */
package com.ralnora.farmnews.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.GroupGridViewAdapter;
import com.ralnora.farmnews.adapter.PriceMarketListAdapter;
import com.ralnora.farmcourses.entity.event.GroupClickEventBus;
import com.ralnora.farmcourses.entity.entity.GroupPrice;
import com.ralnora.farmcourses.entity.event.MarketResetEventBus;
import com.ralnora.farmcourses.entity.entity.OriValue;
import com.ralnora.farmcourses.entity.event.PriceDisplayEventBus;
import com.ralnora.farmcourses.entity.entity.SelectGroupEventBus;
import com.ralnora.farmcourses.entity.entity.SelectMarketEventBus;
import com.ralnora.farmcourses.entity.entity.SelectProvinceEventBus;
import com.ralnora.farmcourses.entity.response.GroupCategoryResponseEntity;
import com.ralnora.farmcourses.entity.response.GroupPriceResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.LoadingView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.ypy.eventbus.c;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupFragment extends BaseFragment implements GroupGridViewAdapter.SelectGroupListener {

    LoadingView loading;
    private LinearLayout ll_group_gridView;
    private GridView group_gridView;
    private ListView priceListView;

    private LinearLayout ll_province_market;

    GroupGridViewAdapter mAdapterGroup;
    PriceMarketListAdapter mAdapterPrice;

    /**
     * -1 means no single market is chosen; selectGroup then falls back to provinceCode.
     */
    private int marketId = -1;

    GroupCategoryResponseEntity responseGroup = new GroupCategoryResponseEntity();

    private int groupId = -1;
    /**
     * Empty means no province; when marketId is also -1, the taskType holds only the group part.
     */
    private String provinceCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c.a().a(this);

        return inflater.inflate(R.layout.fragment_select_group, container, false);
    }

    @Override
    public void onDestroyView() {
        c.a().d(this);
        super.onDestroyView();
    }

    @Override
    protected void findView() {
        loading = (LoadingView) findViewById(R.id.loading);
        group_gridView = (GridView) findViewById(R.id.group_gridView);
        ll_group_gridView = (LinearLayout) findViewById(R.id.ll_group_gridView);
        priceListView = (ListView) findViewById(R.id.list_price_market);
    }

    @Override
    protected void initListener() {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initUI() {

        mAdapterPrice = new PriceMarketListAdapter(mContext);
        priceListView.setAdapter(mAdapterPrice);

        mAdapterGroup = new GroupGridViewAdapter(mContext);
        group_gridView.setAdapter(mAdapterGroup);
        // Registers this fragment as the adapter's SelectGroupListener; selectGroup is the only
        // caller of queryPrice here.
        mAdapterGroup.setListener(this);

        queryGroup();
    }


    private void queryPrice(final String taskType) {
        // Empties the list and hides the grid before the request. On failure, only the loading
        // view is hidden and a toast is shown, so the price list stays in place of the grid.
        PriceDisplayEventBus bus = new PriceDisplayEventBus();
        bus.setReset(true);
        c.a().e(bus);
        loading.setVisibility(View.VISIBLE);
        mAdapterPrice.clear();
        ll_group_gridView.setVisibility(View.GONE);
        priceListView.setVisibility(View.VISIBLE);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("taskType", taskType);
        params.put("minPrice", "1");
        params.put("maxPrice", "100000");

        client.get("http://dataservice.pricefeed.example/api/tae/base", params, new HttpResponse2(GroupPriceResponseEntity.class) {
            @Override
            public void onSuccess(final Object response) {
                if (response instanceof GroupPriceResponseEntity) {
                    loading.setVisibility(View.GONE);
                    GroupPriceResponseEntity responseData = (GroupPriceResponseEntity) response;
                    // A null data list ends quietly with an empty list, and an empty one shows the
                    // no-results toast. Otherwise each row's oriValue JSON is decoded with Gson
                    // into an OriValue.
                    if (responseData.getData() != null) {
                        if (responseData.getData().size() == 0) {
                            ToastUtil.show(mContext, "对不起,没有查询到符合您的结果");
                        } else {
                            List<OriValue> oriValues = new ArrayList<OriValue>();

                            for (GroupPrice tmp : responseData.getData()) {
                                Gson gson = new Gson();
                                OriValue tmp1 = gson.fromJson(tmp.getOriValue(), OriValue.class);
                                oriValues.add(tmp1);
                            }
                            mAdapterPrice.addAll(oriValues);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loading.setVisibility(View.GONE);
                ToastUtil.show(mContext, errorCode + errorMessage);
            }
        });

    }

    private void queryGroup() {
        // The grid is made visible before the request, so the previous groups stay on screen until
        // the new list replaces them; a failure only gives a debug toast.
        ll_group_gridView.setVisibility(View.VISIBLE);
        mDataInterface.groupCategory(mContext, new HttpResponse2(GroupCategoryResponseEntity.class) {

            @Override
            public void onSuccess(final Object response) {
                if (response instanceof GroupCategoryResponseEntity) {
                    responseGroup = (GroupCategoryResponseEntity) response;
                    mAdapterGroup.clear();
                    mAdapterGroup.addAll(responseGroup.getData());

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.debug(mContext, errorCode + errorMessage);
            }
        });
    }

    public void onEventMainThread(SelectProvinceEventBus event) {
        // Only the code is kept; the name is just logged.
        provinceCode = event.getProvinceCode();
        Log.i("afds", "-------------------1345214--------" + event.getProvinceName());
    }

    public void onEventMainThread(SelectMarketEventBus event) {
        // An all-markets choice forces -1, so selectGroup then uses provinceCode instead of a
        // market id.
        if (event.isSelectAll()) {
            marketId = -1;
        } else {
            marketId = event.getMarketId();
        }
    }


    public void onEventMainThread(GroupClickEventBus event) {
        // Value 1 clears groupId and returns to the grid with a fresh group list; other values are
        // ignored.
        if (event.getGroupclick() == 1) {
            groupId = -1;
            ll_group_gridView.setVisibility(View.VISIBLE);
            priceListView.setVisibility(View.GONE);
            queryGroup();
        }
    }

    public void onEventMainThread(MarketResetEventBus event) {
        // Clears the stored ids and the grid highlight but leaves the panels as they are.
        if (event.isReset()) {
            mAdapterGroup.setChooseItem(-1);
            groupId = -1;
            marketId = -1;
            provinceCode = "";
        }
    }

    @Override
    public void selectGroup(int gid, String gname, int position) {

        // Highlights the picked position and hides the grid; queryPrice then shows the price list.
        mAdapterGroup.setChooseItem(position);
        ll_group_gridView.setVisibility(View.GONE);
        groupId = gid;

        SelectGroupEventBus bus = new SelectGroupEventBus();
        bus.setGroupId(gid);
        bus.setGroupName(gname);
        c.a().e(bus);

        // A market is preferred, then a province, then nothing, and the taskType always ends in
        // "p" plus gid. marketId 12 with gid 5 gives "m12p5", provinceCode "32" with marketId -1
        // gives "a32p5", and neither gives "p5".
        String taskType = "";

        if (marketId != -1) {
            taskType = "m" + marketId;
        } else {
            if (!provinceCode.equals("")) {
                taskType = "a" + provinceCode;
            }
        }
        taskType += "p" + gid;
        Log.i("11", "-------------432151--------" + taskType);
        queryPrice(taskType);

    }
}
