/*
 * Fills each question row with its title and up to three thumbnails taken from the media list of
 * the question's first content entry, and opens the answers screen when the row is tapped. The
 * image grid is hidden when there is no content entry, no media list, or an empty media list. The
 * tapped question is handed to the next screen through the MyApplication singleton, while the
 * Intent carries only a tag naming where the user came from.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.adapter.QuestionListImageAdapter;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;

import java.util.List;

public class CourseQuestionAdapter extends QuickAdapter<ContentEntity> {
    private Context mContext;

    public CourseQuestionAdapter(Context context) {
        super(context, R.layout.item_lv_course_question);
        this.mContext = context;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final ContentEntity item) {
        // Set on every bind because rows are recycled and must not keep another row's state.
        helper.getView().setBackgroundResource(R.drawable.white_gray_click);

        helper.setText(R.id.txt_question_name, item.getQuestionTitle());

        if (item.getContentList() != null && item.getContentList().size() > 0) {
            if (item.getContentList().get(0).getMediaList() != null) {
                if (item.getContentList().get(0).getMediaList().size() > 0) {
                    List<String> imgs = item.getContentList().get(0).getMediaList();
                    // For example, five media URLs become a subList view of the first three; two
                    // URLs are passed through unchanged.
                    if (imgs.size() > 3) {
                        imgs = imgs.subList(0, 3);
                    }
                    // A new QuestionListImageAdapter is created on each bind, so a recycled grid
                    // never shows the previous row's images.
                    helper.setVisible(R.id.images, true);
                    ((GridView) helper.getView(R.id.images)).setAdapter(new
                            QuestionListImageAdapter(mContext, imgs));
                } else {
                    helper.setVisible(R.id.images, false);
                }
            } else {
                helper.setVisible(R.id.images, false);
            }
        } else {
            helper.setVisible(R.id.images, false);
        }

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before startActivity so the entity is already in place when
                // AnswersListActivity starts and reads it.
                MyApplication.getInstance().setContentEntity(item);
                Intent intent = new Intent(mContext, AnswersListActivity.class);
                // Tags the launch with "question_list" as its source.
                intent.putExtra("question_from", "question_list");
                mContext.startActivity(intent);
            }
        });


    }
}
