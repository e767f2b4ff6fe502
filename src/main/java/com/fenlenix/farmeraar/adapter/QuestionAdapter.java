/*
 * Lists a question's replies in reply_listitem rows, reusing rows through a ViewHolder kept in
 * each view's tag. setData supplies the Replys whose result list drives the count and every row;
 * until it is called, the list shows nothing. A click on a row's comment control records that
 * row's position and toggles the soft keyboard. setOnReplayListener then hands the recorded
 * position to the listener it is given. setChildList stores nested reply responses, which getView
 * only logs.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.QuestionContentResponse;
import com.fenlenix.farmeraar.bean.ReplyResponse;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.LogUtil;
import com.fenlenix.farmeraar.view.MyListView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    private static final String TAG ="QuestionAdapter";
    Context context;
    /**
     * Alias of replys.result, set in setData; null means no rows.
     */
    List<QuestionContentResponse.Result> list;
    ReplyReAdapter adapter;
    List<ReplyResponse> children;
    /**
     * Set to true by any comment-control click; nothing in this class resets it.
     */
    public boolean isAdapter;
    /**
     * Position of the row whose comment control was clicked last; 0 before any click.
     */
    int replyPosition;
    QuestionContentResponse.Replys replys ;
    public QuestionAdapter(Context context) {
        this.context = context;
    }

    public void setData( QuestionContentResponse.Replys replys) {
        this.replys = replys;
        list = replys.result;
    }
    public void setChildList (List<ReplyResponse> children){
     this.children = children;
    }
    @Override
    public int getCount() {
        // Returns zero while setData has not been called, so the list shows no rows instead of
        // dereferencing a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ; //判断有没有条目(view)可以复用
        if(convertView == null) { //没有条目
            convertView =  View.inflate(context, R.layout.reply_listitem,null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.reply_name);
            holder.tv_comment= (TextView) convertView.findViewById(R.id.btn_input_comment);
            holder.listView = (MyListView) convertView.findViewById(R.id.reReplay_lsv);
            holder.content= (TextView) convertView.findViewById(R.id._reply_content);
            holder.account_img = (ImageView) convertView.findViewById(R.id.reply_account_img);
            // Storing the holder as the tag lets a recycled row skip the five findViewById
            // lookups.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag(); //获取条目
        }

        // Rows without an avatar URL load a fixed fallback image through ImageUtil. Others go
        // through Picasso with a placeholder, resized to 60 by 60.
        if(list.get(position).accountPic==null||list.get(position).accountPic.isEmpty()){
            ImageUtil.load(context, holder.account_img, "http://img.my.csdn.net/uploads/201407/26/1406383059_8814.jpg");
        }else {
            Picasso.with(context)
                    .load(list.get(position).accountPic)
                    .placeholder(R.drawable.pic_default_all)
                    .resize(60,60)
                    .into(holder.account_img);//加载网络图片
        }

        holder.content.setText(list.get(position).content);
        holder.name.setText(list.get(position).accountName);
        // Only logs each child response's result size; children do not change what the row shows.
        if (null != children && children.size() != 0) {
            for (int i = 0; i < children.size(); i++) {
                LogUtil.e(TAG, "size" + children.get(i).getResult().size());
            }
        }
        // A new listener is attached on each bind, so a recycled row reports the position it
        // currently shows, captured by the final parameter.
        holder.tv_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                replyPosition = position;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when hidden and hides it when shown, so a
                // second click on a comment control closes it again.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
               isAdapter = true;
            }
        });
        return convertView;
    }

    /**
     * Keeps no reference to the listener: it calls onReply at once with replyPosition, so it is
     * meant to be called after a comment click has set that position.
     */
    public  void setOnReplayListener( ReplayReListener listener){
        listener.onReply(replyPosition);
    }
    public interface ReplayReListener{
        void onReply(int postion);
    }
    /**
     * getView uses only the no-argument constructor and fills name, tv_comment, listView, content
     * and account_img; date and the two count views stay null.
     */
    class ViewHolder {
        TextView date, content, name;
        TextView tv_comment;
        TextView reply_zan_count, reply_pinglun_count;
        MyListView listView;
        ImageView account_img;
        public ViewHolder() {
        }
        public ViewHolder(TextView date, TextView content, TextView name, TextView address, TextView tv_comment, MyListView listView, ImageView account_img, TextView reply_zan_count, TextView reply_pinglun_count) {

            this.date = date;
            this.content = content;
            this.name = name;
            this.tv_comment = tv_comment;
            this.listView = listView;
            this.account_img = account_img;
            this.reply_zan_count = reply_zan_count;
            this.reply_pinglun_count = reply_pinglun_count;
        }
    }
}
