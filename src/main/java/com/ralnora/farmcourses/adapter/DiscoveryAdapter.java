/*
 * Binds each AppConfigSection of the discovery screen to an item_section row showing its name and
 * icon.
 */
package com.ralnora.farmcourses.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.RecyclerViewBaseViewHolder;
import com.ralnora.farmcourses.entity.entity.AppConfigSection;

/**
 * 发现界面的Adapter
 */
public class DiscoveryAdapter extends BaseQuickAdapter<AppConfigSection, RecyclerViewBaseViewHolder> {


    public DiscoveryAdapter() {
        super(R.layout.item_section);
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, AppConfigSection item) {
        helper.setText(R.id.txt_description, item.getName());
        // getIcon is used as a drawable resource id, not a URL.
        helper.setImageResource(R.id.img, item.getIcon());
    }
}
