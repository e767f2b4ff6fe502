/*
 * Binds question rows for a list: each row shows a question's text, author, time, counts, address,
 * device, images and avatar, plus an optional delete button and countdown. The caller supplies the
 * row list and a shared CountDownTask through setResultBeen, and getView reads both when each row
 * is bound. Tapping the like count fetches the users who liked the question and opens
 * StarPeopleActivity with them. Tapping delete asks for confirmation first, then calls the delete
 * API, and on success removes the row from the same list object and refreshes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.StarPeopleActivity;
import com.fenlenix.farmeraar.bean.CountDownInfo;
import com.fenlenix.farmeraar.bean.DeleteBean;
import com.fenlenix.farmeraar.bean.NJAddressBean;
import com.fenlenix.farmeraar.bean.NJAddressTwo;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.fenlenix.farmeraar.bean.StarPeopleBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ClientFromUtil;
import com.fenlenix.farmeraar.util.CountDownTask;
import com.fenlenix.farmeraar.util.CountDownTimers;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.ReadCountUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.MyGridView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 问答主界面 listview 问答列表 适配器
 */

public class NJHomeMineLVAdapter extends BaseAdapter {

  private Context context;
  /**
   * Null until setResultBeen is called; getCount reports 0 then. The list is held by reference, so
   * deleteQuestion's removals also change the caller's list.
   */
  private List<NJHomeMineListBean.ResultBean> resultBeen;

  public List<NJHomeMineListBean.ResultBean> getResultBeen() {
    return resultBeen;
  }

  /**
   * Shared timer driver for every row's countdown; start and cancel do nothing while it is null.
   */
  private CountDownTask mCountDownTask;

  /**
   * Absolute end time of the row most recently bound, in the elapsedRealtime clock.
   */
  long millis;

  //控制是否显示
  boolean showTime ;

  //角色id
  int roleId;

  public NJHomeMineLVAdapter(Context context) {
    showTime = true;
    this.context = context;
    // Role id is read once from preferences, with 0 as the default when the key is absent.
    roleId = SPUtil.getInt(context, "farmer_roleid", 0);
  }

  public boolean isShowTime() {
    return showTime;
  }

  public void setShowTime(boolean showTime) {
    // Redraws every visible row so the new flag reaches them.
    this.showTime = showTime;
    notifyDataSetChanged();
  }


  public void setResultBeen(List<NJHomeMineListBean.ResultBean> resultBeen, CountDownTask mCountDownTask) {
    // Cancels the old task before swapping it out, so its timers stop before the new list is
    // shown.
    if(this.mCountDownTask != null) {
      this.mCountDownTask.cancel();
    }
    this.resultBeen = resultBeen;
    this.mCountDownTask = mCountDownTask;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return resultBeen == null ? 0 : resultBeen.size();
  }

  @Override
  public Object getItem(final int position) {
    // Throws if called before setResultBeen, since the list is then null.
    return resultBeen.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports the same id, 0.
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Views are recycled: the holder is built once per inflated view and reused, so every field
    // below must be set on each bind.
    final MyViewHolder holder;
    if (null == convertView) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_listview, parent, false);

      holder = new MyViewHolder();
      holder.txtQuesBody       = (TextView) convertView.findViewById(R.id.txt_mine_item_questionbody); //问题内容
      holder.txtAdress       = (TextView) convertView.findViewById(R.id.tec_address); //地址
      holder.txtName           = (TextView) convertView.findViewById(R.id.txt_item_mine_name);
      holder.txtCreateTime  = (TextView) convertView.findViewById(R.id.txt_item_mine_ctime);
      holder.txtLikeNum      = (TextView) convertView.findViewById(R.id.txt_item_mine_likenum);
      holder.txtZuJiNum      = (TextView) convertView.findViewById(R.id.txt_item_mine_zujinum);
      holder.txtHuifuNum      = (TextView) convertView.findViewById(R.id.txt_item_mine_huifunum);
      holder.txtLastTime      = (TextView) convertView.findViewById(R.id.txt_mine_item_lasttime);
      holder.txtLastMTime      = (TextView) convertView.findViewById(R.id.txt_mine_item_lasttime_m);
      holder.linLastTime      = (LinearLayout) convertView.findViewById(R.id.liun_mine_item_time);
      holder.linLastDelete      = (LinearLayout) convertView.findViewById(R.id.lin_delete);
      holder.atMyGridView = (MyGridView) convertView.findViewById(R.id.question_list_gridView);
      holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.ques_img); //圆形imageView 头像
      holder.model = (TextView) convertView.findViewById(R.id.model); //发帖设备
      holder.srcModel = (ImageView) convertView.findViewById(R.id.srcmodel);
      convertView.setTag(holder);
    } else {
      holder = (MyViewHolder) convertView.getTag();
    }

    final NJHomeMineListBean.ResultBean resultBean = resultBeen.get(position);


    //地址信息
    NJAddressBean address = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressBean.class);
    if (address != null){
      if (!TextUtils.isEmpty(address.getCity())) {
        // When the city is the placeholder "市辖区" it is left out; e.g. province "P", county null,
        // town "T" gives "PT".
        if (address.getCity().equals("市辖区")) {
          holder.txtAdress.setText(address.getProvince() + (address.getCounty() == null ? "" : address.getCounty()) + (address.getTown() == null ? "" : address.getTown()));
        } else {
          // County takes precedence over town: county "C" with town "T" gives province+city+"C",
          // and town is used only when county is null.
          holder.txtAdress.setText(address.getProvince() + address.getCity() + (address.getCounty() == null ? (address.getTown() == null ? "" : address.getTown()) : address.getCounty()));
        }
      }
    }else {
      NJAddressTwo addressTwo = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressTwo.class);
      if (addressTwo!= null){
        // A ready-made address string wins over the parts, with the placeholder city text stripped
        // out of it.
        if (addressTwo.getAddress() != null && !addressTwo.getAddress().equals("")){
          String region = addressTwo.getAddress().replace("市辖区","");
          holder.txtAdress.setText(region);
        }else {
          if ("市辖区".equals(addressTwo.getCity())) {
            holder.txtAdress.setText(addressTwo.getProvince() + addressTwo.getCounty() + addressTwo.getTown());
          } else {
            holder.txtAdress.setText(addressTwo.getProvince() + addressTwo.getCity() + (addressTwo.getCounty() == null ? (addressTwo.getTown() == null ? "" : addressTwo.getTown()) : addressTwo.getCounty()));
          }
        }
      }else {
        holder.txtAdress.setText("暂无地址");
      }
    }
    // The click listener is reassigned on every bind because the view may have served another row
    // before.
    if(resultBean.isdelete()) {
      holder.linLastDelete.setVisibility(View.VISIBLE);
      holder.linLastDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The question's id goes along, and the row with that id is removed once it is deleted.
          showDeleteDialog(resultBean.getId(), position);
        }
      });
    } else {
      // INVISIBLE keeps the delete area's space so rows line up whether or not they can be
      // deleted.
      holder.linLastDelete.setVisibility(View.INVISIBLE);
    }
    String phonename = resultBean.getPhonename();
    if(!TextUtils.isEmpty(phonename)){
      //发帖设备
      ClientFromUtil.setClient(holder.srcModel, phonename, holder.model);
    }
    //问题内容
    holder.txtQuesBody.setText(resultBean.getContent());

    //问题发布者 姓名
    holder.txtName.setText(resultBean.getAccountName());

    //发布时间
    holder.txtCreateTime.setText(resultBean.getPosttime());

    //点赞数量
    String getCount = ReadCountUtil.getCount(resultBean.getLikeCount());
    holder.txtLikeNum.setText(getCount);

    //阅读、浏览次数
    String readcout = ReadCountUtil.getCount(resultBean.getReadcount());
    holder.txtZuJiNum.setText(readcout);

    //回复次数
    String replycount = ReadCountUtil.getCount(resultBean.getReplyCount());
    holder.txtHuifuNum.setText(replycount);

    // Sets the role-based default avatar first; 3 and any unknown role share the general-user
    // icon.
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

    // When a picture URL exists, Glide loads it over the default, showing the general-user icon
    // while loading.
    if (!TextUtils.isEmpty(resultBean.getAccountPic())){
      Glide.with(context)
              .load(resultBean.getAccountPic())
              .placeholder(R.drawable.yibanyonghu_tx_icon)
              .into(holder.circleImageView);
    }
    // getPics must not be null here; an empty list hides the grid, otherwise a fresh image adapter
    // gets both full and small image lists.
    if(resultBean.getPics().size() == 0) {
      holder.atMyGridView.setVisibility(View.GONE);
    } else {
      holder.atMyGridView.setVisibility(View.VISIBLE);
      NJGridImageAdapter imageAdapter = new NJGridImageAdapter(context, resultBean.getPics());
      imageAdapter.setImages_small(resultBean.getPics_small());
      holder.atMyGridView.setAdapter(imageAdapter);
    }
    final MyViewHolder finalHolder = holder;
    holder.txtLikeNum.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //查看点赞的人
        finalHolder.txtLikeNum.setEnabled(false);
        getStarPeople(resultBean.getId(), finalHolder);
      }
    });

    if (resultBean.isshow()){
      holder.linLastTime.setVisibility(View.VISIBLE);
      // A countdown of 0 hides the timer even when the row asks to show it.
      if(resultBean.getCountdown() == 0){
        holder.linLastTime.setVisibility(View.GONE);
      }else{
        holder.linLastTime.setVisibility(View.VISIBLE);
        // The countdown is a remaining duration in ms; adding elapsedRealtime turns it into an end
        // time, e.g. 7,200,000 ms gives a timer two hours from now, ticking once a second.
        millis = CountDownTask.elapsedRealtime() + resultBean.getCountdown();
        CountDownInfo info = new CountDownInfo();
        info.countDownInterval = 1000;
        info.millis = millis;

        if(info.millis > 0) {
          if(millis > 0L) {
            startCountDown(position, info, convertView);
          } else {
            cancelCountDown(position, info, convertView);
          }
        }
      }
    }else{
      holder.linLastTime.setVisibility(View.GONE);
    }

    return convertView;
  }

  private void startCountDown(final int position, CountDownInfo info, final View convertView) {
      if(mCountDownTask != null) {
          // The row view is handed over so each tick and the finish update that view's own text
          // and layout.
          mCountDownTask.until(convertView, info.millis, info.countDownInterval,
                  new CountDownTimers.OnCountDownListener() {
            @Override
            public void onTick(View v, long millisUntilFinished) {
              Log.i("testuser","CountDownAdapter.getView.==========="+String.valueOf(position));
              TextView tv = (TextView) v.findViewById(R.id.txt_mine_item_lasttime);
              TextView tv2 = (TextView) v.findViewById(R.id.txt_mine_item_lasttime_m);
              // Days are dropped and only hours within the day and minutes are shown; e.g.
              // 90,061,000 ms gives 90,061,000 % 86,400,000 = 3,661,000, which is hour 1, and
              // 90,061,000 % 3,600,000 = 61,000, which is minute 1, shown as "01" and "01".
              long hour = millisUntilFinished%86400000/3600000;
              long minute = millisUntilFinished%3600000/60000;
              if (hour<10){
                tv.setText("0"+hour);
              }else {
                tv.setText(hour + "");
              }

              if (minute<10){
                tv2.setText("0"+minute);
              }else {
                tv2.setText(minute + "");
              }
            }

            @Override
            public void onFinish(View v) {
              LinearLayout ll = (LinearLayout) v.findViewById(R.id.liun_mine_item_time);
              // When the countdown ends the row's timer area is hidden.
              ll.setVisibility(View.GONE);
            }
          });
      }
  }

private void getStarPeople(int  ansersId, final MyViewHolder holder){
    ATFenlenixApi.getStarPeople(context, ansersId + "", new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        holder.txtLikeNum.setEnabled(true);
      }

      @Override
      public void onResponse(String response, int id) {
        holder.txtLikeNum.setEnabled(true);
        // The cast to ArrayList is needed because Bundle.putSerializable takes a Serializable and
        // List is not one; the activity reads it under the key "data".
        ArrayList<StarPeopleBean> list = (ArrayList<StarPeopleBean>) JsonUtil.parseJsonToList(response,
                new TypeToken<List<StarPeopleBean>>() {
                }.getType());
        Intent intent = new Intent(context,StarPeopleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    });
}

  private void cancelCountDown(final int position, CountDownInfo info, final View convertView) {
    if(mCountDownTask != null) {
      mCountDownTask.cancel(convertView);
    }
  }

  private void hideLastTime(final MyViewHolder holder) {
    if(SPUtil.getInt(context, "farmer_roleid", 0) == 30002) {
      holder.linLastTime.setVisibility(View.GONE);
    }
  }

  //删除问题
  public void deleteQuestion(final int quesId, final int postion) {
    // Sends the question id and the current account id from preferences, where the account id
    // defaults to 0.
    ATFenlenixApi.deleteQuestion(context, quesId + "", SPUtil.getInt(context, "accountId", 0) + "",
            new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the row stays and no message is shown.
                Log.e("删除问题失败", e + "");
              }

              @Override
              public void onResponse(String response, int id) {
                DeleteBean deleteBean = JsonUtil.parseJsonToBean(response, DeleteBean.class);
                // A response that does not parse as DeleteBean counts as a failure.
                if (null == deleteBean) {
                  Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                } else {
                  // Status 200 means success; any other status shows the server's message.
                  if (deleteBean.getStatus() == 200) {
                    // Removes the item whose id matches the deleted question.
                    List<NJHomeMineListBean.ResultBean> list = NJHomeMineLVAdapter.this.resultBeen;
                    // Removes only the first row whose id matches, then stops looking.
                    for (int i = 0; i < list.size(); i++) {
                      if (list.get(i).getId() == quesId) {
                        list.remove(i);
                        break;
                      }
                    }
                    NJHomeMineLVAdapter.this.notifyDataSetChanged();
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                  } else {
                    Toast.makeText(context, deleteBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                  }
                }
              }
            });
  }

  //删除操作dialog
  public void showDeleteDialog(final int quesId, final int postion) {
    // Nothing is sent until the positive button is pressed; cancel only closes the dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("删除提示");
    builder.setMessage("确认删除这个问题吗？");
    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        deleteQuestion(quesId, postion);
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  /**
   * Caches the row's child views so findViewById runs once per inflated view.
   */
  class MyViewHolder {
    TextView       txtQuesBody;
    TextView       txtAdress;
    TextView       txtName;
    TextView       txtCreateTime;
    TextView       txtLikeNum;
    TextView       txtZuJiNum;
    TextView       txtHuifuNum;
    TextView       txtLastTime;
    TextView       txtLastMTime;
    LinearLayout   linLastTime;
    LinearLayout   linLastDelete;
    MyGridView     atMyGridView;
    CircleImageView circleImageView;
    TextView       model;
    ImageView      srcModel;
  }
}
