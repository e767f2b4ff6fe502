/*
 * Renders nested replies into reply_item rows for BAdapter, which takes the layout from
 * getContentView and calls onInitView for each row. Each row shows the account name, content,
 * avatar and time of the ReplyResponse.ResultBean at that position in replyre.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.BAdapter;
import com.fenlenix.farmeraar.bean.QuestionContentResponse;
import com.fenlenix.farmeraar.bean.ReplyResponse;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.view.CircleImageView;

import java.util.List;

public class ReplyReAdapter extends BAdapter {

    String replyid;
    List<QuestionContentResponse.Result> list;
    String TAG = "ReplyReAdapter";
    Context context;
    int questionPosition;
    List<ReplyResponse.ResultBean> replyre;


    public ReplyReAdapter(List<ReplyResponse.ResultBean> replyre, List<QuestionContentResponse.Result> list, String replyid, int position, Context context) {
        // replyre goes to BAdapter as its data and is also kept here, so onInitView indexes the
        // same list that BAdapter counts.
        super(context, replyre);
        this.context = context;
        questionPosition = position;
        this.replyid = replyid;
        this.replyre = replyre;
        this.list = list;
    }

    @Override
    public int getContentView() {
        return R.layout.reply_item;
    }

    @Override
    public void onInitView(View convertView, int postion) {

        TextView accountNameTv = (TextView) get(convertView , R.id.reply_item_accountName);
        TextView contentTv = (TextView) get(convertView, R.id.reply_item_content);
        CircleImageView czImg = (CircleImageView) get(convertView, R.id.reply_account_img);
        TextView timeTv = (TextView) get(convertView ,R.id.time);
        TextView tv = (TextView) get(convertView, R.id.reply_address);
        accountNameTv.setText(replyre.get(postion).getAccountName());
        contentTv.setText(replyre.get(postion).getContent());
        // Unlike the two question adapters, no fallback image is chosen here when the picture URL
        // is null or empty; the value is passed to ImageUtil as it is.
        ImageUtil.load(context, czImg,  replyre.get(postion).getAccountPic());
        timeTv.setText( replyre.get(postion).getTime());

    }

}
