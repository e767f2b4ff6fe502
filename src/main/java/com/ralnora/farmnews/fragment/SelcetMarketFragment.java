/*
 * Runs a two-step picker that lists provinces, then the markets of the chosen province, and then
 * loads a price list for one market or for all markets of that province. Province and market lists
 * are fetched through the data interface into responseProvince and responseMarket. Item clicks
 * index those responses by list position, so each adapter must hold the same rows in the same
 * order as its response. Each choice builds a SelectProvinceEventBus or SelectMarketEventBus, and
 * the groupId taken from SelectGroupEventBus is folded into the price query's taskType. The
 * MarketClickEventBus and MarketResetEventBus handlers return the panels to the province list.
 */
package com.ralnora.farmnews.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.MarketListAdapter;
import com.ralnora.farmnews.adapter.PriceMarketListAdapter;
import com.ralnora.farmcourses.adapter.ProvinceListAdapter;
import com.ralnora.farmcourses.entity.entity.GroupPrice;
import com.ralnora.farmcourses.entity.event.MarketClickEventBus;
import com.ralnora.farmcourses.entity.event.MarketResetEventBus;
import com.ralnora.farmcourses.entity.entity.OriValue;
import com.ralnora.farmcourses.entity.event.PriceDisplayEventBus;
import com.ralnora.farmcourses.entity.entity.SelectGroupEventBus;
import com.ralnora.farmcourses.entity.entity.SelectMarketEventBus;
import com.ralnora.farmcourses.entity.entity.SelectProvinceEventBus;
import com.ralnora.farmcourses.entity.request.GetProvinceRequestEntity;
import com.ralnora.farmcourses.entity.request.SelectMarketRequestEntity;
import com.ralnora.farmcourses.entity.response.GetProvinceResponseEntity;
import com.ralnora.farmcourses.entity.response.GroupPriceResponseEntity;
import com.ralnora.farmcourses.entity.response.SelectMarketResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.LoadingView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.ypy.eventbus.c;

import java.util.ArrayList;
import java.util.List;

public class SelcetMarketFragment extends BaseFragment {

    LoadingView loading;
    private LinearLayout ll_province_market;
    LinearLayout ll_list_market;
    ListView provinceListView;
    private ListView marketListView;
    private ListView priceListView;
    TextView tv_market_count;
    ImageView iv_market_back;
    TextView tv_market_hint;

    ProvinceListAdapter mAdapterProvince;
    MarketListAdapter mAdapterMarket;
    PriceMarketListAdapter mAdapterPrice;

    GetProvinceResponseEntity responseProvince = new GetProvinceResponseEntity();
    SelectMarketResponseEntity responseMarket = new SelectMarketResponseEntity();

    /**
     * -1 means no single market is chosen. It goes back to -1 for the all-markets query, for
     * MarketClickEventBus value 1 and for MarketResetEventBus.
     */
    int marketId = -1;
    /**
     * Set only from SelectGroupEventBus and cleared to -1 only by MarketResetEventBus; while it is
     * -1, taskTypes built here get no group suffix.
     */
    int groupId = -1;
    String province = "";
    private String groupName;
    /**
     * Holds the code of the clicked province, which the all-markets query appends after "a". The
     * back button, market clicks, MarketClickEventBus value 1 and MarketResetEventBus all set it
     * to an empty string.
     */
    String provinceCode = "";
    /**
     * Counts price queries so queryPrice can tell whether a callback belongs to the newest
     * request.
     */
    private int priceQuerySeq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c.a().a(this);
        return inflater.inflate(R.layout.fragment_selcet_market, container, false);
    }

    @Override
    public void onDestroyView() {
        c.a().d(this);
        super.onDestroyView();
    }

    @Override
    protected void findView() {
        loading = (LoadingView) findViewById(R.id.loading);
        provinceListView = (ListView) findViewById(R.id.list_province);
        marketListView = (ListView) findViewById(R.id.list_market);
        priceListView = (ListView) findViewById(R.id.list_price_market);
        tv_market_count = (TextView) findViewById(R.id.tv_market_count);
        ll_province_market = (LinearLayout) findViewById(R.id.ll_province_market);
        ll_list_market = (LinearLayout) findViewById(R.id.ll_list_market);
        iv_market_back = (ImageView) findViewById(R.id.iv_market_back);
        tv_market_hint = (TextView) findViewById(R.id.tv_market_hint);
    }

    @Override
    protected void initListener() {
        iv_market_back.setOnClickListener(this);
        tv_market_count.setOnClickListener(this);
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Position indexes responseProvince directly, which matches the adapter because
                // getAllProvince fills the adapter from that same list.
                mAdapterProvince.setChooseItem(position);
                provinceListView.setVisibility(View.GONE);
                ll_list_market.setVisibility(View.VISIBLE);
                iv_market_back.setVisibility(View.VISIBLE);
                province = responseProvince.getContent().getProvinceList().get(position).getProvinceName();
                provinceCode = responseProvince.getContent().getProvinceList().get(position).getProvinceCode();

                // The event carries the chosen code and name; the all-markets button builds the
                // same pair again and the back button builds it blank.
                SelectProvinceEventBus bus = new SelectProvinceEventBus();
                bus.setProvinceCode(provinceCode);
                bus.setProvinceName(province);
                c.a().e(bus);
                tv_market_hint.setText(province);
                // The market list is fetched asynchronously and the adapter is not cleared first,
                // so the previous province's markets stay listed until the response arrives.
                getAllMarket(responseProvince.getContent().getProvinceList().get(position).getProvinceCode());
            }
        });

        marketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // taskType is "m" plus the market id, then "p" plus the group id when a group is
                // set: market 12 with group 3 gives "m12p3", and with groupId -1 only "m12".
                String taskType = "m" + responseMarket.getData().get(position).getMarket_id();
                if (groupId != -1) {
                    taskType += "p" + groupId;
                }
                marketId = responseMarket.getData().get(position).getMarket_id();
                provinceCode = "";
                //发送选择市场消息
                SelectMarketEventBus bus = new SelectMarketEventBus();
                // selectAll false marks a single-market choice, so SelectGroupFragment's handler
                // keeps this id instead of forcing -1.
                bus.setSelectAll(false);
                bus.setMarketId(marketId);
                bus.setMarketName(responseMarket.getData().get(position).getMarket_name());
                c.a().e(bus);

                queryPrice(taskType);


            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_market_back:
                // Returns to the province list: the highlight and province fields are cleared,
                // provinces are fetched again, and an event with empty code and name is built,
                // while marketId and groupId keep their values.
                iv_market_back.setVisibility(View.GONE);
                ll_list_market.setVisibility(View.GONE);
                provinceListView.setVisibility(View.VISIBLE);
                tv_market_hint.setText(getResources().getString(R.string.market_select_order));

                mAdapterProvince.setChooseItem(-1);
                getAllProvince();
                province = "";
                provinceCode = "";
                SelectProvinceEventBus bus = new SelectProvinceEventBus();
                bus.setProvinceCode("");
                bus.setProvinceName("");
                c.a().e(bus);
                break;
            // Queries every market of the current province. The province event is built again, a
            // market event with selectAll true and id -1 is built, and taskType becomes "a" plus
            // the code, e.g. code "32" with group 5 gives "a32p5".
            case R.id.tv_market_count:
                SelectProvinceEventBus bus1 = new SelectProvinceEventBus();
                bus1.setProvinceCode(provinceCode);
                bus1.setProvinceName(province);
                c.a().e(bus1);
                SelectMarketEventBus marketBus = new SelectMarketEventBus();
                marketBus.setSelectAll(true);
                marketBus.setMarketId(-1);
                c.a().e(marketBus);
                String taskType = "a" + provinceCode;
                if (groupId != -1) {
                    taskType += "p" + groupId;
                }
                marketId = -1;
                queryPrice(taskType);
                break;
        }
    }

    @Override
    protected void initUI() {
        // Null dividers drop the row separators in both selection lists.
        provinceListView.setDivider(null);
        marketListView.setDivider(null);

        mAdapterProvince = new ProvinceListAdapter(mContext);
        provinceListView.setAdapter(mAdapterProvince);

        mAdapterMarket = new MarketListAdapter(mContext);
        marketListView.setAdapter(mAdapterMarket);

        mAdapterPrice = new PriceMarketListAdapter(mContext);
        priceListView.setAdapter(mAdapterPrice);
        // Provinces load once here; later the back button and MarketClickEventBus load them again.
        getAllProvince();
    }

    private void getAllProvince() {
        GetProvinceRequestEntity request = new GetProvinceRequestEntity();
        request.setCountryId(1);
        mDataInterface.getProvince(mContext, request, new HttpResponse2(GetProvinceResponseEntity.class) {
            @Override
            public void onSuccess(final Object response) {
                if (response instanceof GetProvinceResponseEntity) {
                    // The whole response replaces responseProvince before the adapter is refilled,
                    // which keeps click positions and rows in step. A failure only shows a debug
                    // toast and leaves the old list.
                    responseProvince = (GetProvinceResponseEntity) response;
                    mAdapterProvince.clear();
                    mAdapterProvince.addAll(responseProvince.getContent().getProvinceList());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.debug(mContext, errorCode + errorMessage);
            }
        });
    }

    final void getAllMarket(final String location) {
        SelectMarketRequestEntity request = new SelectMarketRequestEntity();
        // location carries the province code taken from the clicked row.
        request.setLocation(location);
        mDataInterface.selectMarket(mContext, request, new HttpResponse2(SelectMarketResponseEntity.class) {
            @Override
            public void onSuccess(final Object response) {
                if (response instanceof SelectMarketResponseEntity) {
                    // The count label uses the size of the returned list, so 5 markets show (5).
                    // responseMarket is replaced before the adapter is refilled, so market clicks
                    // index the same rows.
                    responseMarket = (SelectMarketResponseEntity) response;
                    tv_market_count.setText("查看本省所有市场(" + responseMarket.getData().size() + ")个");
                    mAdapterMarket.clear();
                    mAdapterMarket.addAll(responseMarket.getData());

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.debug(mContext, errorCode + errorMessage);
            }
        });
    }

    /**
     * Builds a PriceDisplayEventBus with reset true, then empties old rows and swaps the selection
     * panel for the price list before the request. The list therefore never shows stale rows while
     * loading. A successful GroupPriceResponseEntity or a failure of the latest query hides the
     * loading view.
     */
    final void queryPrice(final String taskType) {
        // Pre-increment gives each call a fresh number. If query 1 answers after query 2 has
        // started, seq 1 differs from priceQuerySeq 2 and the callback returns at once, leaving
        // loading and the list to query 2.
        final int seq = ++priceQuerySeq;
        PriceDisplayEventBus bus = new PriceDisplayEventBus();
        bus.setReset(true);
        c.a().e(bus);
        loading.setVisibility(View.VISIBLE);
        mAdapterPrice.clear();
        ll_province_market.setVisibility(View.GONE);
        priceListView.setVisibility(View.VISIBLE);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("taskType", taskType);
        params.put("minPrice", "1");
        params.put("maxPrice", "100000");

        client.get("http://dataservice.pricefeed.example/api/tae/base", params, new HttpResponse2(GroupPriceResponseEntity.class) {
            @Override
            public void onSuccess(final Object response) {
                if (seq != priceQuerySeq) {
                    return;
                }
                // Only a GroupPriceResponseEntity hides the loading view. A null data list leaves
                // the price list empty with no message, and an empty one shows the no-results
                // toast.
                if (response instanceof GroupPriceResponseEntity) {
                    loading.setVisibility(View.GONE);
                    GroupPriceResponseEntity responseData = (GroupPriceResponseEntity) response;
                    if (responseData.getData() != null) {
                        if (responseData.getData().size() == 0) {
                            ToastUtil.show(mContext, "对不起,没有查询到符合您的结果");
                        } else {
                            List<OriValue> oriValues = new ArrayList<OriValue>();

                            // Each row's oriValue is a JSON string decoded into an OriValue with
                            // Gson, and rows are added in response order.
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
                if (seq != priceQuerySeq) {
                    return;
                }
                // Failure restores the selection panel and hides the price list, undoing the swap
                // made before the request.
                loading.setVisibility(View.GONE);
                priceListView.setVisibility(View.GONE);
                ll_province_market.setVisibility(View.VISIBLE);
                ToastUtil.show(mContext, errorCode + errorMessage);
            }
        });

    }


    /**
     * Value 1 always returns to province selection and clears marketId and provinceCode. Value 2
     * does the same view swap only while the price list is showing and keeps the stored ids.
     * Neither value changes groupId, the province name or the adapter highlight.
     */
    public void onEventMainThread(MarketClickEventBus event) {
        if (event.getMarketclick() == 1) {
            marketId = -1;
            provinceCode = "";
            ll_list_market.setVisibility(View.GONE);
            priceListView.setVisibility(View.GONE);
            provinceListView.setVisibility(View.VISIBLE);
            ll_province_market.setVisibility(View.VISIBLE);
            tv_market_hint.setText(getResources().getString(R.string.market_select_order));
            iv_market_back.setVisibility(View.GONE);
            getAllProvince();

        } else if (event.getMarketclick() == 2 && priceListView.getVisibility() == View.VISIBLE) {
            ll_list_market.setVisibility(View.GONE);
            priceListView.setVisibility(View.GONE);
            provinceListView.setVisibility(View.VISIBLE);
            ll_province_market.setVisibility(View.VISIBLE);
            tv_market_hint.setText(getResources().getString(R.string.market_select_order));
            iv_market_back.setVisibility(View.GONE);
            getAllProvince();
        }
    }

    /**
     * Stores the group for later taskTypes only; no query starts here.
     */
    public void onEventMainThread(SelectGroupEventBus event) {
        groupId = event.getGroupId();
        groupName = event.getGroupName();
    }

    /**
     * Clears every stored selection, including groupId, and shows the province list, but does not
     * fetch provinces again, so the list keeps its current rows.
     */
    public void onEventMainThread(MarketResetEventBus event) {
        if (event.isReset()) {
            marketId = -1;
            mAdapterProvince.setChooseItem(-1);
            province = "";
            provinceCode = "";
            groupId = -1;
            ll_list_market.setVisibility(View.GONE);
            priceListView.setVisibility(View.GONE);
            provinceListView.setVisibility(View.VISIBLE);
            ll_province_market.setVisibility(View.VISIBLE);
            tv_market_hint.setText(getResources().getString(R.string.market_select_order));
            iv_market_back.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }
}
