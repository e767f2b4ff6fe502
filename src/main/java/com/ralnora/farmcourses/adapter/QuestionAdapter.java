/*
 * Binds a question entity to a list row: its title, the text of its first content entry, up to
 * three of that entry's images in a nested grid, a shortened answer count and an expert marker.
 * Tapping a row stores the entity in the MyApplication singleton and then starts
 * AnswersListActivity. The intent carries only two string extras.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;

import java.util.List;

public class QuestionAdapter extends QuickAdapter<ContentEntity> {

    public QuestionAdapter(Context context) {
        super(context, R.layout.item_question);
    }

    protected void convert(int position, final BaseAdapterHelper helper, final ContentEntity item) {
        helper.getView().setBackgroundResource(R.drawable.white_gray_click);
        helper.setText(R.id.question_title, item.getQuestionTitle());

        // Every branch sets both the answer text and the grid visibility. Rows are reused, so a
        // row would otherwise keep the values of an earlier question.
        if(item.getContentList()!=null&&item.getContentList().size()>0) {
            if(item.getContentList().get(0).getQuestionContent() !=null){
                helper.setText(R.id.answer, item.getContentList().get(0).getQuestionContent());
            } else {
                helper.setText(R.id.answer, "");
            }
            if(item.getContentList().get(0).getMediaList()!=null){
                if (item.getContentList().get(0).getMediaList().size() > 0) {
                    List<String> list = item.getContentList().get(0).getMediaList();
                    if (list.size() > 3) {

                        // subList gives a view of the first three entries. A list of five images
                        // shows images 0 to 2 in the grid, and the rest are left out.
                        list = list.subList(0, 3);
                    }
                    helper.setVisible(R.id.images, true);
                    ((GridView) helper.getView(R.id.images)).setAdapter(new QuestionListImageAdapter(context, list));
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

        String view_num = "";
        // Counts below 1000 show as they are. Counts up to 99999 are divided by 1000 with integer
        // division, so 2500 becomes "2k" and 99999 becomes "99k". Counts of 100000 and above also
        // show "99k".
        if (item.getAnswerCount() < 1000) {
            view_num = item.getAnswerCount()+"";
        } else {
            if (item.getAnswerCount() < 100000) {
                view_num = (item.getAnswerCount() / 1000) + "k";
            } else {
                view_num = "99k";
            }
        }
        helper.setText(R.id.view_num, view_num + "");

        // The expert marker shows only when the answering user id is positive, so an id of 0 or
        // below hides it.
        if(item.getAnswerUserId()>0) {
            helper.setVisible(R.id.expert_question, true);
        }else {
            helper.setVisible(R.id.expert_question, false);
        }

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setContentEntity(item);
                Intent intent=new Intent(context, AnswersListActivity.class);
                intent.putExtra("question_list","NOT_MY");
                intent.putExtra("question_from", "question_list");
                context.startActivity(intent);
            }
        });
    }
}
