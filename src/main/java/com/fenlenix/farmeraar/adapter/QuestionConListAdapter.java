/*
 * Binds a question's replies to list rows. Each row shows the replier's avatar, role badge,
 * address, text, time, like and reply counts, and an action label whose meaning depends on who is
 * viewing and whether an answer has been adopted. setBeanList supplies the replies together with
 * the questioner's account id and the adopted answer id. getView reads those along with the
 * viewer's account id, which the constructor loads from SPUtil. Like taps update the reply bean at
 * once and send praiseAnswer or unPraiseAnswer, while adoptAnswer records a new adopted id and
 * redraws when the server returns status 200. Delete taps pass the row position to the
 * OnItemDeleteClickListener, and showDeleteDialog then deleteQuestion remove the reply once the
 * server confirms.
 */
package com.fenlenix.farmeraar.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.DeleteBean;
import com.fenlenix.farmeraar.bean.NewReplyBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is itself the click listener for every row's delete area, so one instance serves all
 * rows and the row position travels in that view's tag.
 */
public class QuestionConListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<NewReplyBean.ResultBean> beanList;

    public List<NewReplyBean.ResultBean> getBeanList() {
        return beanList;
    }

    /**
     * Account id of the person who asked the question, set by setBeanList. It is compared with the
     * viewer's id and with each reply author's id to choose the action label.
     */
    private int quertionerid;
    /**
     * The viewer's account id, read once at construction from the "accountId" preference, with 0
     * as the default.
     */
    private int accountid;
    /**
     * Id of the adopted answer, or 0 when none is adopted. setBeanList seeds it and a successful
     * adoptAnswer overwrites it.
     */
    int state;

    /**
     * id is the questioner's account id and answerId is the adopted answer id (0 for none). Until
     * this is called, beanList is null and getCount reports no rows.
     */
    public void setBeanList(List<NewReplyBean.ResultBean> beanList, int id, int answerId) {
        this.beanList = beanList;
        quertionerid = id;
        state = answerId;
        notifyDataSetChanged();
    }

    private OnItemDeleteClickListener mOnItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        mOnItemDeleteClickListener = onItemDeleteClickListener;
    }

    public QuestionConListAdapter(Context context) {
        this.context = context;
        accountid = SPUtil.getInt(context, "accountId", 0);
    }

    @Override
    public int getCount() {
        return beanList == null ? 0 : beanList.size();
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
    public View getView(final int position, View view, ViewGroup parent) {

        // View-holder reuse: a newly inflated row looks up its child views once and stores them in
        // its tag, and a recycled row gets them back from the tag.
        MyViewHolder myViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_questioon_content, parent, false);
            myViewHolder = new MyViewHolder();
            myViewHolder.imageViewHead = (CircleImageView) view.findViewById(R.id.civ_question_photo);
            myViewHolder.nameText = (TextView) view.findViewById(R.id.txt_qustion_content_name);
            myViewHolder.huiFuText = (TextView) view.findViewById(R.id.txt_item_question_huifu);
            myViewHolder.adressText = (TextView) view.findViewById(R.id.txt_qustion_content_adress);
            myViewHolder.contentText = (TextView) view.findViewById(R.id.txt_item_question_content);
            myViewHolder.dataText = (TextView) view.findViewById(R.id.txt_item_question_content_data);
            myViewHolder.imgLike = (ImageView) view.findViewById(R.id.img_like);
            myViewHolder.imgReplyNum = (TextView) view.findViewById(R.id.txt_reply_num);
            myViewHolder.imgType = (ImageView) view.findViewById(R.id.account_role_type);
            myViewHolder.imgTypeYellow = (ImageView) view.findViewById(R.id.account_role_type2);
            myViewHolder.likeText = (TextView) view.findViewById(R.id.txt_item_question_content_likenum);
            myViewHolder.typeText = (TextView) view.findViewById(R.id.txt_new_reply_type);
            myViewHolder.linLike = (LinearLayout) view.findViewById(R.id.lin_like);
            myViewHolder.lindelete = (LinearLayout) view.findViewById(R.id.lin_delete);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }

        final NewReplyBean.ResultBean resultBean = beanList.get(position);
        // The address field holds a JSON object. Its Province, City, County and Town values are
        // concatenated, and City is dropped when it equals Province; for example Province "X",
        // City "X", County "Y", Town "Z" gives "XYZ". optString yields "" for missing keys, and
        // malformed JSON is only logged without setting the text.
        if (resultBean.getAddress() != null && !resultBean.getAddress().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(resultBean.getAddress());
                String province = jsonObject.optString("Province");
                String city = jsonObject.optString("City");
                String county = jsonObject.optString("County");
                String town = jsonObject.optString("Town");
                if (province.equals(city)) {
                    myViewHolder.adressText.setText(province + county + town);
                } else {
                    myViewHolder.adressText.setText(province + city + county + town);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A null or empty address shows a fixed no-address text instead.
            myViewHolder.adressText.setText("暂无地址");
        }

        myViewHolder.imgReplyNum.setText(resultBean.getReplyCount() + "");
        // The heart's selected state is set from isIsPraise on every bind, so it follows the bean
        // whatever the recycled view held before.
        if (resultBean.isIsPraise()) {
            if (!myViewHolder.imgLike.isSelected()) {
                myViewHolder.imgLike.setSelected(true);
            } else {
                myViewHolder.imgLike.setSelected(true);
            }
        } else {
            if (myViewHolder.imgLike.isSelected()) {
                myViewHolder.imgLike.setSelected(false);
            } else {
                myViewHolder.imgLike.setSelected(false);
            }
        }

        // Only deletable replies show the delete area. Its tag carries the position that onClick
        // hands to the delete listener, and INVISIBLE keeps the area's space in the layout.
        if (resultBean.isIsdelete()) {
            myViewHolder.lindelete.setVisibility(View.VISIBLE);
            myViewHolder.lindelete.setTag(position);
            myViewHolder.lindelete.setOnClickListener(this);
        } else {
            myViewHolder.lindelete.setVisibility(View.INVISIBLE);
        }

        // A nonzero role type clears any pending Glide load, then picks a fixed avatar and which
        // of the two badges shows. Values 1, 2 and 3 each have their own combination, and any
        // other nonzero value gets the same avatar and badges as 3. Role type 0 only hides both
        // badges.
        if (resultBean.getRoleType() != 0) {
            // Cancels any image load still pending for this recycled row.
            Glide.with(context).clear(myViewHolder.imageViewHead);
            if (resultBean.getRoleType() == 1) {
                myViewHolder.imgTypeYellow.setVisibility(View.VISIBLE);
                myViewHolder.imgType.setVisibility(View.GONE);
                myViewHolder.imageViewHead.setImageResource(R.drawable.zhuanjia_tx_icon);
            } else if (resultBean.getRoleType() == 2) {
                myViewHolder.imgTypeYellow.setVisibility(View.GONE);
                myViewHolder.imgType.setVisibility(View.VISIBLE);
                myViewHolder.imageViewHead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
            } else if (resultBean.getRoleType() == 3) {
                myViewHolder.imgTypeYellow.setVisibility(View.GONE);
                myViewHolder.imgType.setVisibility(View.GONE);
                myViewHolder.imageViewHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
            } else {
                myViewHolder.imgTypeYellow.setVisibility(View.GONE);
                myViewHolder.imgType.setVisibility(View.GONE);
                myViewHolder.imageViewHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
            }
        } else {
            myViewHolder.imgTypeYellow.setVisibility(View.GONE);
            myViewHolder.imgType.setVisibility(View.GONE);
        }

        // A non-empty account picture replaces the role avatar set above. It is loaded at 60x60,
        // with a placeholder shown until it arrives.
        if (!TextUtils.isEmpty(resultBean.getAccountPic())) {
            Glide.with(context).load(resultBean.getAccountPic()).override(60, 60).placeholder(R.drawable.yibanyonghu_tx_icon).into(myViewHolder.imageViewHead);
        }

        // When an answer is adopted (state nonzero), only the row whose id matches state shows the
        // adopted label and all other rows hide it. Otherwise only the questioner sees a label: a
        // supplement label on their own replies, and an adopt button on everyone else's that calls
        // adoptAnswer.
        if (state != 0) {
            //已经采纳
            if (state == resultBean.getId()) {
                myViewHolder.huiFuText.setVisibility(View.VISIBLE);
                myViewHolder.huiFuText.setText("已采纳");
                myViewHolder.huiFuText.setClickable(false);
                myViewHolder.huiFuText.setTextColor(Color.BLACK);
                if (Build.VERSION.SDK_INT >= 16) {
                    myViewHolder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.shap_scheme_rectangle_strocke_gray));
                }
            } else {
                myViewHolder.huiFuText.setVisibility(View.GONE);
            }
        } else {
            if (accountid == quertionerid) {    //当前用户是提问者
                myViewHolder.huiFuText.setVisibility(View.VISIBLE);
                if (accountid == resultBean.getAccountid()) {   //当前用户的回复
                    myViewHolder.huiFuText.setText("补充");
                    myViewHolder.huiFuText.setTextColor(Color.BLACK);
                    if (Build.VERSION.SDK_INT >= 16) {
                        myViewHolder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.shap_scheme_rectangle_strocke_gray));
                    }
                } else {
                    myViewHolder.huiFuText.setTextColor(Color.WHITE);
                    myViewHolder.huiFuText.setText("采纳");
                    myViewHolder.huiFuText.setPadding(13,2,13,2);
                    if (Build.VERSION.SDK_INT >= 16) {
                        myViewHolder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.txt_bluekuang2));
                    }
                    myViewHolder.huiFuText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            adoptAnswer(resultBean.getId(), resultBean.getQuestionid());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            } else {    //当前用户不是提问者
                myViewHolder.huiFuText.setVisibility(View.GONE);
            }
        }
        // This runs after the rules above, so any reply written by the questioner ends with the
        // supplement label and no click listener, even if it is the adopted one. Example:
        // questioner 5 and adopted id 12, where reply 12 is by account 5, shows the supplement
        // label.
        if (quertionerid == resultBean.getAccountid()) {    //提问者自己的回复
            myViewHolder.huiFuText.setOnClickListener(null);
            myViewHolder.huiFuText.setVisibility(View.VISIBLE);
            myViewHolder.huiFuText.setText("补充");
            myViewHolder.huiFuText.setTextColor(Color.BLACK);
            if (Build.VERSION.SDK_INT >= 16) {
                myViewHolder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.shap_scheme_rectangle_strocke_gray));
            }
        }

        myViewHolder.nameText.setText("" + resultBean.getAccountName());
        myViewHolder.contentText.setText(resultBean.getContent());
        myViewHolder.dataText.setText(resultBean.getTime() + "");
        myViewHolder.likeText.setText("" + resultBean.getPointPraise());
        myViewHolder.typeText.setText("" + resultBean.getRoleName());

        // A tap on the viewer's own reply only shows a toast. Otherwise the icon, the bean's count
        // and its isPraise flag change immediately and the request is sent without waiting. The
        // count never drops below 0: 3 becomes 2 on unlike, and 0 stays 0. notifyDataSetChanged
        // then rebinds rows from the updated beans.
        myViewHolder.linLike.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // v is the like area, so the heart is looked up inside it instead of through the
                // holder.
                ImageView imgLike = (ImageView) v.findViewById(R.id.img_like);
                if (accountid == resultBean.getAccountid()) {
                    Toast.makeText(context, "不能给自己点赞", Toast.LENGTH_SHORT).show();
                } else {
                    if (imgLike.isSelected()) {
                        imgLike.setSelected(false);
                        unPraiseAnswer(resultBean.getId());
                        resultBean.setPointPraise(resultBean.getPointPraise() == 0 ? 0 : resultBean.getPointPraise() - 1);
                        resultBean.setIsPraise(false);
                    } else {
                        imgLike.setSelected(true);
                        praiseAnswer(resultBean.getId());
                        resultBean.setPointPraise(resultBean.getPointPraise() + 1);
                        resultBean.setIsPraise(true);
                    }
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * Re-reads the viewer's id for each call. The response only triggers a redraw and onError does
     * nothing, since the tap has already updated the bean and icon.
     */
    private void praiseAnswer(int answerId) {
        int userId = SPUtil.getInt(context, "accountId", 0);
        ATFenlenixApi.praiseAnswer(context, "" + userId, "" + answerId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Mirrors praiseAnswer, but removes the like through unpraiseAnswer.
     */
    private void unPraiseAnswer(int answerId) {
        int userId = SPUtil.getInt(context, "accountId", 0);
        ATFenlenixApi.unpraiseAnswer(context, "" + userId, "" + answerId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 采纳
     *
     * @param answerId
     * @param questionId
     */
    private void adoptAnswer(final int answerId, int questionId) {
        // On a response with status 200, answerId becomes the adopted id, so the redraw puts the
        // adopted label on that row and hides the label on every other row. Another status or a
        // network error shows a failure toast, and unparsable JSON is only logged.
        int userId = SPUtil.getInt(context, "accountId", 0);
        ATFenlenixApi.adoptAnswer(context, "" + userId, "" + answerId, "" + questionId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(context, "采纳失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (status == 200) {
                        state = answerId;
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(context, "采纳失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        //获取位置
        int position = (int) view.getTag();
        // The position comes from the tag set in getView. With no listener registered, the tap is
        // only tracked.
        if (mOnItemDeleteClickListener != null) {
            mOnItemDeleteClickListener.onDel(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * id is the reply id and postion is the index captured when the delete was requested. On
     * status 200 the element at that index is removed and the list redrawn. A null parse result or
     * a network error shows a failure toast, and any other status shows the server's message.
     */
    public void deleteQuestion(int id, final int postion) {
        int userId = SPUtil.getInt(context, "accountId", 0);
        ATFenlenixApi.deleteReply(context, "" + id, "" + userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DeleteBean deleteBean = JsonUtil.parseJsonToBean(response, DeleteBean.class);
                if (deleteBean == null) {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (deleteBean.getStatus() == 200) {
                        beanList.remove(beanList.get(postion));
                        notifyDataSetChanged();
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "" + deleteBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 显示删除提示弹出框
     *
     * @param quesId
     */
    public void showDeleteDialog(final int quesId, final int postion) {
        // The confirm button calls deleteQuestion with the given reply id and position, and the
        // cancel button only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("删除提示");
        builder.setMessage("确认删除这个回复吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                deleteQuestion(quesId, postion);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.create().show();
    }

    /**
     * Holds a row's child views, created once per inflated row and kept in that row's tag.
     */
    class MyViewHolder {
        CircleImageView imageViewHead;
        TextView nameText, adressText, contentText, dataText, huiFuText, likeText, typeText, imgReplyNum;
        ImageView imgType, imgTypeYellow, imgLike;
        LinearLayout linLike, lindelete;
    }

    /**
     * 回调接口
     */
    public interface OnItemDeleteClickListener {
        /**
         * Receives the list position of the row whose delete area was tapped.
         */
        void onDel(int position);
    }
}
