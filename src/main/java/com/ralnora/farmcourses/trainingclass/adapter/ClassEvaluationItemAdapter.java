/*
 * Adapter for the items of a class evaluation, each rated with a star bar whose score maps to a
 * word label. Twice the score indexes a ten-entry label table, so half-star steps from 0.5 to 5
 * give labels 1 to 10. Changes the user makes are written back into the adapter's own item.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingItemResponseBo;

public class ClassEvaluationItemAdapter extends QuickAdapter<MyTrainingItemResponseBo.TrainingItemBo> {
    private Context mContext;
    private boolean isFinshed;
    /**
     * Ten labels, one per half star; a score's label sits at index score * 2 - 1.
     */
    private static final String[] EVALUTION = {"很差", "很差", "较差", "有待提高", "凑合", "一般", "较好", "不错", "满意", "非常满意"};

    public ClassEvaluationItemAdapter(Context context) {
        super(context, R.layout.item_evaluation_object);
        this.mContext = context;

    }

    public void setFinshed(boolean finshed) {
        isFinshed = finshed;
    }

    @Override
    protected void convert(final int position, BaseAdapterHelper helper, MyTrainingItemResponseBo.TrainingItemBo item) {
        helper.setText(R.id.txt_evaluate_item, item.getEvaluateItem());
        helper.setText(R.id.txt_description, item.getDescription());
        helper.setText(R.id.txt_titile, item.getTitle());
        final RatingBar rbStar = (RatingBar) helper.getView(R.id.ratingbar_class);
        // Items whose status text contains "已完成" get a read-only bar.
        if (item.getIsEvaluate().contains("已完成")) {
            rbStar.setIsIndicator(true);
        } else {
            rbStar.setIsIndicator(false);
        }
        // A score of 3.5 gives index 7 and label EVALUTION[6], "较好"; a score of 0 shows "请打分"
        // instead.
        int index = (int) (item.getEvaluateScore() * 2);
        if (index == 0) {
            helper.setText(R.id.txt_evaluation, "请打分");
        } else {
            helper.setText(R.id.txt_evaluation, EVALUTION[index - 1]);
        }
        // setRating may fire a listener left over from an earlier binding of this view. fromUser
        // is false in that case, so nothing is written back.
        helper.setRating(R.id.ratingbar_class, item.getEvaluateScore());

        rbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    // The user cannot drop to zero stars: the bar is pushed back to 0.5 and the
                    // score is stored as 0.5, which has the lowest label.
                    if (rating == 0.0f) {
                        ratingBar.setRating(0.5f);
                        helper.setText(R.id.txt_evaluation, EVALUTION[0]);
                        getItem(position).setEvaluateScore(0.5f);
                    } else {
                        int index = (int) (rating * 2);
                        helper.setText(R.id.txt_evaluation, EVALUTION[index - 1]);
                        getItem(position).setEvaluateScore(rating);
                    }
                }
            }
        });

    }
}
