/*
 * Shows experts in a list, each row with a circular photo and the name from an ExpertDes entry.
 * Rows are recycled through a ViewHolder stored as the view's tag. The photo is loaded through
 * ImageUtil from a fixed server prefix joined to the entry's photo path.
 */
package com.fenlenix.farmeraar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ExpertDes;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.view.CircleImageView;

import java.util.ArrayList;

public class ExpertListAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<ExpertDes> lists;
    /**
     * No separator is added when joining, so a photo path such as /img/a.jpg is appended to this
     * prefix as is.
     */
    private String http="http://203.0.113.21/atemanage";

    public ExpertListAdapter(FragmentActivity context, ArrayList<ExpertDes> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; the list is held by reference, so the caller's changes show
        // after notifyDataSetChanged.
        return lists == null ? 0 :lists.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ExpertListAdapter.ViewHolder holder;
        // Views are looked up only when a row view is first inflated; recycled views reuse the
        // holder kept in their tag.
        if (convertView==null){
            holder=new ExpertListAdapter.ViewHolder();
            convertView = View.inflate(context,R.layout.item_experts,null);
            holder.expert_Pic=convertView.findViewById(R.id.civ_expert_item);
            holder.expert_Name=convertView.findViewById(R.id.tv_expert_name);
            holder.iv_expert_State=convertView.findViewById(R.id.iv_expert_State);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.expert_Name.setText(lists.get(position).getName());

        ImageUtil.load(context,holder.expert_Pic,http+lists.get(position).getPhoto());

        return convertView;
    }
    class ViewHolder{
        CircleImageView expert_Pic;
        TextView expert_Name;
        ImageView iv_expert_State;
    }
}
