/*
 * Fills item_simple_select rows with each item's name. The tick image is shown only while the
 * model reports the item as selected, so selection state lives on the models, not in the adapter.
 */
package com.ralnora.farmcourses.profarmer.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.profarmer.model.SimpleViewModel;

public class SimpleSelectRecyclerAdapter extends BaseQuickAdapter<SimpleViewModel, BaseViewHolder> {

  public SimpleSelectRecyclerAdapter() {
    super(R.layout.item_simple_select);
  }

  @Override protected void convert(BaseViewHolder helper, SimpleViewModel item) {
    helper.setText(R.id.txt_content, item.getName());
    helper.setVisible(R.id.img_tick, item.getSelected());
  }
}
