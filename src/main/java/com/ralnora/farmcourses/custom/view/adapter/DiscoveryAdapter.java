/*
 * Binds each AppConfigSection to the item_section layout: convert writes the name into
 * txt_description and sets img from getIcon, which setImageResource treats as a drawable resource
 * id.
 */
package com.ralnora.farmcourses.custom.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.custom.entity.AppConfigSection;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

public class DiscoveryAdapter extends BaseQuickAdapter<AppConfigSection, RecyclerViewBaseViewHolder> {

    public DiscoveryAdapter() {
        super(R.layout.item_section);
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, AppConfigSection item) {
        helper.setText(R.id.txt_description, item.getName());
        helper.setImageResource(R.id.img, item.getIcon());
    }
}
