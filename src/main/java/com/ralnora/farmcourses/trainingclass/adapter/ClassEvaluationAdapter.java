/*
 * Adapter for the user's training classes in the teaching-evaluation list. Each row shows the
 * class, major, organization, type and year. A status label and a button text follow from two
 * flags: whether the evaluation period has finished and whether the user has evaluated. The button
 * opens the evaluation detail screen and passes the whole class as a Serializable extra.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingClassListResponseBo;
import com.ralnora.farmcourses.trainingclass.view.ClassEvaluationDetailActivity;

public class ClassEvaluationAdapter extends QuickAdapter<MyTrainingClassListResponseBo.TrainingClassBo>{
    private Context mContext;

    public ClassEvaluationAdapter(Context context) {
        super(context, R.layout.item_list_evalution_class);
        this.mContext=context;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final MyTrainingClassListResponseBo.TrainingClassBo item) {
        helper.setText(R.id.txt_class_name,item.getClassName());
        helper.setText(R.id.txt_major_name,item.getMajorName());
        helper.setText(R.id.txt_organizationName,item.getOrganizationName());
        helper.setText(R.id.txt_class_detail,item.getTrainingType()+"  "+item.getTrainingYear());
        // For a finished period, the status becomes "已评教" if the user evaluated, else "未评教，评教已结束";
        // the button always reads "查看评教".
        if (item.isEvaluateFinished()){
            helper.setText(R.id.txt_finished,"已结束");
            if (item.isHasEvaluate()){
                helper.setText(R.id.txt_finished,"已评教");
            }else{
                helper.setText(R.id.txt_finished,"未评教，评教已结束");
            }
            helper.setText(R.id.btn_evalute,"查看评教");
        }else{
            // For an open period, evaluated rows read "已评教" and "查看评教", and the others read "待评教"
            // and "去评教".
            helper.setText(R.id.txt_finished,"");
            if (item.isHasEvaluate()){
                helper.setText(R.id.txt_finished,"已评教");
                helper.setText(R.id.btn_evalute,"查看评教");
            }else{
                helper.setText(R.id.txt_finished,"待评教");
                helper.setText(R.id.btn_evalute,"去评教");
            }
        }
        // The tap does nothing only when the period has finished and the user never evaluated.
        // Every other case opens the detail screen, either to view or to evaluate.
        helper.getView(R.id.btn_evalute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //评教
                if(!item.isEvaluateFinished() || item.isHasEvaluate()){
                    Intent intent=new Intent(mContext, ClassEvaluationDetailActivity.class);
                    Bundle mBundle = new Bundle();
                    // The class is stored under the key "classInfo", and the detail screen must
                    // read that same key.
                    mBundle.putSerializable("classInfo", item);
                    intent.putExtras(mBundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
