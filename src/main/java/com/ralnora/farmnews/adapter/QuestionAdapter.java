/*
 * Binds question summaries into rows that show the title, the first content block's text and up to
 * three of its images, an answer count and an expert marker. Tapping a row hands the entity over
 * through the application singleton, not through the intent, and then starts the answer list
 * screen.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.AnswersListActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.ContentEntity;

import java.util.List;

public class QuestionAdapter extends QuickAdapter<ContentEntity> {

    public QuestionAdapter(Context context) {
        super(context, R.layout.item_question);
    }

    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final ContentEntity entity) {
        helper.getView().setBackgroundResource(R.drawable.white_gray_click);
        helper.setText(R.id.question_title, entity.getQuestionTitle());
        // Only the first content block is shown; when the list is missing or empty the text is
        // cleared and the image grid hidden, so a recycled row shows nothing stale.
        if (entity.getContentList()!=null && entity.getContentList().size()>0){
            if (entity.getContentList().get(0).getQuestionContent() != null)
                helper.setText(R.id.answer, entity.getContentList().get(0).getQuestionContent());
            else
                helper.setText(R.id.answer, "");
            if (entity.getContentList().get(0).getMediaList()!=null) {
                if (entity.getContentList().get(0).getMediaList().size() > 0) {
                    List<String> imageList = entity.getContentList().get(0).getMediaList();
                    if (imageList.size() > 3) {
                        // Caps the preview at three images; subList is a view of the entity's own
                        // list, not a copy.
                        imageList = imageList.subList(0, 3);
                    }
                    helper.setVisible(R.id.images, true);
                    GridView gridView = helper.getView(R.id.images);
                    // A new image adapter is built on every bind, so the grid always matches the
                    // entity of the current row.
                    QuestionListImageAdapter questionListImageAdapter = new QuestionListImageAdapter(context, imageList);
                    gridView.setAdapter(questionListImageAdapter);
                } else {
                    helper.setVisible(R.id.images, false);
                }
            }else {
                helper.setVisible(R.id.images, false);
            }
        } else {
            helper.setText(R.id.answer, "");
            helper.setVisible(R.id.images, false);
        }
        // Answer count, shortened to "k" above 1000
        String num = "";
        if (entity.getAnswerCount()<1000)
            num = ""+entity.getAnswerCount();
        else if (entity.getAnswerCount()<100000){
            // Integer division truncates: 1999 gives "1k" and 99999 gives "99k".
            num = entity.getAnswerCount()/1000+"k";
        }else {
            // Every count of 100000 or more is shown as "99k".
            num = "99k";
        }
        helper.setText(R.id.view_num, "" + num);
        // An answer user id above zero shows the expert marker; zero or a negative id hides it.
        if (entity.getAnswerUserId()>0){
            helper.setVisible(R.id.expert_question, true);
        }else {
            helper.setVisible(R.id.expert_question, false);
        }
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().setContentEntity(entity);
                Intent intent = new Intent(context, AnswersListActivity.class);
                // The carousel adapter sends the same extra value, so both entry points open the
                // answer list the same way.
                intent.putExtra("question_from", "question_list");
                context.startActivity(intent);
            }
        });
    }


}
