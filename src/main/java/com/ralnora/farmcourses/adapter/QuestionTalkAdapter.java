/*
 * Backs a chat-style list in which each QuestionTalk is drawn on the left or the right according
 * to its getLeftOrRight value, showing either text or a bitmap beside a head image. The host sets
 * the expert flag and the head image URL first. addTalkToSendTitle and addTalkToSendContent then
 * append left-side prompt messages, while add appends any message and refreshes the list. Rows are
 * reused through a ViewHolder kept in the view tag.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.entity.entity.QuestionTalk;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuestionTalkAdapter extends BaseAdapter {

    private List<QuestionTalk> data;

    private Context mContext;

    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;

    private String expert_head_img;
    /**
     * Decides which greeting addTalkToSendTitle writes. Changing it does not affect messages
     * already added.
     */
    private Boolean isExpert=false;

    public QuestionTalkAdapter(Context c) {
        mContext = c;
        data = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be TYPE_LEFT or TYPE_RIGHT, because getViewTypeCount declares two types
        // and the list needs every type to fall in the range 0 to 1.
        return data.get(position).getLeftOrRight();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only the two known types inflate a layout. The list hands back a recycled view of
            // the same type, so a reused view already matches the message's side.
            switch (type) {
                case TYPE_LEFT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_question_talk_left, null);
                    break;
                case TYPE_RIGHT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_question_talk_right, null);
                    break;
                default:
                    break;

            }
            holder.findView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(!TextUtils.isEmpty(data.get(position).getHeadImg())){
            //设置头像
            ImageLoader.getInstance().displayImage(data.get(position).getHeadImg(),holder.headImg);
        } else {
            // With no head image, any pending load for this reused view is cancelled and its
            // drawable cleared, so an image from an earlier row cannot show up here.
            ImageLoader.getInstance().cancelDisplayTask(holder.headImg);
            holder.headImg.setImageDrawable(null);
        }

        // A message with a bitmap shows only the image, and any other message shows only its text.
        // Both visibilities are set every time because views are reused.
        if (data.get(position).getImg() == null) {
            holder.text.setText(data.get(position).getText());
            holder.text.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);

        } else {
            holder.img.setImageBitmap(data.get(position).getImg());
            holder.text.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(null);
        return convertView;
    }

    public void add(QuestionTalk talk) {
        data.add(talk);
        notifyDataSetChanged();
    }

    public void addTalkToSendTitle(){
        QuestionTalk talk=new QuestionTalk();
        talk.setLeftOrRight( TYPE_LEFT);
        if (isExpert){
            talk.setText("欢迎使用问专家功能，任何关于农业生产和经营管理的问题，请先用文字进行描述，我们将邀请专家来为您解答。");
        }else {
            talk.setText("有什么可以帮到您？\n任何关于农业生产和经营管理的问题，请先用文字告诉我");
        }
        talk.setHeadImg(expert_head_img);
        // Unlike add, this does not call notifyDataSetChanged, so the message appears only after
        // the next refresh. setExpert and setExpert_head_img must be called first for their values
        // to apply to it.
        data.add(talk);
    }

    public void addTalkToSendContent(){
        QuestionTalk talk=new QuestionTalk();
        talk.setLeftOrRight( TYPE_LEFT);
        talk.setText("有图才有真相，接下来您可以上传问题有关的照片。如果问题还没描述清楚，可以继续补充发送文字");
        talk.setHeadImg(expert_head_img);
        data.add(talk);
    }

    private class ViewHolder {
        ImageView headImg;
        ImageView img;
        TextView text;

        public void findView(View v) {
            headImg = (ImageView) v.findViewById(R.id.head_img);
            img = (ImageView) v.findViewById(R.id.img);
            text = (TextView) v.findViewById(R.id.text);
        }
    }

    public void setExpert_head_img(String expert_head_img) {
        this.expert_head_img = expert_head_img;
    }

    public void setExpert(Boolean expert) {
        isExpert = expert;
    }
}
