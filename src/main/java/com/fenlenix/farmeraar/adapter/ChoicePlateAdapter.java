/*
 * Shows forum boards in a list. Each row has an icon, name, chief expert, article count,
 * popularity and a follow button whose label and selected state follow the board's follow flag.
 * getView only displays state: a tap on the button goes to the listener set with
 * setFollowListener, along with the position, the button and the flag as it was when the row was
 * bound.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ChoicePlateAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount is 0 before setData; getView indexes it directly by position.
     */
    private List<ChoicePlateBean.ResultBean> list = new ArrayList<>();
    public ChoicePlateAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChoicePlateBean.ResultBean bean = list.get(position);
        final ViewHolder holder;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choice_plate, null,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name=bean.getForumName();//板块名称
        holder.name.setText(name);
        String icon=bean.getForumPic();//板块图标
        // An empty icon path gets the default image set explicitly, since a recycled row would
        // otherwise keep the previous board's icon.
        if (!TextUtils.isEmpty(icon)){
            ImageUtil.load(context,holder.icon,icon);
        }else {
            holder.icon.setImageResource(R.drawable.default_image);
        }
        final boolean isfocus=bean.isIsAdd();//是否关注
        int articleNum=bean.getArticleNum();//话题
        String expertName=bean.getExpertName();//首席专家
        // Without an expert name the label is shown alone, which also overwrites any name left on
        // a recycled row.
        if (!TextUtils.isEmpty(expertName)){
            holder.leader.setText("首席专家："+expertName);
        }else {
            holder.leader.setText("首席专家：");
        }

        // Numbers are concatenated into strings because TextView.setText(int) would treat the int
        // as a string resource id.
        holder.artclenum.setText("" + articleNum);

        int peopleNum=bean.getPeopleNum();//人气
        holder.follow.setText("" + peopleNum);

        // selected is true only for boards not yet followed; followed boards show the cancel label
        // and stay unselected.
        if (isfocus){//已经关注
            holder.add.setText("取消");
            holder.add.setSelected(false);

        }else {//未关注
            holder.add.setSelected(true);
            holder.add.setText("关注");
        }

        // isfocus is the value captured at bind time. Nothing here changes the bean, so the label
        // stays as it was until the data changes and the row is bound again. Without a registered
        // listener the tap only reaches the tracking call.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (followListener!=null){
                    followListener.setListener(position,holder.add,isfocus);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private CircleImageView icon;
        private TextView name;
        private TextView leader;
        private TextView artclenum;
        private TextView follow;
        private TextView add;

        ViewHolder(View v) {
            icon = (CircleImageView) v.findViewById(R.id.icon);
            name = (TextView) v.findViewById(R.id.name);
            leader = (TextView) v.findViewById(R.id.leader);
            follow = (TextView) v.findViewById(R.id.follow);
            artclenum = (TextView) v.findViewById(R.id.artclenum);
            add = (TextView) v.findViewById(R.id.add);

        }
    }


    /**
     * A null list is ignored and the previous rows stay; otherwise the given list object itself is
     * kept and the rows are redrawn.
     */
    public void setData(List<ChoicePlateBean.ResultBean> list){
        if (list!=null){
            this.list=list;
            notifyDataSetChanged();
        }

    }

    /**
     * Receives follow-button taps; null until setFollowListener is called.
     */
    public followListener followListener;

    public interface followListener {
        void setListener(int position, TextView addView,boolean isfocus);
    }
    public void setFollowListener(ChoicePlateAdapter.followListener followListener1) {
        followListener=followListener1;
    }
}
