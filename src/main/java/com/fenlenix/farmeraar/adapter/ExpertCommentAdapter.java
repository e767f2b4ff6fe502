/*
 * Binds evaluation beans to rows of item_expert_evaluation. Name, time and text go into three
 * TextViews, and the avatar is loaded through ImageUtil or set to a bundled drawable. setData
 * replaces the list, turning null into empty, and refreshes.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ExpertInfoBean;
import com.fenlenix.farmeraar.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/** Users' comments on an expert: avatar, name, time and text. */
public class ExpertCommentAdapter extends BaseAdapter {
    private final Context context;
    private List<ExpertInfoBean.EvaluationBean> data = new ArrayList<>();

    public ExpertCommentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExpertInfoBean.EvaluationBean> data) {
        this.data = data == null ? new ArrayList<ExpertInfoBean.EvaluationBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_evaluation, parent, false);
        }
        // The views are looked up by id on every bind, since no holder is kept on the row.
        ExpertInfoBean.EvaluationBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.txt_evaluation_name)).setText(bean.getAccountName());
        ((TextView) convertView.findViewById(R.id.txt_evaluation_time)).setText(bean.getTime());
        ((TextView) convertView.findViewById(R.id.txt_evaluation_content)).setText(bean.getContent());
        ImageView head = convertView.findViewById(R.id.img_evaluation_head);
        // Both branches set the image, because a recycled row may still show the previous row's
        // picture. A non-empty address goes to ImageUtil.loadAccountPic; a null or empty one gets
        // the bundled default drawable.
        if (!TextUtils.isEmpty(bean.getAccountPic())) {
            ImageUtil.loadAccountPic(context, head, bean.getAccountPic());
        } else {
            head.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        return convertView;
    }
}
