/*
 * Adapter that binds evaluation items to the item_class_evaluation_object layout. It keeps an
 * index and a finished flag that are set from outside. convert writes no fields, so each row shows
 * the layout as inflated.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingItemResponseBo;

public class ClassEvalutionObjectAdapter extends QuickAdapter<MyTrainingItemResponseBo.TrainingItemBo> {
    private Context mContext;
    private int index;
    private boolean isFinshed;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFinshed(boolean finshed) {
        isFinshed = finshed;
    }

    public ClassEvalutionObjectAdapter(Context context) {
        super(context, R.layout.item_class_evaluation_object);
        this.mContext = context;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, MyTrainingItemResponseBo.TrainingItemBo item) {
    }
}
