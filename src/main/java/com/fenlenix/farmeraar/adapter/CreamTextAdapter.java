/*
 * Shows a list of articles, each row with a title, excerpt, author, date, like, read and reply
 * counts, and an optional video cover or image. setDataBean must be called first, because it
 * supplies the list, the Activity used for Glide loading and navigation, and the account id sent
 * with like requests. Tapping the row or its comment area opens the article page for result with
 * request code 102. The play icon opens the video player, the picture opens the image gallery, and
 * the avatar's navigation is wired through SkipToSpace. The like area calls setPrise or
 * setUnPrise, which change the row's bean only when the server reply signals success, and then
 * redraw the list.
 */
package com.fenlenix.farmeraar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.CreanTextWebViewActivity;
import com.fenlenix.farmeraar.bean.CreamTextBean;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.VideoPlayLogActivity;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ImageGallery.ImageGalleryActivity;
import com.fenlenix.farmeraar.util.SkipToSpace;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * description:文章列表适配器。
 */
public class CreamTextAdapter extends BaseAdapter {
    public static final int FLAG = 11;//传给视频播放页的来源标识

    private static final String TAG = "CreamTextAdapter";


    /**
     * setDataBean replaces this reference without copying, so changes the caller makes to that
     * list appear at the next redraw.
     */
    private List<CreamTextBean.CreamTextResultBean> data = new ArrayList<>();
    /**
     * This stays null until setDataBean stores it. getView and every click handler use it, so it
     * must be set before rows are bound.
     */
    private Activity context;
    private int accountId;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CreamTextBean.CreamTextResultBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        // A new holder is made only for a freshly inflated row. Recycled rows reuse the holder
        // stored in their tag.
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.item_creamtext_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CreamTextBean.CreamTextResultBean creamTextResultBean = getItem(position);

        // A video takes precedence over images. A video row shows its cover and the play icon. An
        // image-only row shows the picture without the play icon. A row with neither hides both
        // and allows four lines of excerpt instead of two.
        if (creamTextResultBean.getVideos() != null) {
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.ivStartview.setVisibility(View.VISIBLE);
            // Every branch sets visibility and line count explicitly, because a recycled row would
            // otherwise keep the layout of the article it showed before.
            Glide.with(context).load("http://farm-service.example/" + creamTextResultBean.getVideoPics())
                    .placeholder(R.drawable.rz_mrx_bg)
                    .centerCrop()
                    .into(holder.ivPic);
            holder.tvContextMsg.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvContextMsg.setMaxLines(2);
        } else if (creamTextResultBean.getImages() != null) {
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.ivStartview.setVisibility(View.GONE);
            holder.tvContextMsg.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvContextMsg.setMaxLines(2);
            Glide.with(context).load("http://farm-service.example//mobile/" + creamTextResultBean.getImages())
                    .placeholder(R.drawable.rz_mrx_bg)
                    .centerCrop()
                    .into(holder.ivPic);
        } else if (creamTextResultBean.getImages() == null && creamTextResultBean.getVideos() == null) {
            holder.ivPic.setVisibility(View.GONE);
            holder.ivStartview.setVisibility(View.GONE);
            holder.tvContextMsg.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvContextMsg.setMaxLines(4);
        }

        holder.tvContextTitle.setMaxLines(1);
        holder.tvContextTitle.setText(creamTextResultBean.getTitle());

        //放置文章的基本信息
        if(!TextUtils.isEmpty(creamTextResultBean.getContent())){
            holder.tvContextMsg.setText(creamTextResultBean.getContent());
        }else {
            holder.tvContextMsg.setText("");
        }
        holder.tvName.setText(creamTextResultBean.getName());
        // Only the part of the creation time before the first space is shown, as createTime
        // explains.
        holder.tvTime.setText(createTime(creamTextResultBean.getCreateTime()));
        // Without a photo, the default avatar is set directly. Otherwise Glide shows the same
        // default until the photo loads.
        if (creamTextResultBean.getPhoto() == null) {
            holder.ivCirname.setImageResource(R.drawable.zhuanjia_tx_icon);
        } else {
            Glide.with(context).load("http://farm-service.example/mobile" + creamTextResultBean.getPhoto())
                    .placeholder(R.drawable.zhuanjia_tx_icon)
                    .into(holder.ivCirname);
        }

        if (!TextUtils.isEmpty(creamTextResultBean.getPointpraise() + "")) {
            holder.tvDianzan.setText(creamTextResultBean.getPointpraise() + "");
        } else {
            holder.tvDianzan.setText("0");
        }
        holder.tvLiuluan.setText(creamTextResultBean.getReadCount() + "");
        holder.tvHuifu.setText(creamTextResultBean.getReplyCount() + "");

        //播放视频图标
        holder.ivStartview.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                        .putExtra("path", creamTextResultBean.getVideos())
                        .putExtra("imgurl", creamTextResultBean.getVideoPics())
                        .putExtra("flag", FLAG)
                        .putExtra("title", "视频详情"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //Item条目点击事件,跳转到文章详情页面
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Intent intent = new Intent(parent.getContext(), CreanTextWebViewActivity.class);
                intent.putExtra("url", "http://farm-service.example/mobile" + "/boardThreads/detail.shtml"
                        + "?id=" + creamTextResultBean.getId()
                );
                intent.putExtra("title", "文章详情");
                intent.putExtra("hintPinglun", false);
                intent.putExtra("id", creamTextResultBean.getId());
                //点赞，评论，浏览状态栏的状态
                intent.putExtra("isPrise", creamTextResultBean.ispointpraise());
                intent.putExtra("priseNum", creamTextResultBean.getPointpraise());
                intent.putExtra("pingLunNum", creamTextResultBean.getReplyCount());
                intent.putExtra("seeNum", creamTextResultBean.getReadCount());
                intent.putExtra("isFromPinlun", false);//是否从评论处定位进入网页

                context.startActivityForResult(intent, 102);//跳转网页详情
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //查看大图，浏览图片详情
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (creamTextResultBean.getImages() != null) {
                    ImageGalleryActivity.show(context.getApplicationContext(), "http://farm-service.example//mobile/" + creamTextResultBean.getImages());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //判断是否点赞
        if (creamTextResultBean.ispointpraise()) {
            holder.ivDianzan.setImageResource(R.drawable.jp_zan_hover);
        } else {
            holder.ivDianzan.setImageResource(R.drawable.jp_zan);
        }

        //点赞
        holder.llDianzan.setOnClickListener(new View.OnClickListener() {
            boolean isDianZan = false;

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (!creamTextResultBean.ispointpraise()) {
                    setPrise("" + creamTextResultBean.getId(), holder, position);
                    holder.llDianzan.setClickable(false);
                } else {
                    setUnPrise("" + creamTextResultBean.getId(), holder, position);
                    holder.llDianzan.setClickable(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //网址评论
        holder.llPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Intent intent = new Intent(parent.getContext(), CreanTextWebViewActivity.class);
                intent.putExtra("url", "http://farm-service.example/mobile" + "/boardThreads/detail.shtml"
                        + "?id=" + creamTextResultBean.getId()
                );
                intent.putExtra("title", "文章详情");
                intent.putExtra("hintPinglun", false);
                //点赞，评论，浏览状态栏的状态
                intent.putExtra("isPrise", creamTextResultBean.ispointpraise());
                intent.putExtra("priseNum", creamTextResultBean.getPointpraise());
                intent.putExtra("pingLunNum", creamTextResultBean.getReplyCount());
                intent.putExtra("seeNum", creamTextResultBean.getReadCount());
                intent.putExtra("isFromPinlun", true);//是否从评论处定位进入网页
                context.startActivityForResult(intent, 102);//跳转网页详情
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //头像的跳转,按角色跳转到对应的详情页
        int roleType = creamTextResultBean.getRoleType();
        // Avatar navigation is attached again on every bind, so a recycled row points to the
        // author of the article it shows now.
        SkipToSpace.skiptospace(context, holder.ivCirname, creamTextResultBean.getAccountId(), roleType, 0);

        return convertView;
    }

    //取消点赞
    private void setUnPrise(String id, final ViewHolder viewHolder, final int position) {
        final CreamTextBean.CreamTextResultBean bean = data.get(position);
        ATFenlenixApi.unpriseCreamText(context, accountId + "", id, "boardThreads", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(TAG, "setUnPrise====>onError" + e.getMessage());
                // On a network error only the area is enabled again. The bean, the icon and the
                // count stay as they were.
                viewHolder.llDianzan.setClickable(true);

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "setUnPrise====>onResponse" + response);
                viewHolder.llDianzan.setClickable(true);

                // Any response body that contains "200" counts as success. The bean was taken at
                // the tap, so a list replaced while the request is pending changes no other row.
                if (response.contains("200")) {
                    bean.setIspointpraise(false);
                    Toast.makeText(context, "取消点赞成功!", Toast.LENGTH_SHORT).show();
                    // For example, a count of 5 becomes 4. The redraw then shows the plain icon,
                    // because the bean is now marked as not liked.
                    bean.setPointpraise(bean.getPointpraise() - 1);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "现在不能取消点赞!", Toast.LENGTH_SHORT).show();
                    // The bean is unchanged here, so the icon is set back to the liked one that
                    // matches it.
                    viewHolder.ivDianzan.setImageResource(R.drawable.jp_zan_hover);

                }

            }
        });
    }

    //点赞
    private void setPrise(String id, final ViewHolder viewHolder, final int position) {
        // Mirrors setUnPrise: the bean is captured at the tap, and success sets it to liked and
        // adds one to the count.
        Log.i(TAG, accountId + "setUnPrise" + id);
        final CreamTextBean.CreamTextResultBean bean = data.get(position);
        ATFenlenixApi.priseCreamText(context, accountId + "", id, "boardThreads", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(TAG, "setUnPrise====>onError" + e.getMessage());
                // On a network error the like state and count are unchanged, and only the area is
                // enabled again.
                viewHolder.llDianzan.setClickable(true);

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "setUnPrise====>onResponse" + response);
                viewHolder.llDianzan.setClickable(true);

                if (response.contains("200")) {
                    bean.setIspointpraise(true);
                    // For example, 5 likes become 6. The redraw then shows the highlighted icon
                    // from the bean's new state.
                    bean.setPointpraise(bean.getPointpraise() + 1);
                    notifyDataSetChanged();
                    Toast.makeText(context, "点赞成功!", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "点赞失败!", Toast.LENGTH_SHORT).show();
                    // On a non-success reply the unliked icon is set again to match the unchanged
                    // bean.
                    viewHolder.ivDianzan.setImageResource(R.drawable.jp_zan);
                }
            }
        });
    }


    /**
     * Holds each row's child views, looked up once when the row is inflated. getView binds them,
     * and the like callbacks use llDianzan to enable the area again and ivDianzan to reset its
     * icon.
     */
    static class ViewHolder {
        private CircleImageView ivCirname;
        private TextView tvName, tvTime, tvContextTitle, tvContextMsg;
        private ImageView ivPic, ivDianzan;
        private CircleImageView ivStartview;//播放视频的按钮
        private LinearLayout llDianzan, llPinglun;
        private TextView tvDianzan, tvHuifu, tvLiuluan;


        ViewHolder(View view) {
            ivCirname = (CircleImageView) view.findViewById(R.id.iv_cirname);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContextTitle = (TextView) view.findViewById(R.id.tv_context_title);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            ivStartview = (CircleImageView) view.findViewById(R.id.iv_startview);
            tvContextMsg = (TextView) view.findViewById(R.id.tv_context_msg);
            llDianzan = (LinearLayout) view.findViewById(R.id.ll_dianzan);
            ivDianzan = (ImageView) view.findViewById(R.id.iv_dianzan);
            tvDianzan = (TextView) view.findViewById(R.id.tv_dianzan);
            tvHuifu = (TextView) view.findViewById(R.id.tv_huifu);
            llPinglun = (LinearLayout) view.findViewById(R.id.ll_pinglun);
            tvLiuluan = (TextView) view.findViewById(R.id.tv_liuluan);
        }

    }

    public void setDataBean(Activity context, List<CreamTextBean.CreamTextResultBean> data, int accountId) {
        // A null list returns before the context and account id are stored, so a first call with
        // null leaves the adapter without a context.
        if (data == null) {
            return;
        }
        this.data = data;
        this.context = context;
        this.accountId = accountId;
        notifyDataSetChanged();
    }

    /**
     * Returns the text before the first space. For "day time" it returns "day", a value with no
     * space comes back whole, and null or empty gives an empty string.
     */
    private String createTime(String ctime) {
        if (TextUtils.isEmpty(ctime)) {
            return "";
        }
        String[] split = ctime.split(" ");
        return split[0];
    }
}
