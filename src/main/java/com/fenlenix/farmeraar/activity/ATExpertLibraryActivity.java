/*
 * Shows a paged list of experts loaded from a server, which can be narrowed by three drop-down
 * filters: area (a province, city and county cascade), industry and sort order. Every filter
 * choice clears expertList, resets pNo to 1 and records in whoNeedRefresh which query to repeat,
 * so pull-down reloads page 1 and pull-up fetches the next page of that same query.
 * getExpertsDataFromNet appends each page to expertList, refreshes the adapter and closes any open
 * popup. The area popup fills its city and county lists through getAddressDataFromNet. Tapping an
 * expert hands it back to the caller as the result and finishes the screen.
 */
package com.fenlenix.farmeraar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ATCitiesAdapter;
import com.fenlenix.farmeraar.adapter.ATCountiesAdapter;
import com.fenlenix.farmeraar.adapter.ATExpertListAdapter;
import com.fenlenix.farmeraar.adapter.ATProvincesAdapter;
import com.fenlenix.farmeraar.bean.ATAddressBean;
import com.fenlenix.farmeraar.bean.ATExpertLibraryData;
import com.fenlenix.farmeraar.util.DensityUtils;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LogUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.util.UIHelper;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class ATExpertLibraryActivity extends AppCompatActivity implements View.OnClickListener {
    private TitleBar mTbExpertLibrary;
    /**
     * 全国
     */
    private TextView mTvQuanguoExpert;
    private ImageView mIvDownQuanguo;
    private LinearLayout mLlyQuanguoExpert;
    /**
     * 专业
     */
    private TextView mTvZhuanyeExpert;
    private ImageView mIvDownZhuanye;
    private LinearLayout mLlyZhuanyeExpert;
    /**
     * 排序
     */
    private TextView mTvPaixuExpert;
    private ImageView mIvDownPaixu;
    private LinearLayout mLlyPaixuExpert;
    private LinearLayout mLlLayout;
    private PullToRefreshListView mLvExpertLibrary;
    /**
     * Each popup is built on the first tap of its filter bar and reused after that, so its list
     * adapters and listeners are set up only once.
     */
    private PopupWindow popArea;
    private PopupWindow popMajor;
    private PopupWindow popSort;
    /**
     * These are created in setAreaListView, so they stay null until the area popup is first
     * opened; the area click handlers and getAddressDataFromNet rely on them being set.
     */
    private ATProvincesAdapter provincesAdapter;
    private ATCitiesAdapter citiesAdapter;
    private ATCountiesAdapter countiesAdapter;
    /**
     * These start null and are filled by taps in the area lists; a province tap that follows a
     * city or county tap resets cityName and countryName to the placeholder header labels.
     */
    private String provinceName;//省
    private String cityName;//市
    private String countryName;//县或区
    static final int PROVINCE_CLICKED = 0;
    static final int CITY_CLICKED = 1;
    static final int COUNTY_CLICKED = 2;
    /**
     * Defaults to 0, which equals PROVINCE_CLICKED, so the first province tap does not reset the
     * city and county fields.
     */
    private int preClickedArea;//记录点的是哪个下拉项 0：省级 1：市级 2：县级

    /**
     * pNo is the last page asked for, counting from 1. pSize is a fixed page length of 10 rows.
     */
    private int pNo = 1;
    private int pSize = 10;

    private int sortType;
    private String industryName;
    /**
     * Holds the quoted key/value fragment built by a county tap, which is sent as servicearea.
     * Pull-to-refresh reuses it while whoNeedRefresh is 1.
     */
    private String address;
    /**
     * Values set here are 1 after a county tap, 2 after an industry tap and 3 after a sort tap,
     * with 0 as the default. The refresh switches branch on it.
     */
    private int whoNeedRefresh;//用于刷新时知道需要刷新哪种筛选状态的列表（专业、区域、排序等）
    /**
     * Holds every page loaded so far for the current query, in order. The adapter is handed this
     * same list after each response, and list-item positions index into it.
     */
    private List<ATExpertLibraryData> expertList = new ArrayList<>();
    private ATExpertListAdapter expertListAdapter;

    private RelativeLayout mNoContent;
    private String townName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_library);
        // initView must run first because initEvent and initData call methods on the views it
        // looks up.
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        mTbExpertLibrary.setSearch(0);
        mTbExpertLibrary.getCommit().setText("");
        // The search button on the title bar opens the separate search screen without changing
        // this list.
        mTbExpertLibrary.setSearchLinstener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UIHelper.startActivity(ATExpertLibraryActivity.this, ATExpertSearchActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        expertListAdapter = new ATExpertListAdapter(this);
        mLvExpertLibrary.setAdapter(expertListAdapter);

        // First load: page 1 with typeid "1" and every filter left empty, which matches
        // whoNeedRefresh's default of 0.
        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", ""); //初始化加载数据
    }

    private void initView() {
        mTbExpertLibrary = findViewById(R.id.tb_ExpertLibrary);
        mTvQuanguoExpert = findViewById(R.id.tv_quanguo_Expert);
        mIvDownQuanguo = findViewById(R.id.iv_down_quanguo);
        mLlyQuanguoExpert = findViewById(R.id.lly_quanguo_Expert);
        mTvZhuanyeExpert = findViewById(R.id.tv_zhuanye_Expert);
        mIvDownZhuanye = findViewById(R.id.iv_down_zhuanye);
        mLlyZhuanyeExpert = findViewById(R.id.lly_zhuanye_Expert);
        mTvPaixuExpert = findViewById(R.id.tv_paixu_Expert);
        mIvDownPaixu = findViewById(R.id.iv_down_paixu);
        mLlyPaixuExpert = findViewById(R.id.lly_paixu_Expert);
        mLlLayout = findViewById(R.id.ll_layout);
        mLvExpertLibrary = findViewById(R.id.lv_expert_library);
    }

    private void initEvent() {
        mLlyQuanguoExpert.setOnClickListener(this);
        mLlyPaixuExpert.setOnClickListener(this);
        mLlyZhuanyeExpert.setOnClickListener(this);
        mTbExpertLibrary.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLvExpertLibrary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ATExpertLibraryActivity.this, MoreExpertHelpActivity.class);
                // The pull-to-refresh list counts its own header row as position 0, so the first
                // expert row arrives as position 1 and maps to expertList.get(0).
                intent.putExtra("expert", expertList.get(position - 1));
                // No new screen is opened. The intent only carries the chosen expert back to the
                // caller as result data with code 2001 before this activity finishes.
                setResult(2001, intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mLvExpertLibrary.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down clears the list and resets pNo to 1 before the request, so the
                // response replaces the rows instead of adding to them. Cases 0, 3 and 4 send the
                // same unfiltered query.
                switch (whoNeedRefresh) {
                    case 0:
                        expertList.clear();
                        pNo = 1;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", "");
                        break;
                    case 1:
                        expertList.clear();
                        pNo = 1;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", address);
                        break;
                    case 2:
                        expertList.clear();
                        pNo = 1;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", industryName, "", "");
                        break;
                    case 3:
                        expertList.clear();
                        pNo = 1;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", "");
                        break;
                    case 4:
                        expertList.clear();
                        pNo = 1;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", "");
                        break;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the current rows and asks for the next page with the same filter.
                // For example, after two pull-ups pNo is 3 and pageNo=3&pageSize=10 is requested.
                switch (whoNeedRefresh) {
                    case 0:
                        pNo++;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", "");
                        break;
                    case 1:
                        pNo++;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", address);
                        break;
                    case 2:
                        pNo++;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", industryName, "", "");
                        break;
                    case 3:
                        pNo++;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", "");
                        break;
                    case 4:
                        pNo++;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", "");
                        break;
                }
            }
        });
    }

    /**
     * 从服务器中获取专家数据
     *
     * @param pNo         页数
     * @param pageSize    规模
     * @param typeid      专家类型
     * @param industry    专业
     * @param name        关键词
     * @param servicearea 区域
     */
    private void getExpertsDataFromNet(String pNo, String pageSize, String typeid, String industry, String name, String servicearea) {
        // All six values are sent as query parameters of one GET request. Unused filters are sent
        // as empty strings, not left out. The callbacks run on the main thread, so they can touch
        // views directly.
        OkHttpUtils
                .get()
                .url("http://service.example/mobile/expert/list.shtml")
                .addParams("pageNo", pNo)
                .addParams("pageSize", pageSize)
                .addParams("typeid", typeid)
                .addParams("industry", industry)
                .addParams("name", name)
                .addParams("servicearea", servicearea)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A toast is shown, the pull spinner stops, and a raised page number is
                        // stepped back so the same page is asked for again.
                        ToastUtil.show(ATExpertLibraryActivity.this, "请检查网络连接", 0);
                        mLvExpertLibrary.onRefreshComplete();
                        // The String parameter pNo hides the int field, so the field is reached
                        // through the outer instance. Stepping it back means the next pull-up asks
                        // for the failed page again. For example, a failed page 3 leaves pNo at 2.
                        // Page 1 is never lowered below 1.
                        if (ATExpertLibraryActivity.this.pNo > 1) {
                            ATExpertLibraryActivity.this.pNo--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed as a JSON array of experts. A null result is treated
                        // as no matches.
                        List<ATExpertLibraryData> datas = JsonUtil.parseJsonToList(response, new com.google.gson.reflect.TypeToken<List<ATExpertLibraryData>>() {
                        }.getType());
                        if (datas != null) {
                            // New rows are added to the end, so pull-up pages pile up. Callers
                            // that start a fresh query clear expertList before requesting.
                            expertList.addAll(datas);
                        } else {
                            ToastUtil.show(ATExpertLibraryActivity.this, "未找到相关专家", 0);
                        }
                        // The adapter is refreshed even when nothing was parsed. After a filter
                        // tap that cleared the list, the screen then shows an empty list along
                        // with the toast.
                        expertListAdapter.setDataListAndRefresh(expertList); //数据刷新
                        mLvExpertLibrary.onRefreshComplete(); //结束刷新
                        // A filter choice starts a load while its popup is still open, so the
                        // popup is closed here once the results arrive.
                        if (popArea != null && popArea.isShowing()) {
                            popArea.dismiss();
                        }
                        if (popMajor != null && popMajor.isShowing()) {
                            popMajor.dismiss();
                        }
                        if (popSort != null && popSort.isShowing()) {
                            popSort.dismiss();
                        }
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The three filter bars share this handler and are told apart by view id.
        int viewId = v.getId();
        if (viewId == R.id.lly_quanguo_Expert) {
            if (popArea == null) {
                // The area popup fills the width and is 345dp tall, converted to pixels for the
                // current screen density.
                popArea = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 345));
                popArea.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                popArea.setFocusable(true);
                View popView = LayoutInflater.from(this).inflate(R.layout.pop_expert_library_area, null);
                ListView lvAreaNation = popView.findViewById(R.id.lv_pop_expert_library_nation);//省列表
                ListView lvAreaProvince = popView.findViewById(R.id.lv_pop_expert_library_province);//市列表
                ListView lvAreaCity = popView.findViewById(R.id.lv_pop_expert_library_city);//县列表
                TextView tvPopProvince = popView.findViewById(R.id.tv_pop_expert_library_province);//标头（省）
                TextView tvPopCity = popView.findViewById(R.id.tv_pop_expert_library_city);//标头（市）
                TextView tvPopCountry = popView.findViewById(R.id.tv_pop_expert_library_country);//标头（县）
                // Connects the three cascading lists and their header labels before the view is
                // attached to the popup.
                setAreaListView(lvAreaNation, lvAreaProvince, lvAreaCity, tvPopProvince, tvPopCity, tvPopCountry);
                popArea.setContentView(popView);
            }
            // A second tap on the same bar closes the popup instead of opening another one.
            if (popArea.isShowing()) {
                popArea.dismiss();
            } else {
                popArea.showAsDropDown(mLlyQuanguoExpert);
            }
        } else if (viewId == R.id.lly_zhuanye_Expert) {
            if (popMajor == null) {
                popMajor = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popMajor.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                popMajor.setFocusable(true);
                View popView = LayoutInflater.from(this).inflate(R.layout.pop_expert_library_major, null);
                ListView lvSpeciality = popView.findViewById(R.id.lv_pop_expert_library_major);
                String[] items = {"种植业", "畜牧兽医", "农机化", "水产", "综合站"};
                lvSpeciality.setAdapter(new ArrayAdapter(ATExpertLibraryActivity.this, R.layout.item_pop_area_text, items));
                popMajor.setContentView(popView);
                lvSpeciality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row layout's root is a TextView, so the chosen industry is its
                        // displayed text, and that text is sent as the industry filter.
                        industryName = ((TextView) view).getText().toString();
                        expertList.clear();
                        whoNeedRefresh = 2;
                        pNo = 1;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", industryName, "", "");
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
            }
            if (popMajor.isShowing()) {
                popMajor.dismiss();
            } else {
                popMajor.showAsDropDown(mLlyZhuanyeExpert);
            }
        } else if (viewId == R.id.lly_paixu_Expert) {
            if (popSort == null) {
                popSort = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popSort.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                popSort.setFocusable(true);
                // Reuses the single-list layout of the industry popup, only with the two sort
                // labels.
                View popSortView = LayoutInflater.from(this).inflate(R.layout.pop_expert_library_major, null);
                ListView lvSort = popSortView.findViewById(R.id.lv_pop_expert_library_major);
                String[] items = {"综合排序", "咨询人数"};
                lvSort.setAdapter(new ArrayAdapter<String>(this, R.layout.item_pop_area_text, items));
                popSort.setContentView(popSortView);
                lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Stored 1-based, so the first entry gives 1 and the second gives 2.
                        sortType = position + 1;
                        expertList.clear();
                        whoNeedRefresh = 3;
                        pNo = 1;
                        getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", "");
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
            }
            if (popSort.isShowing()) {
                popSort.dismiss();
            } else {
                popSort.showAsDropDown(mLlyPaixuExpert);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 为列表设置adapter、默认内容、切换内容
     */
    private void setAreaListView(ListView lvAreaNation, final ListView lvAreaProvince, final ListView lvAreaCity, final TextView tvProvince, final TextView tvCity, final TextView tvCountry) {
        // Each adapter is stored in its field as it is assigned, because the item handlers and
        // getAddressDataFromNet read those fields later.
        lvAreaNation.setAdapter(provincesAdapter = new ATProvincesAdapter(this));
        lvAreaProvince.setAdapter(citiesAdapter = new ATCitiesAdapter(this));
        lvAreaCity.setAdapter(countiesAdapter = new ATCountiesAdapter(this));

        //省列表点击事件
        lvAreaNation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView clickedView = (TextView) view;
                // Tapping a row that is already selected does nothing except the tracking call.
                if (!clickedView.isSelected()) {
                    // The tapped name is marked true and every other key in the adapter's map is
                    // marked false, so at most one province is flagged at a time.
                    Map<String, Boolean> map = provincesAdapter.map;
                    Set<String> set = map.keySet();
                    for (String proName : set) {
                        if (clickedView.getText().toString().equals(proName)) {
                            map.put(proName, true);
                        } else {
                            map.put(proName, false);
                        }
                    }
                    provincesAdapter.notifyDataSetChanged();
                    provinceName = clickedView.getText().toString().trim();

                    // An empty city asks the server for the cities of this province, and the
                    // response fills the middle list.
                    getAddressDataFromNet(clickedView.getText().toString().trim(), "");

                    // Picking a new province after a city or county was chosen empties the county
                    // list and restores the placeholder labels, so no stale lower level stays
                    // shown. For example, a tap on a province, then a city, then another province
                    // leaves the headers as the new province, 市 and 县（区）.
                    if (preClickedArea == COUNTY_CLICKED || preClickedArea == CITY_CLICKED) {
                        countiesAdapter.setDataListAndNotify(new ArrayList<String>());
                        countryName = "县（区）";
                        cityName = "市";
                    }
                    preClickedArea = PROVINCE_CLICKED;
                    tvProvince.setText(provinceName);
                    tvCity.setText(cityName);
                    tvCountry.setText(countryName);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //市列表点击事件
        lvAreaProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView clickedView = (TextView) view;
                if (!clickedView.isSelected()) {
                    Map<String, Boolean> map = citiesAdapter.map;
                    Set<String> set = map.keySet();
                    for (String cityNam : set) {
                        if (clickedView.getText().toString().equals(cityNam)) {
                            map.put(cityNam, true);
                        } else {
                            map.put(cityNam, false);
                        }
                    }
                    citiesAdapter.notifyDataSetChanged();
                    cityName = clickedView.getText().toString().trim();

                    // Asks for the counties of the chosen city, using the province saved by the
                    // earlier province tap.
                    getAddressDataFromNet(provinceName, clickedView.getText().toString().trim());

                    // Only the county label is reset here. The county list is replaced when this
                    // request's response arrives.
                    if (preClickedArea == COUNTY_CLICKED) {
                        countryName = "县（区）";
                    }
                    preClickedArea = CITY_CLICKED;
                    tvProvince.setText(provinceName);
                    tvCity.setText(cityName);
                    tvCountry.setText(countryName);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //县列表点击事件
        lvAreaCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView clickedView = (TextView) view;
                if (!clickedView.isSelected()) {
                    Map<String, Boolean> map = countiesAdapter.map;
                    Set<String> set = map.keySet();
                    for (String countryNam : set) {
                        if (clickedView.getText().toString().equals(countryNam)) {
                            map.put(countryNam, true);
                        } else {
                            map.put(countryNam, false);
                        }
                    }
                    countiesAdapter.notifyDataSetChanged();
                    // Picking a county completes the cascade, so this is the only area tap that
                    // reloads the expert list.
                    countryName = clickedView.getText().toString().trim();
                    preClickedArea = COUNTY_CLICKED;
                    tvProvince.setText(provinceName);
                    tvCity.setText(cityName);
                    tvCountry.setText(countryName);

                    // For the four listed province names, the province's own name is sent as City.
                    // For example, with province P, city C and county K it becomes
                    // "Province":"P","City":"P","County":"K" instead of "City":"C".
                    if (provinceName.equals("北京市") || provinceName.equals("上海市") || provinceName.equals("天津市") || provinceName.equals("重庆市")) {
                        address = "\"Province\":\"" + provinceName + "\",\"City\":\"" + provinceName + "\",\"County\":\"" + countryName + "\"";
                    } else {
                        address = "\"Province\":\"" + provinceName + "\",\"City\":\"" + cityName + "\",\"County\":\"" + countryName + "\"";
                    }

                    // Starts a fresh area-filtered query from page 1 and marks whoNeedRefresh as
                    // 1, so later pulls reuse address.
                    expertList.clear();
                    whoNeedRefresh = 1;
                    pNo = 1;
                    getExpertsDataFromNet(pNo + "", pSize + "", "1", "", "", address);
                    LogUtil.e("address=" + address);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 获取省下的市或市下的县列表
     */
    private void getAddressDataFromNet(final String province, final String city) {
        // The same endpoint serves both levels. With city empty it lists the cities of a province;
        // otherwise it lists the counties of that city.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/farmnanny/mobile/position/findNames.shtml")
                .addParams("province", province)
                .addParams("city", city)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(ATExpertLibraryActivity.this, "请检查网络连接", 0);
                        // Whichever list this request was meant to fill is emptied, so it does not
                        // keep entries from an earlier choice.
                        if ("".equals(city)) {
                            citiesAdapter.setDataListAndNotify(new ArrayList<String>());
                        } else {
                            countiesAdapter.setDataListAndNotify(new ArrayList<String>());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed into ATAddressBean and its getPosition list holds the
                        // names. The list may be null, and is logged and passed on as it is.
                        List<String> addrList = JsonUtil.parseJsonToBean(response, ATAddressBean.class).getPosition();
                        if (addrList != null) {
                            LogUtil.e("addressList=" + addrList.toString());
                        } else {
                            LogUtil.e("addressList==null");
                        }
                        if ("".equals(city)) {
                            // provinceName is set again from the requested province, so the later
                            // city and county taps build on the province this list belongs to.
                            provinceName = province;
                            citiesAdapter.setDataListAndNotify(addrList);
                        } else {
                            countiesAdapter.setDataListAndNotify(addrList);
                        }
                    }
                });
    }
}
