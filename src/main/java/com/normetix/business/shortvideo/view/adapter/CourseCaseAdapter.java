/*
 * Binds each CourseCaseViewModel to one item_short_video_case row. BaseQuickAdapter calls convert
 * for each visible row, and convert loads the case image from its URL and sets the name and
 * description text views.
 */
package com.normetix.business.shortvideo.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.shortvideo.model.CourseCaseViewModel;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

public class CourseCaseAdapter extends BaseQuickAdapter<CourseCaseViewModel, RecyclerViewBaseViewHolder> {

    public CourseCaseAdapter(){
        super(R.layout.item_short_video_case);
    }
    @Override
    protected void convert(RecyclerViewBaseViewHolder holder, CourseCaseViewModel courseCase) {
        holder.setUrlImage(R.id.image_case, courseCase.caseUrl);
        holder.setText(R.id.txt_case_name, courseCase.caseName);
        holder.setText(R.id.txt_case_description, courseCase.casedescription);

    }
}
