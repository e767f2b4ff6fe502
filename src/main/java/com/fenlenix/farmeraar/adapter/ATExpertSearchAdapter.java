/*
 * Backs the expert search results list on the search screen. Each row shows name, consultation
 * count, organization and degree, service area, specialty, photo and an online label. Tapping the
 * describe text opens the expert detail screen with the item's id. The list is fixed at
 * construction and the adapter has no method to swap it, so the rows reflect whatever that same
 * list holds when the list redraws. Rows are reused through a ViewHolder stored in the view tag.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.ATExpertInfoActivity;
import com.fenlenix.farmeraar.activity.ATExpertSearchActivity;
import com.fenlenix.farmeraar.bean.ATExpertLibraryData;
import com.fenlenix.farmeraar.bean.ServiceAreaBean;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ATExpertSearchAdapter extends BaseAdapter {
    /**
     * The search screen serves as the context for inflating rows, loading images and starting the
     * detail screen.
     */
    private final ATExpertSearchActivity context;
    /**
     * Given at construction and never replaced. It must be non-null, because getCount reads its
     * size directly.
     */
    private final List<ATExpertLibraryData> datas;
    private static final String TAG = ATExpertSearchAdapter.class.getSimpleName();

    public ATExpertSearchAdapter(ATExpertSearchActivity context, List<ATExpertLibraryData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its child views are kept in the holder set as its tag.
        // Recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.list_item_activity_expert, null);
            holder.tvOnlineOffline = (TextView) convertView.findViewById(R.id.tv_item_online_offline);
            holder.tvDescribe = (TextView) convertView.findViewById(R.id.tv_list_item_expert_describe);
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_item_expert_pic);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_expert_name);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_item_expert_review_count);
            holder.tvAddressDegree = convertView.findViewById(R.id.tv_item_expert_address_degree);

            holder.tvServiceArea = (TextView) convertView.findViewById(R.id.tv_item_expert_service_area);
            holder.tvPro = (TextView) convertView.findViewById(R.id.tv_item_expert_professional);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(datas.get(position).getName());
        holder.tvCount.setText("咨询人数：" + datas.get(position).getShuliang());

        String degree = datas.get(position).getDegree();
        if (TextUtils.isEmpty(degree)) {
            holder.tvAddressDegree.setText(datas.get(position).getOrgname());

        } else {
            // Example: organization X with degree Y reads "X / Y", while an empty degree leaves
            // only X.
            holder.tvAddressDegree.setText(datas.get(position).getOrgname() + " / " + degree);
        }
        String serviceArea = datas.get(position).getServiceArea();
        if (TextUtils.isEmpty(serviceArea)) {

            holder.tvServiceArea.setText("服务区域：");

        } else if ("null".equals(serviceArea)) {

            holder.tvServiceArea.setText("服务区域：");

        } else {

            // A value starting with [{ is parsed as a JSON list, and only its first entry's
            // province, city and county are joined directly, e.g. A, B and C give 服务区域：ABC. Any
            // other value is shown unchanged.
            if (serviceArea.startsWith("[{")) {

                List<ServiceAreaBean> serviceAreaBeans = JsonUtil.parseJsonToList(serviceArea,
                        new TypeToken<List<ServiceAreaBean>>() {
                        }.getType());

                String province = serviceAreaBeans.get(0).getProvince();
                String city = serviceAreaBeans.get(0).getCity();
                String county = serviceAreaBeans.get(0).getCounty();
                holder.tvServiceArea.setText("服务区域：" + province + city + county);


            } else {
                holder.tvServiceArea.setText("服务区域：" + serviceArea);
            }
        }
        if (TextUtils.isEmpty(datas.get(position).getIndustry())) {
            holder.tvPro.setText("专业：");
        } else {
            holder.tvPro.setText("专业："+datas.get(position).getIndustry());
        }
        // The photo path is appended to a fixed server prefix.
        ImageUtil.load(context, holder.ivPic,"http://203.0.113.21/atemanage"+datas.get(position).getPhoto());
        // The online label depends only on position: the first three rows read 在线 and are
        // selected, and the rest read 离线.
        if (position <= 2) {
            holder.tvOnlineOffline.setText("在线");
            holder.tvOnlineOffline.setSelected(true);
        } else {
            holder.tvOnlineOffline.setText("离线");
            holder.tvOnlineOffline.setSelected(false);
        }
        // Re-bound on every getView, so a recycled row opens the item that is now at its position.
        setListener(holder.tvDescribe, datas, position);

        return convertView;
    }
    private void setListener(TextView tvDescribe, final List<ATExpertLibraryData> datas, final int position) {
        tvDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final ATExpertLibraryData data;
                data = datas.get(position);

                Bundle bundle = new Bundle();


                // The detail screen gets the id as a string under the key id, e.g. 57 becomes
                // "57", and the id is also logged.
                bundle.putCharSequence("id", data.getId() + "");
                LogUtil.e("Lib,id=" + data.getId());
                Intent intent = new Intent(context, ATExpertInfoActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
    /**
     * Caches one row's child views, set once when the row is inflated.
     */
    private class ViewHolder {
        private ImageView ivPic;
        private TextView tvOnlineOffline;
        private TextView tvDescribe;
        private TextView tvName;
        private TextView tvCount;
        private TextView tvAddressDegree;
        private TextView tvServiceArea;
        private TextView tvPro;
    }
}
