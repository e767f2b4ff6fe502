/*
 * Lets the user pick one industry from a fixed list and returns the choice to the caller. init
 * fills the adapter with six hard-coded CommunityBean names, and tapping a row sends that bean
 * back under CLICK_INDUSTRY_ITEM with result code RESULT_CODE_FOR_INDUSTRY, then finishes. The
 * activity's beans list and the adapter's copy hold the same entries in the same order, so the
 * tapped position indexes both.
 */
package com.fenlenix.farmeraar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.CommunityBean;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class IndustrySelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView lvCommunityList;
    private CommunityAdapter mCommunityAdapter;
    private List<CommunityBean> beans;
    private TitleBar mTitleBar;
    /**
     * Custom result code that callers check instead of RESULT_OK.
     */
    public static final int RESULT_CODE_FOR_INDUSTRY=1040;
    /**
     * Extra key under which the chosen CommunityBean is returned.
     */
    public static final String CLICK_INDUSTRY_ITEM="select_item";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        lvCommunityList = (ListView) findViewById(R.id.lv_community_list);
        mTitleBar = (TitleBar) findViewById(R.id.tb_title);
        setSearchName();
        // The adapter must exist before getDataFromNet, which pushes the list into it.
        mCommunityAdapter = new CommunityAdapter();
        lvCommunityList.setAdapter(mCommunityAdapter);
        getDataFromNet();
    }

    /**
     * Builds the six names locally; no request is made.
     */
    private void getDataFromNet() {
        beans = new ArrayList<>();
        beans.add(new CommunityBean("种植业"));
        beans.add(new CommunityBean("畜牧兽医"));
        beans.add(new CommunityBean("水产"));
        beans.add(new CommunityBean("大田"));
        beans.add(new CommunityBean("养殖"));
        beans.add(new CommunityBean("菌类"));
        // The adapter copies the entries into its own list, so later changes to beans are not
        // shown.
        mCommunityAdapter.setBeanList(beans);
    }

    private void setSearchName() {
        lvCommunityList.setOnItemClickListener(this);
        mTitleBar.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The shown code adds no header rows, so the position matches the beans index. Example:
        // tapping the third row returns "水产".
        CommunityBean bean = beans.get(position);
        Intent intent = new Intent();
        intent.putExtra(CLICK_INDUSTRY_ITEM, bean);
        setResult(RESULT_CODE_FOR_INDUSTRY, intent);
        finish();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }


    class CommunityAdapter extends BaseAdapter {

        /**
         * Starts empty, so getCount is 0 until setBeanList runs.
         */
        private List<CommunityBean> beanList = new ArrayList<>();

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_community_view, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CommunityBean bean = beanList.get(position);
            holder.tvCommunity.setText(bean.comunityName);
            return convertView;
        }

        /**
         * A null list is ignored; otherwise the contents are replaced and the list view refreshed.
         */
        public void setBeanList(List<CommunityBean> beanList) {
            if (beanList != null) {
                this.beanList.clear();
                this.beanList.addAll(beanList);
                notifyDataSetChanged();
            }
        }

        class ViewHolder {
            TextView tvCommunity;

            ViewHolder(View itemView) {
                tvCommunity = (TextView) itemView.findViewById(R.id.tv_community);
            }
        }
    }
}
