/*
 * Shows one evaluation item with a rating bar and, unless the item is already completed, submits
 * that single score. initUI reads the item from the evaluationItem extra and chooses between
 * read-only and editable mode. onRatingChanged keeps the label under the bar in step with the
 * rating. onClick sends the score and, on success, returns the updated item under the same extra
 * with RESULT_OK, so the caller can replace its copy.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.trainingclass.model.EvaluateClassResquestBo;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingItemResponseBo;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

public class ClassEvaluationItemActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

    /**
     * Indexed by rating times two minus one, from index 0 for a rating of 0.5 up to index 9 for
     * 5.0.
     */
    private static final String[] EVALUTION = new String[]{"很差", "很差", "较差", "有待提高", "凑合", "一般", "较好", "不错", "满意", "非常满意"};
    private TextView evaluationTxt;
    private RatingBar classRatingBar;
    private Button evaluteBtn;
    private TextView helpTxt;
    private TextView evalutionItemTxt;
    private Toolbar toolbar;
    private MyTrainingItemResponseBo.TrainingItemBo itemBo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_evaluation_item);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        classRatingBar = (RatingBar) findViewById(R.id.ratingbar_class);
        // The listener is attached here, before initUI sets the starting rating, so that rating
        // already fills in the label.
        classRatingBar.setOnRatingBarChangeListener(this);
        evaluationTxt = (TextView) findViewById(R.id.txt_evaluation);
        evaluteBtn = (Button) findViewById(R.id.btn_evalute);
        evaluteBtn.setOnClickListener(this);
        helpTxt = (TextView) findViewById(R.id.txt_help);
        evalutionItemTxt = (TextView) findViewById(R.id.txt_evalution_item);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status_view);
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }

        itemBo = (MyTrainingItemResponseBo.TrainingItemBo) getIntent().getSerializableExtra("evaluationItem");

        // Without the item there is nothing to show or submit, so the screen closes after a toast.
        if (itemBo == null) {
            ToastUtil.show(context, "数据有误");
            finish();
            return;
        }

        // Completed items show their saved score read-only and hide the button; others start at
        // 5.0 and can be changed.
        if (itemBo.getIsEvaluate().contains("已完成")) {
            evaluteBtn.setVisibility(View.GONE);
            classRatingBar.setRating(itemBo.getEvaluateScore());
            classRatingBar.setIsIndicator(true);
            helpTxt.setText("已经评价");
        } else {
            evaluteBtn.setVisibility(View.VISIBLE);
            classRatingBar.setRating(5.0f);
        }
        evalutionItemTxt.setText(itemBo.getEvaluateItem());
        toolbar.setTitle(itemBo.getTitle());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_evalute:
                EvaluateClassResquestBo resquestBo = new EvaluateClassResquestBo();
                resquestBo.setUserId(MyApplication.getInstance().getNGUserId());
                // The class id is held as text and parsed here, so a non-numeric value throws
                // NumberFormatException.
                resquestBo.setClassId(Integer.parseInt(itemBo.getClassId()));
                resquestBo.setInfoIds(itemBo.getInfoId() + "");
                resquestBo.setInfoTypes(itemBo.getInfoType() + "");
                resquestBo.setEvaluateItems(itemBo.getEvaluateItem());
                // Each list field carries a single value, so no commas are needed; the score is
                // the float as text, for example 4.5.
                resquestBo.setScores(classRatingBar.getRating() + "");

                mDataInterface.evaluateClass(context, resquestBo, new HttpResponse2(BaseResponBo.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        BaseResponBo data = (BaseResponBo) bean;
                        if (((BaseResponBo) bean).getCode() == 1) {
                            ToastUtil.show(context, "评教成功");
                            Intent intent = new Intent();
                            // The item is updated in place before it is returned, so the caller
                            // receives the new score and the completed marker.
                            itemBo.setEvaluateScore(classRatingBar.getRating());
                            itemBo.setIsEvaluate("已完成");
                            intent.putExtra("evaluationItem", itemBo);
                            // RESULT_OK together with this extra is what
                            // ClassEvaluationDetailActivity.onActivityResult accepts.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.show(context, data.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        ToastUtil.show(context, errorMsg);
                    }
                });
                break;
        }
    }

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, ClassEvaluationItemActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // A rating of 0 is raised to 0.5, which calls this listener again and sets the first
        // label, so the bar never rests at zero.
        if (rating == 0) {
            ratingBar.setRating(0.5f);
        } else {
            // Half-star ratings map to array positions: 3.5 gives index 7 and label EVALUTION[6],
            // and 5.0 gives index 10 and the last label.
            int index = (int) (rating * 2);
            evaluationTxt.setText(EVALUTION[index - 1]);
        }
    }
}
