/*
 * Shows a course's rating summary: stars set to the rating and locked against touch, a colored
 * score line and a reviewer count. All constructors lead to the three-argument one, which inflates
 * and attaches the layout, so binding exists before loadData is called.
 */
package com.normetix.business.course.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.CourseEvalutionViewModel;
import com.normetix.business.databinding.ViewCourseInfoEvalutionHeaderBinding;

public class CourseInfoEvalutionHeaderView extends FrameLayout {

  ViewCourseInfoEvalutionHeaderBinding binding;

  public CourseInfoEvalutionHeaderView(Context context) {
    this(context, null);
  }

  public CourseInfoEvalutionHeaderView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CourseInfoEvalutionHeaderView(
      Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.view_course_info_evalution_header,
            this,
            true);
  }

  public void loadData(CourseEvalutionViewModel evalutionViewModel) {
    // A null model leaves whatever was shown before.
    if (evalutionViewModel != null) {
      binding.ratingbarCourse.setRating(evalutionViewModel.rating);
      binding.ratingbarCourse.setIsIndicator(true);
      // Example: rating 4.5 shows the label in dark gray followed by 4.5 in orange.
      binding.txtEvalutionScore.setText(
          Html.fromHtml(
              "<font color='#333333'>综合评价</font><font color='#FA6D36'>"
                  + evalutionViewModel.rating
                  + "</font>"));
      // Example: total 12 gives 共12人评价.
      binding.txtEvalutionCount.setText("共" + evalutionViewModel.total + "人评价");
    }
  }
}
