/*
 * Binds a list of experts to rows showing avatar, name, title, work unit, industry, answer and
 * article counts, a certification badge, a rank badge and a follow toggle. The signed-in account
 * id is read from SPUtil once at construction and sent with every follow or unfollow request
 * through ATFenlenixApi. The state field of the response then sets the bean's focus flag, and the
 * adapter redraws. Depending on askexpert, rows either hide the ask button or show it and open the
 * expert's detail screen when tapped; the ask button's own listener opens the consultation screen.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.ExpertConsultationActivity;
import com.fenlenix.farmeraar.activity.shequ.ExpertMainInfoActivity;
import com.fenlenix.farmeraar.bean.CancelGuanZhuData;
import com.fenlenix.farmeraar.bean.ExpertListsBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExpertLibraryAdapter extends BaseAdapter {
    private List<ExpertListsBean.ResultBean> list = new ArrayList<>();
    private Context context;
    /**
     * When true, the ask button is hidden and getView sets no row click listener.
     */
    boolean askexpert;
    /**
     * This is read once, with -1 as the fallback when no accountId is stored, so a login change
     * after construction is not seen by this adapter.
     */
    private final int accountid;

    public ExpertLibraryAdapter(Context context, boolean askexpert) {
        this.context = context;
        this.askexpert = askexpert;
        accountid = SPUtil.getInt(context, "accountId", -1);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The bean is final so the listeners created below can capture it; each bind sets those
        // listeners again, so they point at the row's current expert.
        final ExpertListsBean.ResultBean resultBean = list.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expertinfo, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String photo = resultBean.getPhoto();
        // The stored photo value is a relative path joined to a fixed server prefix; an empty
        // value falls back to the bundled default avatar.
        if(!TextUtils.isEmpty(photo)) {
            String avatars = "http://portal.example/mobile" + photo;
            ImageUtil.loadAccountPic(context, holder.experticon,avatars);
        }else{
            //如果没有照片,设置默认图片
            holder.experticon.setImageResource(R.drawable.zhuanjia_tx_icon);
        }

        // An empty title or work unit shows a placeholder text meaning none, while an empty
        // industry clears that line entirely.
        String tecTitle = resultBean.getTecTitle();
        if(!TextUtils.isEmpty(tecTitle)){
            holder.zhicheng.setText(tecTitle);
        }else{
            holder.zhicheng.setText("暂无");
        }

        String workUnit = resultBean.getWorkUnit();
        if(!TextUtils.isEmpty(workUnit)){
            holder.organization.setText(workUnit);
        }else{
            holder.organization.setText("暂无");
        }

        String posts = resultBean.getPosts();
        if(!TextUtils.isEmpty(posts)){
            holder.experttype.setText("产业类型："+posts);
        }else{
            holder.experttype.setText("");
        }
        int answer = resultBean.getAnswer();
        holder.answernum.setText("回答数："+answer);
        int evaluation = resultBean.getEvaluation();
        // The article-count label is filled from the evaluation field.
        holder.priseum.setText("文章数："+evaluation);

        // isChief drives both badges, the certification badge's colour and the rank badge's text;
        // verify only sets the certification text.
        String isChief = resultBean.getIsChief();
        String verify = resultBean.getVerify();
        setRenZheng(holder.renzheng,isChief,verify);
        setTouxian(holder.touxian,isChief);

        if (askexpert) {
            holder.ask.setVisibility(View.GONE);
        } else {
            holder.ask.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = resultBean.getId();
                    Intent intent = new Intent(context, ExpertMainInfoActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("answernum", resultBean.getAnswer());
                    intent.putExtra("focus", resultBean.isFocus());
                    intent.putExtra("expertaccountid", resultBean.getAccountId());
                    context.startActivity(intent);
                }
            });
        }
        // This listener is set on every bind, including when askexpert hides the button, in which
        // case the button cannot be tapped.
        holder.ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ExpertConsultationActivity.class)
                        .putExtra("isExpertList", true)
                        .putExtra("name", resultBean.getName())
                        .putExtra("id", resultBean.getId())
                        .putExtra("pic", resultBean.getPhoto()));
            }
        });

        holder.name.setText(resultBean.getName());
        // The follow button's look follows the bean's focus flag: filled orange with white text
        // when followed, outlined with orange text otherwise.
        if (resultBean.isFocus()) {
            holder.isfocus.setText("已关注");
            holder.isfocus.setBackgroundColor(context.getResources().getColor(R.color.orange));
            holder.isfocus.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.isfocus.setText("+关注");
            holder.isfocus.setBackgroundResource(R.drawable.shape_friendtype1);
            holder.isfocus.setTextColor(context.getResources().getColor(R.color.orange));
        }
        // The flag is read at tap time, so after a response updates it, the next tap sends the
        // opposite request.
        holder.isfocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultBean.isFocus()) {
                    deleteFocus(accountid, resultBean.getAccountId(), resultBean);
                } else {
                    setFocus(accountid, resultBean.getAccountId(), resultBean);
                }
            }
        });
        return convertView;
    }

    /**
     * Sends an unfollow request. The state in the reply decides the flag: 0 clears it, 1 sets it,
     * and any other value leaves the bean and the view unchanged. Errors are ignored, so a failed
     * request leaves the button as it was.
     */
    private void deleteFocus(final int accountId, final int expertAccountId, final ExpertListsBean.ResultBean resultBean) {
        ATFenlenixApi.getUnconcerned(context, accountId + "", expertAccountId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("取消关注", response);
                // The reply is parsed into CancelGuanZhuData, and the flag is updated only from
                // the server's state, not from the request that was sent.
                CancelGuanZhuData cancelGuanZhuData = JsonUtil.parseJsonToBean(response, CancelGuanZhuData.class);
                int state = cancelGuanZhuData.getState();
                if (state == 0) {
                    resultBean.setFocus(false);
                    ExpertLibraryAdapter.this.notifyDataSetChanged();
                } else if (state == 1) {
                    resultBean.setFocus(true);
                    ExpertLibraryAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Follows the same flow as deleteFocus but uses the follow endpoint, with identical state
     * handling; for example, a reply with state 1 marks the expert followed and redraws every row.
     */
    private void setFocus(final int accountId, final int expertAccountId, final ExpertListsBean.ResultBean resultBean) {
        ATFenlenixApi.getconcerned(context, accountId + "", expertAccountId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("取消关注", response);
                CancelGuanZhuData cancelGuanZhuData = JsonUtil.parseJsonToBean(response, CancelGuanZhuData.class);
                int state = cancelGuanZhuData.getState();
                if (state == 0) {
                    resultBean.setFocus(false);
                    ExpertLibraryAdapter.this.notifyDataSetChanged();
                } else if (state == 1) {
                    resultBean.setFocus(true);
                    ExpertLibraryAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    static class ViewHolder {
        private CircleImageView experticon;
        private TextView name;
        private TextView zhicheng;
        private TextView renzheng;
        private TextView organization;
        private TextView touxian;
        private TextView experttype;
        private TextView expertinstury;
        private TextView ask;
        private TextView answernum;
        private TextView priseum;
        private TextView isfocus;

        ViewHolder(View convertView) {
            experticon = convertView.findViewById(R.id.experticon);
            name = convertView.findViewById(R.id.name);
            zhicheng = convertView.findViewById(R.id.zhicheng);
            renzheng = convertView.findViewById(R.id.renzheng);
            organization = convertView.findViewById(R.id.organization);
            touxian = convertView.findViewById(R.id.touxian);
            experttype = convertView.findViewById(R.id.experttype);
            expertinstury = convertView.findViewById(R.id.expertinstury);
            ask = convertView.findViewById(R.id.ask);
            answernum = convertView.findViewById(R.id.answernum);
            priseum = convertView.findViewById(R.id.priseum);
            isfocus = convertView.findViewById(R.id.isfocus);
        }
    }

    /**
     * A null list is ignored; an empty list is accepted and clears the rows.
     */
    public void setData(List<ExpertListsBean.ResultBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
    /**
     * Colours the certification badge by isChief and labels it by verify. isChief 1, 2 or 3 picks
     * orange, table_item_bg or title_bkg; an empty isChief picks orange; any other value keeps the
     * current colour. A verify of "0" or empty reads uncertified, and anything else reads
     * certified.
     */
    private void setRenZheng(TextView renzheng,String isChief,String verify) {
        //认证(0：未认证。1：已认证（此处为0的情况、显示默认状态、未认证）)
        GradientDrawable drawable  = (GradientDrawable)renzheng.getBackground().mutate();
        if (!TextUtils.isEmpty(isChief)) {
            if(isChief.equals("1")){
                //(首席专家：橙色)
                drawable.setColor(context.getResources().getColor(R.color.orange));
            }else if(isChief.equals("2")){
                //(岗位专家：table_item_bg)
                drawable.setColor(context.getResources().getColor(R.color.table_item_bg));
            }else if(isChief.equals("3")){
                //(试验站站长：title_bkg)
                drawable.setColor(context.getResources().getColor(R.color.title_bkg));
            }
        } else {
            //如果为空认证为其他，如果认证标识是空的，那么显示一个默认的颜色
            drawable.setColor(context.getResources().getColor(R.color.orange));
        }
        if (!TextUtils.isEmpty(verify)) {
            if(verify.equals("0")){
                renzheng.setText("未认证");
            }else{
                renzheng.setText("已认证");
            }
        }else{
            renzheng.setText("未认证");
        }
    }

    /**
     * Sets the rank badge from isChief: 1, 2 and 3 map to the chief scientist, post scientist and
     * station head labels, and empty maps to the other label. Each of these cases uses a 2-pixel
     * title_green stroke and text colour; any other non-empty value leaves the badge untouched.
     */
    private void setTouxian(TextView touxian,String touxianString) {
        GradientDrawable drawable  = (GradientDrawable)touxian.getBackground();
        if (!TextUtils.isEmpty(touxianString)) {
            if(touxianString.equals("1")){
                drawable.setStroke(2,context.getResources().getColor(R.color.title_green));
                touxian.setTextColor(context.getResources().getColor(R.color.title_green));
                touxian.setText("首席科学家");
            }else if(touxianString.equals("2")){
                drawable.setStroke(2,context.getResources().getColor(R.color.title_green));
                touxian.setTextColor(context.getResources().getColor(R.color.title_green));
                touxian.setText("岗位科学家");
            }else if(touxianString.equals("3")){
                drawable.setStroke(2,context.getResources().getColor(R.color.title_green));
                touxian.setTextColor(context.getResources().getColor(R.color.title_green));
                touxian.setText("试验站站长");
            }
        }else {
            drawable.setStroke(2,context.getResources().getColor(R.color.title_green));
            touxian.setTextColor(context.getResources().getColor(R.color.title_green));
            touxian.setText("其他");
        }
    }
}
