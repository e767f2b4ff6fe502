/*
 * Binds a list of question entries to ListView rows, showing each entry's text, author, address,
 * counts, avatar and image grid. Rows are inflated once and then reused through a MyViewHolder
 * kept in the row's tag, so each getView call resets every view's content and visibility for the
 * current entry. Tapping a row opens MyQuestionActivity for that question. Tapping the like count
 * calls getStarPeople, which fetches the list of people and opens StarPeopleActivity. The delete
 * area appears only on entries flagged isdelete; it leads through showDeleteDialog to
 * deleteQuestion, which removes the entry from resultBeen when the server answers with status 200
 * and then refreshes the list.
 */
package com.fenlenix.farmeraar.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.MyQuestionActivity;
import com.fenlenix.farmeraar.activity.StarPeopleActivity;
import com.fenlenix.farmeraar.bean.DeleteBean;
import com.fenlenix.farmeraar.bean.NJAddressBean;
import com.fenlenix.farmeraar.bean.NJAddressTwo;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.fenlenix.farmeraar.fragment.StarPeopleBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.ReadCountUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.MyGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NJHomeOtherLVAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, not a copy, so a successful deleteQuestion also removes
     * the entry from the list the caller passed in.
     */
    private List<NJHomeMineListBean.ResultBean> resultBeen;

    public List<NJHomeMineListBean.ResultBean> getResultBeen() {
        return resultBeen;
    }

    /**
     * Replacing the list calls notifyDataSetChanged, so the ListView asks getCount again and
     * rebinds its visible rows.
     */
    public void setResultBeen(List<NJHomeMineListBean.ResultBean> resultBeen) {
        this.resultBeen = resultBeen;
        notifyDataSetChanged();
    }

    private Context context;

    public NJHomeOtherLVAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be attached to a ListView before
        // setResultBeen is called.
        return resultBeen == null ? 0 : resultBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return resultBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // With no recycled row, the layout is inflated with parent only for its layout params
        // (attachToRoot false). Each child view is looked up once and cached in a holder stored as
        // the tag, so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_listview, parent, false);
            holder = new MyViewHolder();
            holder.txtQuesBody = (TextView) convertView.findViewById(R.id.txt_mine_item_questionbody);
            holder.txtAdress = (TextView) convertView.findViewById(R.id.tec_address);
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_item_mine_name);
            holder.txtCreateTime = (TextView) convertView.findViewById(R.id.txt_item_mine_ctime);
            holder.txtLikeNum = (TextView) convertView.findViewById(R.id.txt_item_mine_likenum);
            holder.txtZuJiNum = (TextView) convertView.findViewById(R.id.txt_item_mine_zujinum);
            holder.txtHuifuNum = (TextView) convertView.findViewById(R.id.txt_item_mine_huifunum);
            holder.txtLastTime = (TextView) convertView.findViewById(R.id.txt_mine_item_lasttime);
            holder.linLastTime = (LinearLayout) convertView.findViewById(R.id.liun_mine_item_time);
            holder.atMyGridView = (MyGridView) convertView.findViewById(R.id.question_list_gridView);
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.ques_img);
            holder.linLastDelete = (LinearLayout) convertView.findViewById(R.id.lin_delete);
            holder.txtPlant = (TextView) convertView.findViewById(R.id.txt_mine_item_plant);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Each branch below sets both content and visibility because a recycled row may still show
        // the previous entry's state.
        final NJHomeMineListBean.ResultBean resultBean = resultBeen.get(position);
        if (resultBean.isdelete()) {
            holder.linLastDelete.setVisibility(View.VISIBLE);
            holder.linLastDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // deleteQuestion removes the entry with this id once the server confirms.
                    showDeleteDialog(resultBean.getId(), position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the delete area's space in the layout, so a row has
            // the same shape whether or not it can be deleted.
            holder.linLastDelete.setVisibility(View.INVISIBLE);
        }

        // Only the first product name is shown. A null list, an empty list or an empty first name
        // all hide the label with GONE.
        List<String> products = resultBean.getProducts();
        if (products != null && products.size() > 0) {
            String s = products.get(0);
            if (!TextUtils.isEmpty(s)) {
                holder.txtPlant.setVisibility(View.VISIBLE);
                holder.txtPlant.setText(s);
            } else {
                holder.txtPlant.setVisibility(View.GONE);
            }
        } else {
            holder.txtPlant.setVisibility(View.GONE);
        }
        // The address string is parsed first as NJAddressBean and then as NJAddressTwo. If both
        // return null, a fixed placeholder text is shown. Province, city and county are joined
        // with no separator.
        NJAddressBean bean = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressBean.class);
        if (bean != null) {
            holder.txtAdress.setText(bean.getProvince() + bean.getCity() + bean.getCounty());
        } else {
            NJAddressTwo two = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressTwo.class);
            if (two != null) {
                holder.txtAdress.setText(two.getProvince() + two.getCity() + two.getCounty());
            } else {
                holder.txtAdress.setText("暂无地址");
            }
        }

        holder.txtQuesBody.setText(resultBean.getContent());
        // A null or empty name clears the text, so a recycled row does not keep the previous
        // author's name.
        if (!TextUtils.isEmpty(resultBean.getAccountName())) {
            holder.txtName.setText(resultBean.getAccountName());
        } else {
            holder.txtName.setText("");
        }


        holder.txtCreateTime.setText(resultBean.getPosttime());
        // Each raw count goes through ReadCountUtil.getCount to get the string that is displayed.
        String likeCount = ReadCountUtil.getCount(resultBean.getLikeCount());
        holder.txtLikeNum.setText(likeCount);
        String count = ReadCountUtil.getCount(resultBean.getReadcount());
        holder.txtZuJiNum.setText(count);
        String replyCount = ReadCountUtil.getCount(resultBean.getReplyCount());
        holder.txtHuifuNum.setText(replyCount);
        // The last-time area is hidden for every row in this adapter.
        holder.linLastTime.setVisibility(View.GONE);
        // Replaces any image load still pending for this recycled row.
        Glide.with(context).clear(holder.circleImageView);
        // The role type picks the fallback avatar. Types 1 and 2 each have their own icon, while 3
        // and any other value share the general-user icon. The icon is set first so that rows
        // without a picture URL still show it.
        int roletype = resultBean.getRoletype();
        switch (roletype) {
            case 1:
                holder.circleImageView.setImageResource(R.drawable.zhuanjia_tx_icon);
                break;
            case 2:
                holder.circleImageView.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                break;
            case 3:
                holder.circleImageView.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
            default:
                holder.circleImageView.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
        }
        // When a picture URL exists, Glide loads it over the role icon and shows the general-user
        // icon as a placeholder while loading.
        if (!TextUtils.isEmpty(resultBean.getAccountPic())) {
            Glide.with(context).load(resultBean.getAccountPic()).placeholder(R.drawable.yibanyonghu_tx_icon).into(holder.circleImageView);
        }

        // A new NJGridImageAdapter is built on every bind from the full-size list, with the
        // small-image list set separately. An empty picture list hides the grid.
        if (resultBean.getPics().size() == 0) {
            holder.atMyGridView.setVisibility(View.GONE);
        } else {
            holder.atMyGridView.setVisibility(View.VISIBLE);
            NJGridImageAdapter gridImgAdapter = new NJGridImageAdapter(context, resultBean.getPics());
            gridImgAdapter.setImages_small(resultBean.getPics_small());
            holder.atMyGridView.setAdapter(gridImgAdapter);
        }

        MyViewHolder finalHolder = holder;
        holder.txtLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The count stays disabled until getStarPeople's request ends, so repeated taps
                // cannot start parallel requests. Both the error and the response callbacks
                // re-enable it.
                finalHolder.txtLikeNum.setEnabled(false);
                getStarPeople(resultBean.getId(), finalHolder);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, MyQuestionActivity.class);
                // The question id is passed as a string extra, together with the author's picture
                // and name.
                intent.putExtra("questionId", resultBean.getId() + "");
                intent.putExtra("accountPic", resultBean.getAccountPic());
                intent.putExtra("accountName", resultBean.getAccountName());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    /**
     * Requests the people list for the question id. On success it parses the reply into
     * StarPeopleBean items and starts StarPeopleActivity with them under the "data" extra. On
     * error it only re-enables the like count.
     */
    private void getStarPeople(int id, final MyViewHolder holder) {
        ATFenlenixApi.getStarPeople(context, id + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                holder.txtLikeNum.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                holder.txtLikeNum.setEnabled(true);
                // The result is cast to ArrayList so that it can go into the Bundle through
                // putSerializable.
                ArrayList list = (ArrayList) JsonUtil.parseJsonToList(response, new TypeToken<List<StarPeopleBean>>() {
                }.getType());
                Intent intent = new Intent(context, StarPeopleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", list);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    //删除单个问题
    public void deleteQuestion(int id, final int postion) {

        // The id is copied to a final local because each callback's own int id parameter shadows
        // the method's id.
        final int questionId = id;
        // The account id comes from SPUtil and falls back to 0 when none is stored.
        ATFenlenixApi.deleteQuestion(context, id + "", SPUtil.getInt(context, "accountId", 0) + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("删除问题失败", e + "");
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DeleteBean deleteBean = JsonUtil.parseJsonToBean(response, DeleteBean.class);
                // An unparsable reply shows the failure toast. Status 200 removes the entry. Any
                // other status shows the server's message.
                if (deleteBean == null) {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                } else if (deleteBean.getStatus() == 200) {
                    // The entry is matched by id, not by postion, so the right row is removed even
                    // if rows shifted while the request ran. Only the first match is removed, and
                    // nothing is removed if no entry matches.
                    for (int i = 0; i < resultBeen.size(); i++) {
                        if (resultBeen.get(i).getId() == questionId) {
                            resultBeen.remove(i);
                            break;
                        }
                    }
                    // Refreshing after the removal makes the ListView drop the row and rebind the
                    // rows that follow it.
                    notifyDataSetChanged();
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, deleteBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a confirmation dialog for one question. Confirming passes both values to
     * deleteQuestion, and cancelling only dismisses the dialog, so nothing is deleted without
     * confirmation.
     */
    public void showDeleteDialog(final int quesId, final int postion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context); // 先得到构造器
        builder.setMessage("确认删除这个问题吗？"); // 设置内容
        builder.setTitle("删除提示"); // 设置标题

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() { // 设置确定按钮
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                deleteQuestion(quesId, postion);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  //设置取消按钮
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();   //关闭dialog
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        //参数都设置完成了，创建并显示出来
        builder.create().show();
    }

    /**
     * There is one holder per inflated row, kept in that row's tag. getView refills it on every
     * bind.
     */
    class MyViewHolder {
        TextView txtAdress;
        TextView txtQuesBody;
        CircleImageView circleImageView;
        TextView txtName;
        TextView txtCreateTime;
        TextView txtLikeNum;
        TextView txtZuJiNum;
        TextView txtHuifuNum;
        TextView txtLastTime;
        LinearLayout linLastTime;
        MyGridView atMyGridView;
        LinearLayout linLastDelete;
        TextView txtPlant;
    }

}
