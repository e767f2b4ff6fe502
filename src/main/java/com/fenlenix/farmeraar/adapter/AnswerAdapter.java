/*
 * Binds question replies to reply_listitem rows, filling each row's avatar, address and content
 * from the Replys result list at that position. getView inflates a fresh row on every call.
 * getReply issues a reply request through FenlenixApi and stores the parsed ReplyResonse in a
 * shared field from its callback. The inner UserListAdapter renders ReplyResonse.ResultBean items,
 * wrapping each one in a new LinearLayout.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.QuestionContentResponse;
import com.fenlenix.farmeraar.bean.ReplyResonse;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LogUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.MyListView;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class AnswerAdapter extends BaseAdapter {

    private static final String TAG = "AnswerAdapter";
    String[] letters;
    Context context;
    /**
     * Source of every row: the count and each lookup read list.result, so both list and its result
     * must be non-null before the adapter is attached.
     */
    QuestionContentResponse.Replys list;
    ReplyResonse replyResponse;

    /**
     * The context kept here is used for inflating rows, loading images and showing toasts from the
     * request callbacks.
     */
    public AnswerAdapter(Context context, QuestionContentResponse.Replys list) {
        this.context = context;
        letters = new String[]{"a", "b", "c", "d", "e", "f", "g"};
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.result.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return list.result.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed convertView is replaced, so a row is inflated on every call and no view is
        // reused.
        convertView = View.inflate(context, R.layout.reply_listitem, null);
        MyListView myListView = (MyListView) convertView.findViewById(R.id.list_item_item);

        TextView tv_content = (TextView) convertView.findViewById(R.id._reply_content);
        TextView name =(TextView) convertView.findViewById(R.id.reply_name);
        TextView reply_address= (TextView) convertView.findViewById(R.id.reply_address);
        ImageView reply_account_img =(ImageView) convertView.findViewById(R.id.reply_account_img);
        // The account's picture is loaded, or a fallback avatar when accountPic is null or empty.
        if(list.result.get(position).accountPic==null||list.result.get(position).accountPic.isEmpty()){
            ImageUtil.load(context, reply_account_img, "http://img.my.csdn.net/uploads/201407/26/1406383059_8814.jpg");
        }else{
            ImageUtil.load(context, reply_account_img, list.result.get(position).accountPic);
        }
        // Logs the whole result list plus this item's time at error level on every bind.
        LogUtil.e(TAG,list.result.toString()+"result==="+list.result.get(position).time);
        reply_address.setText(list.result.get(position).address);
        tv_content.setText(list.result.get(position).content);
        name.setText("王小明");

        return convertView;
    }

    /**
     * Returns whatever replyResponse holds when FenlenixApi.getReply returns; the field itself is
     * assigned only inside onResponse.
     */
    public ReplyResonse getReply(String replypk) {
        FenlenixApi.getReply(replypk, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a long toast is shown, and replyResponse keeps its previous
                // value.
                ToastUtil.showLong(context, "请求回复列表失败");

            }

            @Override
            public void onResponse(String response, int id) {
                ToastUtil.showLong(context, "请求回复" + response);
                // Each successful response overwrites the shared field, with parsing done by
                // JsonUtil into ReplyResonse.
                replyResponse = JsonUtil.parseJsonToBean(response, ReplyResonse.class);
                LogUtil.e(TAG, "reponse" + response);
            }
        });
        return replyResponse;
    }


    /**
     * Array-backed adapter over reply beans; resourceId is the row layout inflated for every item.
     */
    public class UserListAdapter extends ArrayAdapter<ReplyResonse.ResultBean> {

        private int resourceId;

        public UserListAdapter(Context context, int textViewResourceId, List<ReplyResonse.ResultBean> objects) {
            super(context, textViewResourceId, objects);
            this.resourceId = textViewResourceId;
        }


        public View getView(int position, View convertView, ViewGroup parent) {

            final ReplyResonse.ResultBean user = getItem(position);
            // A new LinearLayout wraps each row, and the layout is inflated into it with
            // attachToRoot true, so the returned view is this wrapper rather than the layout's own
            // root.
            LinearLayout userListItem = new LinearLayout(getContext());
            String mService = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(mService);

            vi.inflate(resourceId, userListItem, true);

            TextView reply_item_accountName = (TextView) userListItem.findViewById(R.id.reply_item_accountName);
            TextView reply_item_content = (TextView) userListItem.findViewById(R.id.reply_item_content);

            reply_item_accountName.setText(user.getContent());
            reply_item_content.setText(user.getContent());
            return userListItem;
        }

    }

}
