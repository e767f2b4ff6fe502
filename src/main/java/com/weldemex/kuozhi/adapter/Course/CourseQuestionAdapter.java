/*
 * Binds a list of question entities into RecyclerView rows, each showing a title, the first
 * content block's text, up to three images, a shortened answer count and an expert label. Rows are
 * inflated from the layout id passed to the constructor, and QuestionViewHolder caches each row's
 * views so that onBindViewHolder only sets text and visibility. Items are appended through
 * addItems and addItem, which extend the base class's mList and notify exactly the inserted range.
 */
package com.weldemex.kuozhi.adapter.Course;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.adapter.RecyclerViewListBaseAdapter;
import com.ralnora.farmcourses.adapter.QuestionListImageAdapter;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.widget.NoScrollGridView;

import java.util.List;

public class CourseQuestionAdapter extends RecyclerViewListBaseAdapter<ContentEntity, CourseQuestionAdapter.QuestionViewHolder> {
    private Activity mActivity;
    private int mResource;

    /**
     * The resource id goes both to the base class and to mResource, which onCreateViewHolder
     * inflates for every row.
     */
    public CourseQuestionAdapter(Context context, Activity activity, int resource) {
        super(context, resource);
        this.mActivity = activity;
        this.mResource = resource;

    }

    @Override
    public void addItems(List<ContentEntity> list) {
        mList.addAll(list);
        // The start index is computed after the append: adding 3 items to a list of 10 gives size
        // 13 and notifies positions 10 to 12.
        notifyItemRangeInserted(mList.size() - list.size(), list.size());
    }

    @Override
    public void addItem(ContentEntity item) {
        mList.add(item);
        notifyItemInserted(mList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(mContext).inflate(mResource, parent, false);
        QuestionViewHolder viewHolder = new QuestionViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        ContentEntity entity = mList.get(i);
        viewHolder.mTitleText.setText(entity.getQuestionTitle());
        // Every branch sets the answer text and the image grid's visibility, because a recycled
        // holder would otherwise keep the previous row's content.
        if (entity.getContentList() != null && entity.getContentList().size() > 0) {
            if (entity.getContentList().get(0).getQuestionContent() != null) {
                viewHolder.mAnswerText.setText(entity.getContentList().get(0).getQuestionContent());
            } else {
                viewHolder.mAnswerText.setText("");
            }
            if (entity.getContentList().get(0).getMediaList() != null) {
                if (entity.getContentList().get(0).getMediaList().size() > 0) {
                    List<String> list = entity.getContentList().get(0).getMediaList();
                    // At most three images are shown, so a list of five becomes a subList view of
                    // its first three entries.
                    if (list.size() > 3) {
                        list = list.subList(0, 3);
                    }
                    viewHolder.mImgGrid.setVisibility(View.VISIBLE);
                    viewHolder.mImgGrid.setAdapter(new QuestionListImageAdapter(mContext, list));
                } else {
                    viewHolder.mImgGrid.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mImgGrid.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mAnswerText.setText("");
            viewHolder.mImgGrid.setVisibility(View.GONE);
        }
        String view_num;
        // Counts are shortened with integer division: 999 shows as 999, 12345 as 12k, and anything
        // from 100000 up is capped at 99k.
        if (entity.getAnswerCount() < 1000) {
            view_num = "" + entity.getAnswerCount();
        } else if (entity.getAnswerCount() < 100000) {
            view_num = (entity.getAnswerCount() / 1000) + "k";
        } else {
            view_num = "99k";
        }
        viewHolder.mNumText.setText("" + view_num);
        // A positive answering user id shows the expert label; zero or a negative id hides it.
        if (entity.getAnswerUserId() > 0) {
            viewHolder.mExpertText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mExpertText.setVisibility(View.GONE);
        }
    }


    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView mExpertText;
        public TextView mTitleText;
        public NoScrollGridView mImgGrid;
        public TextView mNumText;


        public TextView mAnswerText;

        /**
         * Looks up the row's views by id once, so binding does not search the view tree again.
         */
        public QuestionViewHolder(View itemView) {
            super(itemView);
            mExpertText = (TextView) itemView.findViewById(R.id.expert_question);
            mTitleText = (TextView) itemView.findViewById(R.id.question_title);
            mImgGrid = (NoScrollGridView) itemView.findViewById(R.id.images);
            mNumText = (TextView) itemView.findViewById(R.id.view_num);
            mAnswerText = (TextView) itemView.findViewById(R.id.answer);
        }
    }

}
