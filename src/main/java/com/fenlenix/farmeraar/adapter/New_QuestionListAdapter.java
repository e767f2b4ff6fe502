/*
 * Binds a list of question entries to recycled list rows, caching each row's child views in a
 * ViewHolder kept as the row's tag. getView fills a row from its entry and attaches three click
 * handlers: the row opens MyQuestionActivity, the follow button sends a follow or unfollow
 * request, and the like count loads the list of likers and opens StarPeopleActivity. The follow
 * requests go through related and unRelated, which repaint the button in place and call the
 * isRelated listener on success. setData and setShow change shared state and then call
 * notifyDataSetChanged so every visible row is rebound.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.MyQuestionActivity;
import com.fenlenix.farmeraar.activity.StarPeopleActivity;
import com.fenlenix.farmeraar.bean.ATQuestionList;
import com.fenlenix.farmeraar.bean.Address;
import com.fenlenix.farmeraar.bean.StarPeople;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.MyGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * desc:技术问答列表适配器
 */

public class New_QuestionListAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private List<ATQuestionList.ResultBean> list = new ArrayList<>();
    private String citycode;
    private Context context;
    public isRelated isRelated;
    private final String accountid;
    private boolean isShow = true;//控制是否显示关注按钮
    private WindowManager.LayoutParams params;

    public New_QuestionListAdapter(Context context, String citycode) {
        this.context = context;
        this.citycode = citycode;
        // The stored account id is turned into a string; when nothing is stored the default gives
        // "-1", and that string is sent with every follow and unfollow request.
        accountid = SPUtil.getInt(context, "accountId", -1) + "";
        layoutInflater = LayoutInflater.from(context);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Hiding the follow button only matters when citycode is not "1", because for "1" getView
     * hides it anyway.
     */
    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entry is read without a bounds check, so position must be below getCount, which is
        // the current list size.
        final ATQuestionList.ResultBean resultBean = list.get(position);
        ViewHolder viewholder;
        if (null == convertView) {

            // Passing a null parent means the layout_ attributes on the root of the row layout are
            // not applied.
            convertView = layoutInflater.inflate(R.layout.itme_tec_question, null,
                    false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // When citycode is "1", the avatar block, name and follow button are hidden. Every other
        // value shows the avatar and name, and shows the follow button only while isShow is true.
        // Both branches set all three views, so a recycled row never keeps the visibility from its
        // last entry.
        if (citycode.equals("1")) {
            viewholder.touxiang.setVisibility(View.GONE);
            viewholder.name.setVisibility(View.GONE);
            viewholder.related.setVisibility(View.GONE);
        } else {
            viewholder.touxiang.setVisibility(View.VISIBLE);
            viewholder.name.setVisibility(View.VISIBLE);
            if (isShow) {
                viewholder.related.setVisibility(View.VISIBLE);
            } else {
                viewholder.related.setVisibility(View.GONE);
            }
        }
        // 设置bean中对应的值
        if (resultBean.getIsfollow() == 0) {
            viewholder.related.setBackgroundResource(R.drawable.txt_redkuang);
            viewholder.related.setTextColor(context.getResources().getColor(R.color.white));
            viewholder.related.setText("+关注");
        } else {
            viewholder.related.setTextColor(context.getResources().getColor(R.color.user_center_base_text_color));
            viewholder.related.setBackgroundResource(R.drawable.new_item_labe_bg);
            viewholder.related.setText("已关注");
        }
        if (TextUtils.isEmpty(resultBean.getAccountPic())) {
            // Clearing first cancels any image request still running for the entry this row showed
            // before, so that late load cannot replace the default avatar.
            Glide.with(context).clear(viewholder.quesImg);
            viewholder.quesImg.setImageResource(R.drawable.touxiang_default);
        } else {
            ImageUtil.loadAccountPic(context, viewholder.quesImg, resultBean.getAccountPic());
        }
        viewholder.name.setText(resultBean.getAccountName());
        if (list.get(position).getPics().size() > 0) {
            // A new grid adapter is set on every bind, and an empty list is passed when there are
            // no pictures, so a recycled row does not keep the previous entry's images.
            viewholder.questionListGridView.setAdapter(new GridImageAdapter(context, resultBean.getPics()));
        } else {
            viewholder.questionListGridView.setAdapter(new GridImageAdapter(context, new ArrayList<String>()));
        }
        viewholder.quesTitle.setText(resultBean.getContent());
        if (!TextUtils.isEmpty(resultBean.getPosttime())) {
            viewholder.tecTime.setText(resultBean.getPosttime());
        } else {
            // The text is cleared rather than skipped so a reused row does not show the previous
            // entry's time.
            viewholder.tecTime.setText("");
        }
        // Counts are shown in parentheses, so a read count of 12 appears as "(12)".
        viewholder.point_num.setText("(" + resultBean.getReadcount() + ")");
        viewholder.answerNum.setText("(" + resultBean.getReplyCount() + ")");

        //跳转技术问答详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, MyQuestionActivity.class);
                intent.putExtra("questionId", resultBean.getId() + "");
                intent.putExtra("accountPic", resultBean.getAccountPic());
                intent.putExtra("accountName", resultBean.getAccountName());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The address field holds JSON and is parsed here. A null result hides the label with
        // INVISIBLE, so the row keeps its height.
        Address address = JsonUtil.parseJsonToBean(resultBean.getAddress(), Address.class);
        if (address != null) {
            viewholder.tecAddress.setVisibility(View.VISIBLE);
            String province = address.getProvince();
            province = TextUtils.isEmpty(province) ? "" : province;
            String city = address.getCity();
            city = TextUtils.isEmpty(city) ? "" : city;
            String county = address.getCounty();
            county = TextUtils.isEmpty(county) ? "" : county;
            String town = address.getTown();
            town = TextUtils.isEmpty(town) ? "" : town;
            String address1 = address.getAddress();
            // A non-empty full address wins. Otherwise the parts are joined with no separator, and
            // missing parts count as empty, so a province "A", an empty city, a county "C" and an
            // empty town give "AC".
            if (!TextUtils.isEmpty(address1)) {
                viewholder.tecAddress.setText(address1);
            } else {
                viewholder.tecAddress.setText(province + city + county + town);
            }
        } else {
            viewholder.tecAddress.setText("暂无地址");
            viewholder.tecAddress.setVisibility(View.INVISIBLE);
        }


        // The role badge shows only when roleid is exactly "30001". An empty or null roleid, or
        // any other value, hides it with INVISIBLE.
        if (!TextUtils.isEmpty(resultBean.getRoleid())) {
            if (resultBean.getRoleid().equals("30001")) {
                viewholder.accountRoleType.setVisibility(View.VISIBLE);
            } else {
                viewholder.accountRoleType.setVisibility(View.INVISIBLE);
            }
        } else {
            viewholder.accountRoleType.setVisibility(View.INVISIBLE);
        }

        // viewholder is assigned in two branches, so it is copied into a final local before the
        // anonymous listener can capture it.
        final ViewHolder holder = viewholder;
        //关注操作
        viewholder.related.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The request is chosen from the button's current text, not from the entry's
                // isfollow. After a successful request only the button is repainted, and the entry
                // is left unchanged.
                if (holder.related.getText().equals("+关注")) {
                    //进行网络请求
                    related(holder, resultBean.getId() + "");
                } else {
                    //进行网络请求
                    unRelated(holder, resultBean.getId() + "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewholder.star_num.setText("(" + resultBean.getLikeCount() + ")");
        viewholder.star_num.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the like count starts a network request, and the likers screen opens
                // only after a response arrives.
                getStarPeople(resultBean.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * Sends the unfollow request for this question id and current account. Any response that
     * contains "200" counts as success: the button returns to the "+关注" style and the listener is
     * called. Every other response, and any transport error, shows the same failure toast.
     */
    private void unRelated(final ViewHolder holder, final String topicID) {
        ATFenlenixApi.unrelated(context, topicID, accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "取消关注失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response.contains("200")) {
                    holder.related.setBackgroundResource(R.drawable.txt_redkuang);
                    holder.related.setTextColor(context.getResources().getColor(R.color.white));
                    holder.related.setText("+关注");
                    // The listener is called without a null check, so setIsRelatedListener must be
                    // called before any follow button can be tapped.
                    isRelated.setRelated();
                } else {
                    Toast.makeText(context, "取消关注失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * This mirrors unRelated. On a response that contains "200", the button switches to the "已关注"
     * style and the listener is called; otherwise a failure toast is shown.
     */
    private void related(final ViewHolder holder, final String topicID) {
        ATFenlenixApi.related(context, topicID, accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "关注失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response.contains("200")) {
                    holder.related.setText("已关注");
                    holder.related.setTextColor(context.getResources().getColor(R.color.user_center_base_text_color));
                    holder.related.setBackgroundResource(R.drawable.new_item_labe_bg);
                    isRelated.setRelated();
                } else {
                    Toast.makeText(context, "关注失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Requests the likers of a question and parses the response as a list of StarPeople. The list
     * is passed to StarPeopleActivity as a Serializable under the key "data". On a network error
     * only a toast is shown.
     */
    private void getStarPeople(final int mArticleId) {
        ATFenlenixApi.getStarPeople(context, mArticleId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "获取点赞列表失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<List<StarPeople>>() {
                }.getType();
                // parseJsonToList returns a List, and the cast assumes it is an ArrayList, which
                // Bundle.putSerializable can then store.
                ArrayList<StarPeople> starPeoples = (ArrayList<StarPeople>) JsonUtil.parseJsonToList(response, type);
                Intent intent = new Intent(context, StarPeopleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", starPeoples);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


    public void setIsRelatedListener(isRelated isRelated) {
        this.isRelated = isRelated;
    }


    /**
     * A null argument is ignored and keeps the current rows. Otherwise the given list itself
     * becomes the backing list without a copy, so later changes the caller makes to it show up on
     * the next redraw.
     */
    public void setData(List<ATQuestionList.ResultBean> list1) {
        if (list1 == null) {
            return;
        }
        list = list1;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once when a row is inflated, so later binds of that row avoid
     * repeated findViewById calls.
     */
    static class ViewHolder {
        private final RelativeLayout rl_related;
        /**
         * 技术问答列表展示图片网格
         */
        private final MyGridView questionListGridView;
        /**
         * 技术问答阅读数
         */
        private final TextView point_num;
        /**
         * 技术问答列表标题
         */
        private final TextView quesTitle;
        /**
         * 技术问答展示头像圆形图片
         */
        private final CircleImageView quesImg;
        /**
         * 技术问答列表标签
         */
        private final LinearLayout tags;
        /**
         * 技术问答列表的日期时间
         */
        private final TextView tecTime;
        /**
         * 技术问答回答数
         */
        private final TextView answerNum;
        /**
         * 技术问答点赞数
         */
        private final TextView star_num;
        /**
         * 技术问答展示发布者名字
         */
        private final TextView name;
        /**
         * 技术问答展示地址
         */
        private final TextView tecAddress;
        private final TextView related;
        private final RelativeLayout touxiang;
        private final ImageView accountRoleType;

        ViewHolder(View view) {
            quesImg = (CircleImageView) view.findViewById(R.id.ques_img);
            touxiang = (RelativeLayout) view.findViewById(R.id.rl_touxiang);
            accountRoleType = (ImageView) view.findViewById(R.id.account_role_type);
            name = (TextView) view.findViewById(R.id.name);
            tags = (LinearLayout) view.findViewById(R.id.tags);
            quesTitle = (TextView) view.findViewById(R.id.ques_title);
            questionListGridView = (MyGridView) view.findViewById(R.id.question_list_gridView);
            tecAddress = (TextView) view.findViewById(R.id.tec_address);
            tecTime = (TextView) view.findViewById(R.id.tec_time);
            answerNum = (TextView) view.findViewById(R.id.answer_num);
            star_num = (TextView) view.findViewById(R.id.start_num);
            related = (TextView) view.findViewById(R.id.related);
            rl_related = (RelativeLayout) view.findViewById(R.id.rl_related);
            point_num = (TextView) view.findViewById(R.id.point_num);
        }
    }

    /**
     * Called after a follow or unfollow request succeeds. Failed requests do not call it.
     */
    public interface isRelated {
        void setRelated();
    }

}
