/*
 * Binds a list of community posts into rows, each showing the author's avatar, a video or image
 * cover, the text fields and the like, reply and read counts, and sets the taps on each row.
 * setBeanList supplies the posts and the viewer's account id, and the like requests send that id.
 * A like or unlike changes the cached bean in place and then calls notifyDataSetChanged, so the
 * row is redrawn from the changed bean without a reload. Rows are recycled through a ViewHolder
 * kept as the view's tag, so getView sets visibility, images, text and listeners on every call
 * rather than relying on what a recycled row showed before.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.CreanTextWebViewActivity;
import com.fenlenix.farmeraar.bean.HotArticleBean;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.VideoPlayLogActivity;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.DataUtils;
import com.fenlenix.farmeraar.util.SkipToSpace;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CommunityArticlesListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setBeanList runs. getView reads from it and findBean searches it, so like
     * responses act on whatever list is current when they arrive.
     */
    private List<HotArticleBean.ResultBean> beanList;

    public List<HotArticleBean.ResultBean> getBeanList() {
        return beanList;
    }
    /**
     * The viewer's account id that is sent with every like and unlike request. It is set only by
     * setBeanList, so it stays 0 until that is called.
     */
    private int accountid;

    /**
     * Stores the given list itself, not a copy, so the like callbacks below change the caller's
     * bean objects too.
     */
    public void setBeanList(List<HotArticleBean.ResultBean> beanList,int accountid) {
        this.beanList = beanList;
        this.accountid = accountid;
        notifyDataSetChanged();
    }

    public CommunityArticlesListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns 0 while no list is set, so the list view asks for no rows and getView never
        // reads a null list.
        return beanList==null?0:beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Sent as the "flag" extra when the video player is opened.
     */
    public static final int FLAG=11;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            // Inflates with the parent's layout params but does not attach, because the list view
            // adds the returned row itself.
            convertView=LayoutInflater.from(context).inflate(R.layout.item_community_articles_list,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder =(ViewHolder) convertView.getTag();
        }
        // Final so that the listeners created below capture this row's bean. They are created
        // again on each bind, so a recycled row's taps act on the post it currently shows.
        final HotArticleBean.ResultBean resultBean = beanList.get(position);
//创建实例头像
        if(!TextUtils.isEmpty(resultBean.getAccountPic())){
            Glide.with(context)
                    .load(resultBean.getAccountPic())
                    .placeholder(R.drawable.nongjirenyuan_tx_icon)
                    .centerCrop()
                    .into(holder.imgHead);
        }else{
            // The default avatar goes through Glide rather than setImageResource, so any earlier
            // Glide request still pending for this recycled view is replaced and cannot later draw
            // another author's picture.
            Glide.with(context)
                    .load(R.drawable.nongjirenyuan_tx_icon)
                    .into(holder.imgHead);
        }

//      是否有视频
        holder.imgVideoPlay.setVisibility(View.GONE);
        // Video takes precedence: a post with both videos and images shows the cover of its first
        // video together with the play icon, and the image branch runs only when the video list is
        // null or empty.
        if(!(resultBean.getVideoList()==null) && resultBean.getVideoList().size()>0){
            holder.imgVideoPlay.setVisibility(View.VISIBLE);
            holder.imgVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing if the first video path is empty.
                    if(!TextUtils.isEmpty(resultBean.getVideoList().get(0))){
                        context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                .putExtra("path",resultBean.getVideoList().get(0))
                                .putExtra("imgurl","")
                                .putExtra("flag",FLAG)
                                .putExtra("title","视频详情"));
                    }
                }
            });
            // The cover comes from the first entry of getVideoPicList, so that list must have at
            // least one entry whenever getVideoList is non-empty.
            holder.relPic.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(resultBean.getVideoPicList().get(0))
                    .placeholder(R.drawable.rz_mrx_bg)
                    .centerCrop()
                    .into(holder.imgBacground);
//           否则无视频，显示发帖图片
        }else if(resultBean.getImageList()!=null&&resultBean.getImageList().size()>0){
            holder.relPic.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(resultBean.getImageList().get(0))
                    .placeholder(R.drawable.rz_mrx_bg)
                    .centerCrop()
                    .into(holder.imgBacground);
//          整体无视频、图片，影藏图片模块
        }else{
            // With no video and no image, the whole picture block is hidden. Its inner image is
            // then left untouched because it cannot be seen.
            holder.relPic.setVisibility(View.GONE);
        }
//        名称
        holder.txtName.setText(resultBean.getAccountname());
//        标题
        holder.txtTitle.setText(resultBean.getTitle());
//        内容
        holder.txtContent.setText(resultBean.getContent());
//        点赞数
        holder.txtLikenum.setText(String.valueOf(resultBean.getLikecount()));
//        评论数
        holder.txtPinglun.setText(String.valueOf(resultBean.getReplycount()));
//        访问量
        holder.txtReadcount.setText(String.valueOf(resultBean.getReadcount()));
//        时间
        try {
            // createtime is in milliseconds and is divided by 1000 into seconds before it is
            // formatted as yyyy-MM-dd, for example 1500000000000 becomes "1500000000". Any
            // exception blanks the field so that a recycled row does not show the previous post's
            // date.
            holder.txtTime.setText(DataUtils.timedateString(resultBean.getCreatetime()/1000+"","yyyy-MM-dd"));
        }catch (Exception e){
            holder.txtTime.setText("");
        }
        int roleType = resultBean.getRoleType();
        // Hands the avatar view, the author's account id and role type to SkipToSpace on every
        // bind.
        SkipToSpace.skiptospace(context,holder.imgHead,resultBean.getAccountid(),roleType,0);

        // A tap on the whole row opens CreanTextWebViewActivity with the post's detail page URL
        // built from its id, together with its current praise flag and like, reply and read
        // counts, and with isFromPinlun set to false.
        View.OnClickListener OnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://portal.example/mobile/boardThreads/detail.shtml?id=" + resultBean.getId());
                bundle.putString("title", "文章详情");
                bundle.putBoolean("hintPinglun", false);
                bundle.putInt("id", resultBean.getId());
                bundle.putBoolean("isPrise", resultBean.isIsPraise());
                bundle.putInt("priseNum", resultBean.getLikecount());
                bundle.putInt("pingLunNum", resultBean.getReplycount());
                bundle.putInt("seeNum", resultBean.getReadcount());
                bundle.putBoolean("isFromPinlun", false);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(context, CreanTextWebViewActivity.class);
                context.startActivity(intent);
            }

        };
        convertView.setOnClickListener(OnClickListener);
        // A tap on the reply count opens the same activity with the detail URL, praise flag and
        // counts, but with isFromPinlun set to true.
        holder.txtPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("url", "http://portal.example/mobile/boardThreads/detail.shtml?id=" + resultBean.getId());
                bundle.putString("title", "文章详情");
                bundle.putBoolean("hintPinglun", false);
                bundle.putBoolean("isPrise", resultBean.isIsPraise());
                bundle.putInt("priseNum", resultBean.getLikecount());
                bundle.putInt("pingLunNum", resultBean.getReplycount());
                bundle.putInt("seeNum", resultBean.getReadcount());
                bundle.putBoolean("isFromPinlun", true);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(context, CreanTextWebViewActivity.class);
                context.startActivity(intent);
            }
        });

//        判断当前列表是否被点赞
        if (resultBean.isIsPraise()) {
            // The like icon follows the cached praise flag, so it updates after a like callback
            // has called notifyDataSetChanged.
            holder.imgLike.setImageResource(R.drawable.jp_zan_hover);
        } else {
            holder.imgLike.setImageResource(R.drawable.jp_zan);
        }
        // holder is assigned more than once above, so it is not effectively final. This final copy
        // is what lets the anonymous listener capture it.
        final ViewHolder finalHolder = holder;
//        点赞按钮的监听
        holder.linLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap toggles the like state. linLike is made non-clickable until the
                // request's callback runs; both onError and onResponse make it clickable again.
                if (resultBean.isIsPraise()) {
                    // The id is passed as a String because findBean compares it with bean.getId()
                    // + "", so both sides use the same decimal form.
                    setUnPrise(resultBean.getId()+"", finalHolder,position);
                    finalHolder.linLike.setClickable(false);
                } else {
                    setPrise(resultBean.getId()+"", finalHolder,position);
                    finalHolder.linLike.setClickable(false);
                }
            }
        });
        return convertView;
    }

    /**
     * Sends an unlike as accountid. Success is any response whose text contains "200". On success
     * the cached bean is changed locally instead of reloaded, e.g. a like count of 5 becomes 4.
     * The bean is found by its id in the current list when the response arrives.
     */
    private void setUnPrise(final String creantextid, final ViewHolder viewHolder, final int position) {
        ATFenlenixApi.unpriseCreamText(context, accountid+"", creantextid, "boardThreads", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only makes the button clickable again. The bean and the icon
                // stay as they were.
                viewHolder.linLike.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                viewHolder.linLike.setClickable(true);
                if (response.contains("200")) {
                    HotArticleBean.ResultBean bean = findBean(creantextid);
                    Toast.makeText(context, "取消点赞成功!", Toast.LENGTH_SHORT).show();
                    // If the list was replaced by one without this post, nothing is changed, but
                    // the toast and the refresh still happen.
                    if (bean != null) {
                        bean.setIsPraise(false);
                        bean.setLikecount(bean.getLikecount() - 1);
                    }
                    // Rebinds the visible rows so that getView redraws the icon and the count from
                    // the changed bean.
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "现在不能取消点赞!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends a like as accountid. Success is any response whose text contains "200", and the cached
     * bean's count then goes up by one, e.g. 4 becomes 5. The bean is found by its id.
     */
    private void setPrise(final String creantextid, final ViewHolder viewHolder, final int position) {
        ATFenlenixApi.priseCreamText(context, accountid+"", creantextid, "boardThreads", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Logs the error message before making the button clickable again.
                Log.i("GridImageAdapter", "setUnPrise====>onError" + e.getMessage());
                viewHolder.linLike.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("GridImageAdapter", "setUnPrise====>onResponse" + response);
                viewHolder.linLike.setClickable(true);
                if (response.contains("200")) {
                    HotArticleBean.ResultBean bean = findBean(creantextid);
                    if (bean != null) {
                        bean.setIsPraise(true);
                        bean.setLikecount(bean.getLikecount() + 1);
                    }
                    notifyDataSetChanged();
                    Toast.makeText(context, "点赞成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "点赞失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the bean in the current list with the given id, or null.
     */
    private HotArticleBean.ResultBean findBean(String creantextid) {
        // Returns null before setBeanList has run, so a callback arriving then changes no bean.
        if (beanList == null) return null;
        for (HotArticleBean.ResultBean bean : beanList) {
            // The first bean with a matching id wins, so if a post appears twice, only its first
            // copy is updated.
            if (creantextid.equals(bean.getId() + "")) return bean;
        }
        return null;
    }

    /**
     * Caches the views looked up from item_community_articles_list once per inflated row. It is
     * static, so it holds no reference to the adapter.
     */
    static  class ViewHolder {
     private TextView txtName;
     private CircleImageView imgHead;
     private TextView txtTime;
     private TextView txtTitle;
     private TextView txtContent;
     private ImageView imgBacground;
     private ImageView imgVideoPlay;
     private RelativeLayout relPic;
     private ImageView imgLike;
     private TextView txtLikenum;
     private LinearLayout linLike;
     private TextView txtPinglun;
     private TextView txtReadcount;

        ViewHolder(View view) {
            imgHead = (CircleImageView) view.findViewById(R.id.img_head);
            txtName = (TextView) view.findViewById(R.id.txt_name);
            txtTime = (TextView) view.findViewById(R.id.txt_time);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
            imgBacground = (ImageView) view.findViewById(R.id.img_bacground);
            imgVideoPlay = (ImageView) view.findViewById(R.id.img_video_play);
            relPic = (RelativeLayout) view.findViewById(R.id.rel_pic);
            txtContent = (TextView) view.findViewById(R.id.txt_content);
            imgLike = (ImageView) view.findViewById(R.id.img_like);
            txtLikenum = (TextView) view.findViewById(R.id.txt_likenum);
            linLike = (LinearLayout) view.findViewById(R.id.lin_like);
            txtPinglun = (TextView) view.findViewById(R.id.txt_pinglun);
            txtReadcount = (TextView) view.findViewById(R.id.txt_readcount);
        }
    }
}
