/*
 * Collects a star rating and review text for one course and submits them. The course id comes from
 * the launching intent. The star view reports each change into the rating field, which is then
 * shown as a score. The title bar's right button validates the text, builds the request with the
 * current user id and sends it. On a code-0 reply the screen closes, posts the refresh event that
 * CourseEvaluationFragment listens for, and opens the success screen.
 */
package com.ralnora.farmcourses.course.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.SuccessActivity;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.model.CourseEvalutionCreaterBo;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.event.CourseEvalutionRefreshEventBus;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.EvalutionStarsView;
import com.ralnora.farmcourses.widget.TitleBar;
import com.ypy.eventbus.EventBus;

public class CourseEvalutionActivity extends BaseActivity implements EvalutionStarsView
        .OnRatingChangeListener {

    private TitleBar courseEvalutionTitle;
    private EvalutionStarsView starView;
    private EditText editEvalution;
    private TextView txtScore;

    /**
     * Read from the course_id intent extra in initUI; it is 0 when the extra is missing.
     */
    private int courseID;

    // Current star rating; matches the initial setStar value in findView.
    private float rating = 5.0F;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_course_evalution);
        courseEvalutionTitle = (TitleBar) findViewById(R.id.course_evalution_title);
        starView = (EvalutionStarsView) findViewById(R.id.star_view);
        editEvalution = (EditText) findViewById(R.id.edit_evalution);
        txtScore = (TextView) findViewById(R.id.txt_score);

        starView.setStar(5.0F);

        courseEvalutionTitle.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        courseEvalutionTitle.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked on the trimmed text, which must be 5 to 500 characters.
                // Example: "  好 " trims to one character, so it is rejected with a toast and no
                // request is sent.
                if (TextUtils.isEmpty(editEvalution.getText().toString().trim()) || editEvalution.getText().toString().trim().length() < 5 || editEvalution.getText().toString().trim().length() > 500) {
                    ToastUtil.show(context, "至少输入5个文字，至多输入500个");
                } else {
                    CourseEvalutionCreaterBo courseEvalutionCreaterBo = new CourseEvalutionCreaterBo();
                    courseEvalutionCreaterBo.setContent(editEvalution.getText().toString().trim());
                    courseEvalutionCreaterBo.setCourseId(courseID);
                    // The user id is read from the application instance at submit time.
                    courseEvalutionCreaterBo.setUserId(MyApplication.getInstance().getNGUserId());
                    // The rating is sent as the plain numeric star value, for example "4.5".
                    courseEvalutionCreaterBo.setRating(String.valueOf(rating));
                    mDataInterface.toEvaluteCourse(context, courseEvalutionCreaterBo, new
                            HttpResponse2(BaseResponBo.class) {
                                @Override
                                public void onSuccess(Object bean) {
                                    BaseResponBo data = (BaseResponBo) bean;
                                    if (data.getCode() == 0) {
                                        // On success the form closes, listening review lists
                                        // reload from offset 0, and the success screen opens with
                                        // the extra from set to evalution.
                                        finish();
                                        EventBus.getDefault().post(new
                                                CourseEvalutionRefreshEventBus());
                                        Intent intent = new Intent(context, SuccessActivity.class);
                                        intent.putExtra("from","evalution");
                                        startActivity(intent);
                                    } else {
                                        // A non-zero code shows the server message, and the form
                                        // stays open with its text intact.
                                        ToastUtil.show(context, data.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String errorMsg) {
                                    // A request failure shows the status code and message, and the
                                    // form keeps its text so the user can submit again.
                                    ToastUtil.show(context, statusCode + " " + errorMsg);
                                }
                            });
                }
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status_view);
        int statusHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ValueUtil
                .getStatusBarHeight(this) : 0;
        if (statusHeight > 0) {
            statusView.getLayoutParams().height = statusHeight;
        }
        // The status bar spacer is colored like the title bar.
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        starView.setOnRatingChangeListener(this);

        courseID = getIntent().getIntExtra("course_id", 0);

        // Caps raw input at 500 characters. The submit check applies the same upper bound after
        // trimming.
        editEvalution.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRatingChange(float RatingCount) {
        // Keeps the last reported rating for submission and shows it with one decimal. Example:
        // 4.5 displays as 4.5分.
        rating = RatingCount;
        txtScore.setText(String.format("%.1f", RatingCount) + "分");
    }

}
