/*
 * Shows product groups in a grid with a name and image each, highlights the entry chosen through
 * setChooseItem and reports taps to a SelectGroupListener. A selection redraws every visible cell
 * through notifyDataSetChanged, so convert skips reloading an image the cell already shows.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.GroupCategory;

public class GroupGridViewAdapter extends QuickAdapter<GroupCategory> {


    SelectGroupListener listener;
    /**
     * -1 leaves every cell in the unselected style.
     */
    private int chosenPosition = -1;

    public GroupGridViewAdapter(Context context) {
        super(context, R.layout.group_item);
    }


    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final GroupCategory item) {
        final ImageView imageView = (ImageView) helper.getView().findViewById(R.id.item_image);
        LinearLayout linearLayout = (LinearLayout) helper.getView().findViewById(R.id.item_group);
        helper.setText(R.id.item_text, item.getProduct_name());
        // The image loads when the view has no drawable yet or shows another product's image.
        Object image = item.getProduct_image();
        // The tag under R.id.item_image holds the image value last requested for this view,
        // compared null-safely below; a recycled cell that showed product A and is now bound to B
        // reloads, while rebinding the same product after a selection change does not.
        Object loaded = imageView.getTag(R.id.item_image);
        if (imageView.getDrawable() == null || (image == null ? loaded != null : !image.equals(loaded))) {
            helper.displayImage(R.id.item_image, item.getProduct_image());
            imageView.setTag(R.id.item_image, image);
        }
        // Selected cells get the gray border and green text; the else branch resets both on
        // recycled cells.
        if (chosenPosition == position) {
            linearLayout.setBackgroundResource(R.drawable.btn_border_gray2);
            helper.setTextColor(R.id.item_text, context.getResources().getColor(R.color.green));
        } else {
            linearLayout.setBackgroundResource(R.color.gray_ff);
            helper.setTextColor(R.id.item_text, context.getResources().getColor(R.color.gray66));
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Taps pass the product id, name and position; without a listener they do
                    // nothing.
                    listener.selectGroup(item.getProduct_id(), item.getProduct_name(), position);
                }
            }
        });
    }


    public void setListener(SelectGroupListener listener) {
        this.listener = listener;
    }

    /*记录选中Item的索引位置，并刷新视图*/
    public void setChooseItem(int position) {
        chosenPosition = position;
        notifyDataSetChanged();
    }

    public interface SelectGroupListener {
        public void selectGroup(int groupId, String groupName, int position);
    }
}
