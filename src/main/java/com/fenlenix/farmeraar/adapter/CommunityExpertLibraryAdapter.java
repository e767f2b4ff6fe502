/*
 * Binds expert entries into list rows showing photo, technical title, a role label taken from
 * isChief, work unit, post category, industry and name. A tap on a row opens
 * ExpertMainInfoActivity with the expert's account id and record id. setData supplies the entries
 * and ignores null, so the list starts empty and keeps its earlier data when given null. The
 * constructor stores the askexpert flag and reads accountid once.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.ExpertMainInfoActivity;
import com.fenlenix.farmeraar.bean.CommunityExpertInfoBean;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommunityExpertLibraryAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount and getView need no null check before setData.
     */
    private List<CommunityExpertInfoBean.ExpertListBean> list = new ArrayList<>();
    private Context context;
    boolean askexpert;

    public CommunityExpertLibraryAdapter(Context context, boolean askexpert) {
        this.context = context;
        this.askexpert = askexpert;
        // Read once when the adapter is created, with -1 passed as the default, and never
        // refreshed afterwards.
        accountid = SPUtil.getInt(context, "accountId", -1);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final CommunityExpertInfoBean.ExpertListBean resultBean = list.get(i);
        ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so the layout_ attributes on the row's root element are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_plantexpertinfo, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
//        专家头像
        String photo = resultBean.getPhoto();
        if (!TextUtils.isEmpty(photo)) {
            // The photo value is a path that is appended to the portal's mobile base URL, for
            // example "/p/1.png" is loaded as the base followed by "/p/1.png".
            Glide.with(context)
                    .load("http://portal.example/mobile" + photo)
                    .placeholder(R.drawable.zhuanjia_tx_icon)
                    .into(holder.experticon);
        } else {
            holder.experticon.setImageResource(R.drawable.zhuanjia_tx_icon);
        }
//        专家职称

        String tecTitle = resultBean.getTecTitle();
        // An empty technical title shows a fallback text rather than being left blank, so a
        // recycled row does not keep the previous expert's title.
        if (!TextUtils.isEmpty(tecTitle)) {
            holder.zhicheng.setText(tecTitle);
        } else {
            holder.zhicheng.setText("暂无");
        }

        int isChief = resultBean.getIsChief();
        // Only values 1 to 3 set a label. Any other value clears txtType.
        switch (isChief) {
            case 1:
                holder.txtType.setText("首席");
                break;
            case 2:
                holder.txtType.setText("岗位科学家");
                break;
            case 3:
                holder.txtType.setText("实验站站长");
                break;
            default:
                holder.txtType.setText("");
                break;
        }
//        工作单位
        String workUnit = resultBean.getWorkUnit();
        // An empty work unit shows the same fallback text as an empty title.
        if (!TextUtils.isEmpty(workUnit)) {
            holder.organization.setText(workUnit);
        } else {
            holder.organization.setText("暂无");
        }
//        专家擅常作物(产业名称)
        String boardIndustry = resultBean.getBoardIndustry();
//        岗位类别
        String posts = resultBean.getPosts();
        // An empty post category clears the field, so a recycled row does not keep the previous
        // expert's value.
        if(!TextUtils.isEmpty(posts)){
            holder.txtGangweileibie.setText(posts);
        }else {
            holder.txtGangweileibie.setText("");
        }
        // A non-empty industry is shown after a fixed label prefix, and an empty one clears the
        // field.
        if (!TextUtils.isEmpty(boardIndustry)) {
            holder.experttype.setText("产业类型："+boardIndustry);
        } else {
            holder.experttype.setText("");
        }

        //        专家姓名
        holder.name.setText(resultBean.getName());
        // The listener is replaced on each bind and captures this row's bean, so a recycled row
        // opens the expert it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ExpertMainInfoActivity.class)
                        .putExtra("expertaccountid", resultBean.getAccountId())
                        .putExtra("id", resultBean.getId()));
            }
        });

        return view;
    }

    /**
     * Final, so only the constructor assigns it.
     */
    private final int accountid;

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter.
     */
    class ViewHolder {
        private CircleImageView experticon;
        private TextView txtType;
        private TextView name;
        private TextView zhicheng;
        private TextView organization;
        private TextView experttype;
        private TextView txtGangweileibie;

        ViewHolder(View view) {
            experticon = (CircleImageView) view.findViewById(R.id.experticon);
            txtType = (TextView) view.findViewById(R.id.txt_type);
            name = (TextView) view.findViewById(R.id.name);
            zhicheng = (TextView) view.findViewById(R.id.zhicheng);
            organization = (TextView) view.findViewById(R.id.organization);
            experttype = (TextView) view.findViewById(R.id.experttype);
            txtGangweileibie = view.findViewById(R.id.txt_gangweileibie);
        }
    }

    /**
     * A non-null list is stored itself, not copied, and the rows are redrawn. A null list leaves
     * both the data and the display unchanged.
     */
    public void setData(List<CommunityExpertInfoBean.ExpertListBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
}
