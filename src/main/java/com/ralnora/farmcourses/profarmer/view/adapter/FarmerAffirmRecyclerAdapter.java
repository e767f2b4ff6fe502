/*
 * Binds each FarmerAffirmViewModel to one list row, writing the level name and affirm time,
 * separated by four spaces, into the row's text view. The caller supplies the row layout.
 */
package com.ralnora.farmcourses.profarmer.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.profarmer.model.FarmerAffirmViewModel;

public class FarmerAffirmRecyclerAdapter extends BaseQuickAdapter<FarmerAffirmViewModel, BaseViewHolder> {


  public FarmerAffirmRecyclerAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override protected void convert(BaseViewHolder helper, FarmerAffirmViewModel item) {
    helper.setText(R.id.text, item.getLevelName() + "    " + item.getAffirmTime());
  }
}
