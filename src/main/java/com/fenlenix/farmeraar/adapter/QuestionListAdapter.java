/*
 * Binds a list of questions to rows showing author, avatar, type, text, date, address, and like
 * and reply counts, with a tappable like icon. Like state lives in three maps keyed by list
 * position (icon resource, liked flag and count), which setData fills from each question's
 * isIsLike and getLikeCount. getView reads the icon and count from these maps rather than from the
 * beans. A like tap changes the maps at once, sends the like or cancel request, and restores the
 * previous values if the request fails. setData has to run after the list is set and before rows
 * are drawn, because getView unboxes map entries for every position it shows.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.Address;
import com.fenlenix.farmeraar.bean.QuestionList;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class QuestionListAdapter extends BaseAdapter {

    private static final String TAG = "QuestionAdapter";
    Context context;
    List<QuestionList.ResultBean> list;
    /**
     * Like icon drawable for each list position.
     */
    HashMap<Integer, Integer> map = new HashMap<>();
    /**
     * Like count for each position. Taps change it locally, and it is never written back to the
     * beans.
     */
    HashMap<Integer, Integer> mapCount = new HashMap<>();
    /**
     * Whether the viewer has liked the question at each position.
     */
    HashMap<Integer, Boolean> mapIsClick = new HashMap<>();
    String userId;


    public QuestionListAdapter(Context context, List<QuestionList.ResultBean> list, String userId) {
        this.context = context;
        this.list = list;
        this.userId = userId;
    }


    /**
     * 根据每个问题是否已赞过，初始化点赞图标、点赞状态和点赞数
     */
    public void setData() {
        // Clearing first means entries for positions beyond a shorter new list do not survive.
        if (map != null && mapCount != null && mapIsClick != null) {
            map.clear();
            mapIsClick.clear();
            mapCount.clear();
        }
        // Three passes over the list fill, for each index, the liked or not-liked icon, the liked
        // flag and the count.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIsLike()) {
                map.put(i, R.drawable.zanguo);

            } else {
                map.put(i, R.drawable.zan);
            }


        }
        for (int i = 0; i < list.size(); i++) {
            mapIsClick.put(i, list.get(i).isIsLike());
        }
        for (int i = 0; i < list.size(); i++) {
            mapCount.put(i, list.get(i).getLikeCount());
        }

    }

    @Override
    public int getCount() {
        // list must be non-null here, unlike in getItem, which checks it.
        int size = list.size();
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHoler holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.question_listitem, null);
            holder = new ViewHoler();
            holder.type = (TextView) convertView.findViewById(R.id.question_type);
            holder.date = (TextView) convertView.findViewById(R.id.question_date);
            holder.like_count = (TextView) convertView.findViewById(R.id.zan_count);
            holder.reply_count = (TextView) convertView.findViewById(R.id.pinglun_count);
            holder.content = (TextView) convertView.findViewById(R.id._question_content);
            holder.img = (ImageView) convertView.findViewById(R.id.question_account_img);
            holder.name = (TextView) convertView.findViewById(R.id.question_name);
            holder.question_zanget = (ImageView) convertView.findViewById(R.id.question_zan);
            holder.address = (TextView) convertView.findViewById(R.id.question_address);
            notifyDataSetChanged();
            convertView.setTag(holder);
        } else {
            holder = (ViewHoler) convertView.getTag();
        }
        // A non-empty picture URL is loaded at 60x60 with a placeholder. Otherwise the default
        // avatar is set, so a recycled row never keeps another author's image.
        if (!TextUtils.isEmpty(list.get(position).getAccountPic())) {
            Glide.with(context).load(list.get(position).getAccountPic()).override(60, 60).placeholder(R.drawable.pic_default_all).into(holder.img);
        } else {
            holder.img.setImageResource(R.drawable.touxiang_default);
        }
        final ViewHoler finalHolder1 = holder;
        holder.question_zanget.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read from the icon's tag at tap time. The tag is reset on every
                // bind, so it names the question the row currently shows.
                final int position = (Integer) finalHolder1.question_zanget.getTag();
                LogUtil.e("ATQuestionListAdapter", "===position===" + position);


                // Unlike path: clears the flag, lowers the count by one, switches the icon, then
                // sends the cancel request. onError restores the flag, adds one back and shows the
                // liked icon again; for example a count of 4 becomes 3, and returns to 4 if the
                // request fails.
                if (mapIsClick.get(position)) {

                    mapIsClick.put(position, !mapIsClick.get(position));
                    mapCount.put(position, mapCount.get(position) - 1);
                    map.put(position, R.drawable.zan);
                    ATFenlenixApi.CalcelQuestionAndAnswerClick("1", userId, true, list.get(position).getId() + "", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mapIsClick.put(position, true);
                            mapCount.put(position, mapCount.get(position) + 1);
                            map.put(position, R.drawable.zanguo);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            notifyDataSetChanged();
                        }
                    });
                    finalHolder1.question_zanget.setImageResource(R.drawable.zan);


                    notifyDataSetChanged();


                } else {


                    // Like path, mirroring unlike: a count of 4 becomes 5, and drops back to 4
                    // with the unliked icon on error.
                    mapIsClick.put(position, !mapIsClick.get(position));
                    mapCount.put(position, mapCount.get(position) + 1);
                    map.put(position, R.drawable.zanguo);
                    ATFenlenixApi.QuestionAndAnswerClick("1", userId, true, list.get(position).getId() + "", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mapIsClick.put(position, false);
                            mapCount.put(position, mapCount.get(position) - 1);
                            map.put(position, R.drawable.zan);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            notifyDataSetChanged();
                        }
                    });
                    finalHolder1.question_zanget.setImageResource(R.drawable.zanguo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.question_zanget.setTag(position);

        if (!TextUtils.isEmpty(list.get(position).getType())) {
            holder.type.setText("【" + list.get(position).getType() + "】");
        }
        holder.name.setText(list.get(position).getAccountName());
        holder.content.setText(list.get(position).getContent());
        // Icon and count come from the maps rather than the bean, so they include taps made since
        // setData.
        holder.question_zanget.setImageResource(map.get(position));
        holder.like_count.setText("" + String.valueOf(mapCount.get(position)));
        holder.reply_count.setText(list.get(position).getReplyCount() + "");
        // Keeps the first ten characters of the time string; a string shorter than ten characters
        // would throw StringIndexOutOfBoundsException.
        holder.date.setText(list.get(position).getTime().substring(0, 10));


        // Empty text, or the literal text "null", blanks the address line. Otherwise the JSON is
        // parsed into an Address.
        if (!TextUtils.isEmpty(list.get(position).getAddress()) && !"null".equals(list.get(position).getAddress())) {

                // 复用的视图中可能留有上一条的地址
                holder.province = null;
                holder.city = null;
                holder.town = null;
                // Non-empty province, city and county values are kept, with the county stored in
                // the town field.
                holder.addre = JsonUtil.parseJsonToBean(list.get(position).getAddress(), Address.class);
                if (holder.addre != null) {
                    if (!TextUtils.isEmpty(holder.addre.getProvince())) {
                        holder.province = holder.addre.getProvince();
                    }
                    if (!TextUtils.isEmpty(holder.addre.getCity())) {
                        holder.city = holder.addre.getCity();
                    }
                    if (!TextUtils.isEmpty(holder.addre.getCounty())) {
                        holder.town = holder.addre.getCounty();
                    }
                }
                    // If none of the three is known, an unknown-address text is shown. Otherwise
                    // the known parts are joined in order; for example province "A", no city and
                    // county "C" gives "AC".
                    if (holder.province == null && holder.city == null && holder.town == null)
                        holder.address.setText("地址不详");
                    else {
                        String area = (holder.province == null ? "" : holder.province) + (holder.city == null ? "" : holder.city);
                        if (holder.town == null) {
                            holder.address.setText(area);
                        } else {
                            holder.address.setText(area + holder.town);
                        }
                    }



        } else {
            holder.address.setText("");
        }
        return convertView;
    }

    /**
     * Row views plus scratch fields for the address parse. The scratch fields are reused, and
     * reset, on each bind.
     */
    class ViewHoler {
        TextView type;
        TextView date;
        TextView like_count;
        TextView reply_count;
        TextView content;
        TextView name;
        ImageView img;
        ImageView question_zanget;
        TextView address;
        Address addre;
        String province, city, town;
    }
}
