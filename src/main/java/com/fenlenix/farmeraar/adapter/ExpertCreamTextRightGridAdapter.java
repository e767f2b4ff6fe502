/*
 * Feeds a grid whose first cell is a fixed header and whose other cells each show one
 * ChoicePlateBean result: forum picture, forum name, expert name, follower and article counts, and
 * a highlighted background when the result is marked pressed. Positions are shifted by one against
 * the data list, so grid position p shows data entry p - 1. Clicks go to two optional callbacks,
 * one for the header and one for data cells, registered through the two overloads of
 * setOnItemOnClickListener.
 */
package com.fenlenix.farmeraar.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.fenlenix.farmeraar.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ExpertCreamTextRightGridAdapter extends BaseAdapter {

    private List<ChoicePlateBean.ResultBean> data = new ArrayList<>();

    public ExpertCreamTextRightGridAdapter() {
    }

    @Override
    public int getCount() {
        // One extra slot is added for the header: 3 results give 4 cells, and an empty list still
        // shows the header alone.
        return data.size() + 1;
    }

    @Override
    public ChoicePlateBean.ResultBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private static final int TYPE_ALL = 0;
    private static final int TYPE_LIST = 1;

    /**
     * Position 0 is always the header; reporting two view types keeps recycling from handing a
     * header view to a data cell or the reverse.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ALL;
        }
        return TYPE_LIST;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView1, ViewGroup viewGroup) {
        if (getItemViewType(position) == TYPE_ALL) {
            // The header is inflated anew on every call and convertView1 is ignored for it, so
            // each call binds a fresh click listener to the new view.
            View convertView = View.inflate(viewGroup.getContext(), R.layout.item_creamtextrightgrid_header_adapter, null);
            final AllHolder allHolder = new AllHolder(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onAllOnClickListener!=null){
                        onAllOnClickListener.onAllClick(convertView);
                    }
                }
            });
            return convertView;
        } else if (getItemViewType(position) == TYPE_LIST) {
            final ViewHolder viewHolder;
            if (convertView1 == null) {
                convertView1 = View.inflate(viewGroup.getContext(), R.layout.item_creamtextrightgrid_adapter, null);
                viewHolder = new ViewHolder(convertView1);
                convertView1.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView1.getTag();
            }
            // Subtracting one skips the header slot; for position 2 this reads data entry 1.
            final ChoicePlateBean.ResultBean ResultBean = data.get(position - 1);
            // Glide runs only for a non-empty URL; otherwise the image view is left as it is.
            if (!TextUtils.isEmpty(ResultBean.getForumPic())) {
                Glide.with(viewGroup.getContext()).load(ResultBean.getForumPic()).placeholder(R.drawable.default_image).into(viewHolder.ivName);
            }

            // Text fields are set to an empty string rather than skipped, so a recycled cell does
            // not keep the previous result's names.
            if (!TextUtils.isEmpty(ResultBean.getForumName())) {
                viewHolder.tvName.setText(ResultBean.getForumName());
            } else {
                viewHolder.tvName.setText("");
            }

            if (!TextUtils.isEmpty(ResultBean.getExpertName())) {
                viewHolder.tvShouxi.setText(ResultBean.getExpertName());
            } else {
                viewHolder.tvShouxi.setText("");
            }
            int peopleNum = ResultBean.getPeopleNum();
            // Counts get fixed Chinese suffixes appended; for example, a peopleNum of 12 shows as
            // 12 followed by the follower suffix.
            viewHolder.tvGuanzhu.setText(peopleNum+"人关注");
            int articleNum = ResultBean.getArticleNum();
            viewHolder.tvTextNum.setText(articleNum+"篇文章");

            final View finalConvertView = convertView1;
            convertView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemOnClickListener != null) {
                        // The listener gets the data index, not the grid position, so the index
                        // matches the list passed to setData.
                        onItemOnClickListener.onItemClick(finalConvertView, position - 1);
                    }
                }
            });
            // The bean's pressed flag picks one of two background shapes; it is read only here, so
            // a change to it shows after notifyDataSetChanged.
            if (ResultBean.isPress()) {
                viewHolder.ll.setBackgroundDrawable(viewGroup.getContext().getResources().getDrawable(R.drawable.shape_bg_bule_white));
            } else {
                viewHolder.ll.setBackgroundDrawable(viewGroup.getContext().getResources().getDrawable(R.drawable.shape_newgroup_edit));
            }

        }
        return convertView1;
    }


    static class ViewHolder {
        private CircleImageView ivName;
        private TextView tvName;
        private TextView tvShouxi;
        private TextView tvGuanzhu;
        private TextView tvTextNum;
        private LinearLayout ll;

        ViewHolder(View view) {
            ivName = view.findViewById(R.id.iv_name);
            tvName = view.findViewById(R.id.tv_name);
            tvShouxi = view.findViewById(R.id.tv_shouxi);
            tvGuanzhu = view.findViewById(R.id.tv_guanzhu);
            tvTextNum = view.findViewById(R.id.tv_text_num);
            ll = view.findViewById(R.id.ll);
        }
    }

    static class AllHolder {
        private LinearLayout ll;

        AllHolder(View view) {
            ll = view.findViewById(R.id.ll);
        }
    }

    /**
     * Null or empty input is ignored and the previous list stays shown; otherwise the caller's
     * list is kept by reference.
     */
    public void setData(List<ChoicePlateBean.ResultBean> data) {
        if (data != null && data.size() > 0) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    private OnItemOnClickListener onItemOnClickListener = null;

    public interface OnItemOnClickListener {
        public void onItemClick(View view, int index);
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    private OnAllOnClickListener onAllOnClickListener = null;

    public interface OnAllOnClickListener {
        public void onAllClick(View view);
    }

    /**
     * This overload takes the header listener; Java picks the overload by the argument's interface
     * type.
     */
    public void setOnItemOnClickListener(OnAllOnClickListener onAllOnClickListener) {
        this.onAllOnClickListener = onAllOnClickListener;
    }
}
