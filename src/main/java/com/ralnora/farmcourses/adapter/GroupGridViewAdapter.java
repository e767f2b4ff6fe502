/*
 * Shows group categories in a grid with one highlighted choice. A tap only reports the category
 * id, name and position to the SelectGroupListener. The highlight moves when the caller passes a
 * position to setChooseItem, which redraws every cell. Each ImageView is tagged with the image it
 * last loaded, so rebinding a cell to the same picture does not fetch it again.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.GroupCategory;

public class GroupGridViewAdapter extends QuickAdapter<GroupCategory> {
    /**
     * -1 matches no position, so no cell is highlighted until setChooseItem is called.
     */
    private int selectedPosition = -1;
    private SelectGroupListener listener;


    public GroupGridViewAdapter(Context context) {
        super(context, R.layout.group_item);
    }

    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final GroupCategory item) {
        ImageView view = (ImageView) helper.getView().findViewById(R.id.item_image);
        LinearLayout ll_image = (LinearLayout) helper.getView().findViewById(R.id.item_group);
        helper.setText(R.id.item_text, item.getProduct_name());
        // 防止重复加载
        Object image = item.getProduct_image();
        Object loaded = view.getTag(R.id.item_image);
        // Loads when the view has no drawable yet or its tag differs from this item's image,
        // compared null-safely; a recycled cell tagged a.png and bound to an item with b.png
        // reloads, while a redraw of the same item does not.
        if (view.getDrawable() == null || (image == null ? loaded != null : !image.equals(loaded))) {
            helper.displayImage(R.id.item_image, item.getProduct_image());
            view.setTag(R.id.item_image, image);
        }
        if (selectedPosition == position) {
            ll_image.setBackgroundResource(R.drawable.btn_border_gray2);
            helper.setTextColor(R.id.item_text, context.getResources().getColor(R.color.green));
        } else {
            ll_image.setBackgroundResource(R.color.gray_ff);
            helper.setTextColor(R.id.item_text, context.getResources().getColor(R.color.gray66));
        }

        ll_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.selectGroup(item.getProduct_id(), item.getProduct_name(), position);
                }
            }
        });
    }

    public void setListener(SelectGroupListener listener) {
        this.listener = listener;
    }

    public void setChooseItem(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface SelectGroupListener {
        void selectGroup(int id, String name, int position);
    }
}
