/*
 * Runs a three-level province → city → district picker by stacking instances of the same activity.
 * An intent extra (default: city) sets the level of each instance, and the level decides the
 * toolbar title, which LocationDBFactory query fills the list, and how rows are drawn and clicks
 * handled. Picking a province or city starts the next level for a result and passes the ids, names
 * and codes chosen so far. Picking a district posts a LocationEventBus event with all names and
 * codes, sets RESULT_OK and finishes. onActivityResult then closes the parent levels in turn.
 */
package com.ralnora.farmcourses.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.entity.provinceList;
import com.ralnora.farmcourses.entity.event.LocationEventBus;
import com.ralnora.farmcourses.entity.response.LocationResp;
import com.ralnora.farmcourses.ngonline.model.NGCityResponseBo;
import com.ralnora.farmcourses.ngonline.model.NGProvinceResponseBo;
import com.ralnora.farmcourses.ngonline.model.NGRegionResponseBo;
import com.normetix.dbutil.LocationDBFactory;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends BaseActivity {

    /**
     * Intent extra keys passed between levels. Ids travel as strings and are parsed back to int;
     * codes are passed alongside them for the final event.
     */
    public static final String BUNDLE_KEY_SELECT_TYPE = "select_type";
    public static final String BUNDLE_KEY_SELECT_PROVINCE_NAME = "select_province_name";
    public static final String BUNDLE_KEY_SELECT_PROVINCE_ID = "select_province_id";
    public static final String BUNDLE_KEY_SELECT_CITY_NAME = "select_city_name";
    public static final String BUNDLE_KEY_SELECT_CITY_ID = "select_city_id";

    public static final String BUNDLE_KEY_SHOW_ALL_REGION_ITEM = "show_all_region_item";

    public static final String BUNDLE_KEY_SELECT_PROVINCE_CODE = "select_province_code";
    public static final String BUNDLE_KEY_SELECT_CITY_CODE = "select_city_code";
    /**
     * Values for BUNDLE_KEY_SELECT_TYPE; each instance handles exactly one level.
     */
    public static final int TYPE_PROVICENAME = 0;
    public static final int TYPE_CITY = 1;
    public static final int TYPE_REGION = 2;

    private ListView locationListView;
    private MyAdapter adapter;
    /**
     * Untyped list whose elements depend on the level: provinceList, LocationResp.City or
     * LocationResp.Region. The adapter and click handler cast by the same level, so the list
     * contents and selectedtType must match.
     */
    private List locationList;
    private String selectProvinceID;
    private String selectProvinceName;
    private String selectCityName;
    private String selectCityId;

    /**
     * Read once in initUI. It controls the title, the data source, row binding, the click action
     * and the result handling.
     */
    private int selectedtType;

    /**
     * The only request code used to start a child level; onActivityResult reacts to nothing else.
     */
    public static final int REGION_CODE_REQUEST = 0x00A1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_select_location);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        // A missing extra means city level. A value outside 0–2 keeps the default title and loads
        // no data, so the list stays empty.
        selectedtType = getIntent().getIntExtra(BUNDLE_KEY_SELECT_TYPE, TYPE_CITY);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        selectProvinceID = getIntent().getStringExtra(BUNDLE_KEY_SELECT_PROVINCE_ID);
        selectProvinceName = getIntent().getStringExtra(BUNDLE_KEY_SELECT_PROVINCE_NAME);
        selectCityId = getIntent().getStringExtra(BUNDLE_KEY_SELECT_CITY_ID);
        selectCityName = getIntent().getStringExtra(BUNDLE_KEY_SELECT_CITY_NAME);
        switch (selectedtType) {
            case TYPE_PROVICENAME: {
                toolbar.setTitle("选择所在省");
                break;
            }
            case TYPE_CITY: {
                toolbar.setTitle("选择所在市");
                break;
            }
            case TYPE_REGION: {
                toolbar.setTitle("选择所在区/县");
                break;
            }
        }
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        locationListView = (ListView) findViewById(R.id.list_location);
        locationList = new ArrayList();
        adapter = new MyAdapter(context);
        // The adapter is attached before any data is set; its list is null until setMlist, so
        // getCount reports 0.
        locationListView.setAdapter(adapter);
        if (selectedtType == TYPE_PROVICENAME) {
            locationList = NGProvinceResponseBo.transform2ProvinceViewModel(LocationDBFactory.getAllProvinces());
            adapter.setMlist(locationList);
            adapter.notifyDataSetChanged();
        } else if (selectedtType == TYPE_CITY) {
            // The province id extra must be a numeric string; a null or non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            locationList = NGCityResponseBo.transform2CityViewModel(LocationDBFactory.getCityListByProvinceId(Integer.parseInt(selectProvinceID)));
            adapter.setMlist(locationList);
            adapter.notifyDataSetChanged();
        } else if(selectedtType == TYPE_REGION){
            // The city id comes from the city level as "" + getCityId(), so it parses back to the
            // same number.
            locationList = NGRegionResponseBo.transform2RegionViewModel(LocationDBFactory.getRegionListByCiyId(Integer.parseInt(selectCityId)));
            adapter.setMlist(locationList);
            adapter.notifyDataSetChanged();
        }
        locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (selectedtType == TYPE_PROVICENAME) {
                    // position indexes locationList, which is the same list the adapter draws, so
                    // the clicked row and the item match.
                    provinceList bean = (provinceList) locationList.get(position);
                    Intent intent = new Intent(context, SelectLocationActivity.class);
                    intent.putExtra(BUNDLE_KEY_SELECT_TYPE, TYPE_CITY);
                    intent.putExtra(BUNDLE_KEY_SELECT_PROVINCE_ID, "" + bean.getProvinceId());
                    intent.putExtra(BUNDLE_KEY_SELECT_PROVINCE_NAME, "" + bean.getProvinceName());
                    intent.putExtra(BUNDLE_KEY_SELECT_PROVINCE_CODE, bean.getProvinceCode());

                    startActivityForResult(intent, REGION_CODE_REQUEST);
                } else if (selectedtType == TYPE_CITY) {
                    LocationResp.City bean = (LocationResp.City) locationList.get(position);
                    // The province code is read from this instance's own intent and forwarded,
                    // because the region level has no other way to get it.
                    String privinceCode = getIntent().getStringExtra(BUNDLE_KEY_SELECT_PROVINCE_CODE);
                    Intent intent = new Intent(context, SelectLocationActivity.class);
                    intent.putExtra(BUNDLE_KEY_SELECT_TYPE, TYPE_REGION);
                    intent.putExtra(BUNDLE_KEY_SELECT_CITY_ID, "" + bean.getCityId());
                    intent.putExtra(BUNDLE_KEY_SELECT_CITY_NAME, "" + bean.getCityName());
                    intent.putExtra(BUNDLE_KEY_SELECT_PROVINCE_ID, selectProvinceID);
                    intent.putExtra(BUNDLE_KEY_SELECT_PROVINCE_NAME, selectProvinceName);
                    intent.putExtra(BUNDLE_KEY_SELECT_PROVINCE_CODE,privinceCode);
                    intent.putExtra(BUNDLE_KEY_SELECT_CITY_CODE,bean.getCityCode());

                    startActivityForResult(intent, REGION_CODE_REQUEST);
                } else if (selectedtType == TYPE_REGION) {
                    LocationResp.Region bean = (LocationResp.Region) locationList.get(position);
                    String privinceCode = getIntent().getStringExtra(BUNDLE_KEY_SELECT_PROVINCE_CODE);
                    String cityCode = getIntent().getStringExtra(BUNDLE_KEY_SELECT_CITY_CODE);
                    // The province and city names come from the intent, and the region name is
                    // trimmed. The event carries the name and code for all three levels under the
                    // tag "location_did_change".
                    EventBus.getDefault().post(new LocationEventBus("location_did_change", selectProvinceName, selectCityName, bean.getRegionName().trim(), privinceCode, cityCode, bean.getRegionCode()));
                    // RESULT_OK is what makes the city-level parent close itself in
                    // onActivityResult.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * 获取区/县列表
     */
    private void getRegionList() {
        // Loads districts from the server instead of the local database and replaces the list
        // shown. The response is cast to LocationResp without a check; on failure the server's
        // message is shown as a toast.
        mDataInterface.getRegionList(context, selectCityId, new HttpResponse2(LocationResp.class) {
            @Override
            public void onSuccess(Object bean) {
                LocationResp response = (LocationResp) bean;
                locationList = response.getContent().getRegionList();
                adapter.setMlist(locationList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(context, errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A district pick unwinds the stack. The city level passes RESULT_OK up and finishes; the
        // province level finishes without setting a result, so its caller gets the default
        // RESULT_CANCELED. If a child returns without RESULT_OK (for example after Back), this
        // level stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REGION_CODE_REQUEST: {
                    if (selectedtType == TYPE_CITY) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        finish();
                    }
                    break;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Stored as the row view's tag so recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public TextView title;
    }

    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List mlist;

        /**
         * Stores the reference as given; callers must follow with notifyDataSetChanged to redraw.
         */
        public void setMlist(List mlist) {
            this.mlist = mlist;
        }

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mlist == null ? 0 : mlist.size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // The row is inflated with a null parent, so layout params from its root are not
                // applied against the ListView.
                convertView = mInflater.inflate(R.layout.item_list_location, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cast follows the level: province rows show getProvinceName, city rows
            // getCityName, region rows getRegionName. Unknown levels return the row without
            // setting its text.
            if (selectedtType == TYPE_PROVICENAME) {
                provinceList bean = (provinceList) mlist.get(position);
                holder.title.setText(bean.getProvinceName());
            } else if (selectedtType == TYPE_CITY) {
                LocationResp.City bean = (LocationResp.City) mlist.get(position);
                holder.title.setText(bean.getCityName());
            } else if(selectedtType == TYPE_REGION){
                LocationResp.Region bean = (LocationResp.Region) mlist.get(position);
                holder.title.setText(bean.getRegionName());
            }
            return convertView;
        }
    }
}
