/*
 * Drives a two-sided chat list for asking a question, where each QuestionTalk is drawn as a left
 * or right bubble that holds either text or a bitmap, along with a head image. Entries arrive
 * through add, which refreshes the list, or through the two prompt builders, which append
 * left-side prompts without refreshing. setExpert and setExpert_head_img must be called before the
 * prompt builders, because those read the flag and the head image at the moment they build an
 * entry.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.entity.entity.QuestionTalk;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuestionTalkAdapter extends BaseAdapter{
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;

    private List<QuestionTalk> data;
    private Context mContext;

    private Boolean isExpert = false;

    private String expert_head_img;



    public QuestionTalkAdapter(Context context){
        this.mContext = context;
        data = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // getLeftOrRight must return TYPE_LEFT or TYPE_RIGHT: two view types are declared, and
        // those are the only values the inflate switch handles.
        return data.get(position).getLeftOrRight();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            switch (type){
                case TYPE_LEFT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_question_talk_left,null);
                    break;
                case TYPE_RIGHT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_question_talk_right,null);
                    break;
            }
            holder.findView(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty head URL cancels any load still pending on the recycled view and clears it, so
        // another row's head image cannot appear here.
        if (!TextUtils.isEmpty(data.get(i).getHeadImg())) {
            ImageLoader.getInstance().displayImage(data.get(i).getHeadImg(), holder.headImg);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.headImg);
            holder.headImg.setImageDrawable(null);
        }
        // A null bitmap means a text message; otherwise the bitmap is shown and the text view is
        // hidden.
        if (data.get(i).getImg() == null){
            holder.text.setText(data.get(i).getText());
            holder.text.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
        }else {
            holder.img.setImageBitmap(data.get(i).getImg());
            holder.text.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
        }
        convertView.setOnClickListener(null);
        return convertView;
    }

    public void add(QuestionTalk talk){
        data.add(talk);
        notifyDataSetChanged();
    }
    public void addTalkToSendTitle(){
        QuestionTalk talk = new QuestionTalk();
        talk.setLeftOrRight(0);
        // The expert flag picks which of the two opening prompt texts goes on the left side.
        if (isExpert){
            talk.setText("欢迎使用问专家功能，任何关于农业生产和经营管理的问题，请先用文字进行描述，我们将邀请专家来为您解答。");
        }else {
            talk.setText("有什么可以帮到您？\n任何关于农业生产和经营管理的问题，请先用文字告诉我");
        }
        talk.setHeadImg(expert_head_img);
        data.add(talk);
    }
    /**
     * Second canned prompt, asking for photos; like the first, it is appended without
     * notifyDataSetChanged.
     */
    public void addTalkToSendContent(){
        QuestionTalk talk = new QuestionTalk();
        talk.setLeftOrRight(0);
        talk.setText("有图才有真相，接下来您可以上传问题有关的照片。如果问题还没描述清楚，可以继续补充发送文字");
        talk.setHeadImg(expert_head_img);
        data.add(talk);
    }
    public void setExpert_head_img(String expert_head_img){
        this.expert_head_img = expert_head_img;
    }
    public void setExpert(Boolean expert){
        isExpert = expert;
    }

    private class ViewHolder{
        ImageView headImg,img;
        TextView text;

        public void findView(View convertView){
            headImg = (ImageView) convertView.findViewById(R.id.head_img);
            img = (ImageView) convertView.findViewById(R.id.img);
            text = (TextView) convertView.findViewById(R.id.text);
        }
    }
}
