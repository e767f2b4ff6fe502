/*
 * Binds knowledge child beans to grid cells with a title and a picture, using a bundled drawable
 * when the bean has no picture. A tap on a cell starts KnowledgeDesActivity with the bean's href,
 * title, parentType and typeid as extras. setDataAndRefresh replaces the list, turning null into
 * empty.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.KnowledgeDesActivity;
import com.fenlenix.farmeraar.bean.KnowledgeTypeData;
import com.fenlenix.farmeraar.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/** The entries of a knowledge category as a grid of pictures and titles; a tap opens the entry. */
public class KOFragmentGridAdapter extends BaseAdapter {
    private final Context context;
    private List<KnowledgeTypeData.ChildBean> list = new ArrayList<>();

    public KOFragmentGridAdapter(Context context) {
        this.context = context;
    }

    public void setDataAndRefresh(List<KnowledgeTypeData.ChildBean> list) {
        this.list = list == null ? new ArrayList<KnowledgeTypeData.ChildBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ko_grid, parent, false);
        }
        ImageView pic = convertView.findViewById(R.id.img_ko_pic);
        TextView title = convertView.findViewById(R.id.txt_ko_title);
        final KnowledgeTypeData.ChildBean childBean = list.get(position);
        title.setText(childBean.getTitle());
        // Both branches set the image, so a recycled cell never keeps the previous picture.
        if (!TextUtils.isEmpty(childBean.getPic())) {
            ImageUtil.load(context, pic, childBean.getPic());
        } else {
            pic.setImageResource(R.drawable.zanwutupian_gb_bg);
        }
        // A new listener is made on each bind and captures this row's bean, so a reused cell opens
        // the right entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys here must match the keys the receiving activity looks up.
                Intent intent = new Intent(context, KnowledgeDesActivity.class);
                intent.putExtra("href", childBean.getHref());
                intent.putExtra("title", childBean.getTitle());
                intent.putExtra("parentType", childBean.getParentType());
                intent.putExtra("typeid", childBean.getTypeid());
                // NEW_TASK lets startActivity work when context is not an Activity, such as an
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
