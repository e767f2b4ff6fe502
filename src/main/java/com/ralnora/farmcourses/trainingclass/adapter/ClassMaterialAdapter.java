/*
 * Adapter for a class's materials. Each row shows a name and a detail line, and a tap opens a
 * screen chosen by the material type.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassMaterialViewModel;
import com.ralnora.farmcourses.trainingclass.view.BaseDetailActivity;
import com.ralnora.farmcourses.trainingclass.view.MaterialDetailActivity;

public class ClassMaterialAdapter extends QuickAdapter<ClassMaterialViewModel> {


    public ClassMaterialAdapter(Context context) {
        super(context, R.layout.item_class_material);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final ClassMaterialViewModel item) {
        helper.setText(R.id.txt_material_name, item.getMaterialName());
        helper.setText(R.id.txt_material_detail, item.getMaterialDetail());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the base detail for the item's class base id, and type 1 opens the
                // teaching-material detail with its model. Any other type makes the tap do
                // nothing.
                if (item.getMaterialType() == 0) {
                    // The screen is started from the helper's context, since this adapter keeps no
                    // context field of its own.
                    BaseDetailActivity.startActivity(helper.getContext(),item.getClassBaseModel().getBaseId());
                } else if (item.getMaterialType() == 1) {
                    MaterialDetailActivity.startActivity(helper.getContext(),item.getClassTeachingMaterialModel());
                }
            }
        });
    }
}
