package com.normetix.business.profarmer.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.profarmer.model.PhoneListViewModel;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

/**
 * A contact row: name and number.
 */
public class PhoneListAdapter extends BaseQuickAdapter<PhoneListViewModel, RecyclerViewBaseViewHolder> {
    public PhoneListAdapter() {
        super(R.layout.item_pro_apply_phone);
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, PhoneListViewModel item) {
        helper.setText(R.id.txt_phone_name, item.getName());
        helper.setText(R.id.txt_phone_number, item.getPhone());
    }
}
