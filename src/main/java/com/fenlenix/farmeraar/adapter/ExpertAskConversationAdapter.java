/*
 * Renders the replies of one question thread as chat bubbles. Each reply gets a type-1 or type-2
 * row layout, chosen from its author, the questioner's account, the logged-in account and whether
 * the screen is in the expert role. setBeen supplies the replies, the questioner id, the role flag
 * and the expert id, then refreshes the list; getItemViewType picks a layout, and getView inflates
 * or reuses it and fills the avatar, name, time, text, picture, voice and video parts. Voice
 * playback state lives in adapter fields shared by all rows, so a tap stops the running clip
 * before another starts, and a rebound row can restore or reset its icon. Playback, video and
 * picture viewing are handed to MediaManager, VideoPlayLogActivity and ImageGalleryActivity.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.AskExpertConversationBean;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.MediaManager;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.VideoPlayLogActivity;
import com.fenlenix.farmeraar.util.ImageGallery.ImageGalleryActivity;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.SkipToSpace;
import com.fenlenix.farmeraar.view.CircleImageView;

import java.util.List;

public class ExpertAskConversationAdapter extends BaseAdapter {

    /**
     * Voice view whose background currently holds the running playing animation, or null when none
     * is animating. It is shared by all rows of both layouts. Binding, tapping and clip completion
     * all reassign or clear it, and getView only restores an animation while it is non-null.
     */
    private View viewanim;
    private List<AskExpertConversationBean.ReplysBean.ResultBean> been;
    private Context context;
    private AskExpertConversationBean.ReplysBean replysBeen;
    private static final String TAG = "AskConversationAdapter";
    /**
     * Stays at -1 until the first tap. It is not cleared when a clip stops or completes, so a
     * later tap on the same reply takes the same-clip branch.
     */
    private int voicelogId = -1;        //正在播放的语音记录id
    /**
     * True means the next tap on the clip in voicelogId starts it. It becomes false once playback
     * starts, and returns to true on completion or on a tap that stops that clip.
     */
    private boolean voiceflag = true;
    /**
     * Holds 1 or 2, the view type of the row that started the clip. It picks the matching idle
     * drawable (chatto or chatfrom) when that clip is stopped from another tap.
     */
    private int voiceType = 0;      //播放的音频type
    /**
     * Logged-in account read from preferences, or -1 when none is stored. In expert mode
     * getItemViewType compares it with each reply's author.
     */
    private final int accountid;

    /**
     * Passed unchanged to SkipToSpace.skiptospace for every avatar. It is 0 until setBeen sets it.
     */
    private int  expertid=0;

    /**
     * Reads the account once. A later change in preferences is not seen by this adapter.
     */
    public ExpertAskConversationAdapter(Context context) {
        this.context = context;
        accountid = SPUtil.getInt(context, "accountId", -1);
    }

    public List<AskExpertConversationBean.ReplysBean.ResultBean> getBeen() {
        return been;
    }

    /**
     * Author account of the question. getItemViewType compares every reply's account id with it.
     */
    private int quesAccountId;
    private boolean isAskExpert;
    /**
     * Starts as an empty string, so rows bound before setBeen fall back to the default expert
     * avatar.
     */
    private String experticon = "";

    /**
     * replysBeen must not be null. Its result list is kept as given, not copied, and if that list
     * is null getCount reports 0. notifyDataSetChanged makes the list request every row again, so
     * new role flags and avatars take effect at once.
     */
    public void setBeen(AskExpertConversationBean.ReplysBean replysBeen, int quesAccountId, boolean isAskExpert, int expertid) {
        this.been = replysBeen.getResult();
        experticon = replysBeen.getExpertPic();
        this.quesAccountId = quesAccountId;
        this.isAskExpert = isAskExpert;
        this.expertid=expertid;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards the window before setBeen, or a null result list. Every other method indexes
        // `been` without a null check and relies on this returning 0.
        return been == null ? 0 : been.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows read their data from `been` directly, so this returns no item and callers must not
        // depend on it.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType only returns 1 or 2. A count of 3 keeps both values inside the
        // 0..count-1 range that the list's view recycler requires.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Example with questioner 7. Without expert mode, a reply by 7 gives type 1 and a reply by
        // 9 gives type 2. In expert mode with logged-in account 9, a reply by 9 gives type 1,
        // while a reply by 7 or by 5 gives type 2. So the viewer's side always uses layout 1.
        if (quesAccountId == been.get(position).getAccountid()) {
            if (isAskExpert) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if (isAskExpert && accountid == (been.get(position).getAccountid())) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is computed again here. The list only passes back a convertView created for the
        // same type, which keeps the tag cast to the matching holder class valid.
        final AskExpertConversationBean.ReplysBean.ResultBean bean = been.get(position);
        int type = getItemViewType(position);
        //发送方的布局
        if (type == 1) {
            ViewHolder holder = null;
            // A fresh row is inflated only when nothing can be reused. Otherwise the holder stored
            // in the tag skips the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_askexpert_conversitaon, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Type-1 rows show the questioner's own picture outside expert mode, and the expert
            // icon inside it. Both branches set an image, so a reused row never keeps another
            // reply's avatar.
            if (!isAskExpert) {
                String userIcon = bean.getAccountPic();
                if (!TextUtils.isEmpty(userIcon)) {
                    Glide.with(context).load(userIcon).placeholder(R.drawable.nongjirenyuan_tx_icon).into(holder.ivUserhead);
                } else {
                    holder.ivUserhead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                }
            } else {
                if (!TextUtils.isEmpty(experticon)) {
                    Glide.with(context).load(experticon).placeholder(R.drawable.nongjirenyuan_tx_icon).into(holder.ivUserhead);
                } else {
                    holder.ivUserhead.setImageResource(R.drawable.zhuanjia_tx_icon);
                }
            }
            // Empty content is written as an empty string rather than skipped, so a recycled row
            // does not keep the previous reply's text.
            if (!TextUtils.isEmpty(bean.getContent())) {
                holder.txtContent.setText(String.valueOf(bean.getContent()));
            } else {
                holder.txtContent.setText("");
            }
            holder.timestamp.setVisibility(View.VISIBLE);
            // The timestamp is made visible and filled on every bind, whatever the layout last
            // showed.
            holder.timestamp.setText(String.valueOf(bean.getTime()));
            holder.txt_Name.setText(String.valueOf(bean.getAccountName()));
            // Runs on each bind with this reply's account, role type and expertid, so a recycled
            // avatar view is set up for the current author.
            SkipToSpace.skiptospace(context, holder.ivUserhead, bean.getAccountid(), bean.getRoleType(),expertid);

            //设置语音的接口
            if (TextUtils.isEmpty(bean.getAudiofile()) ){
                // Both the icon and the length label are hidden when the reply has no audio file,
                // so a recycled voice row does not show stale audio.
                holder.ivVoice.setVisibility(View.GONE);
                holder.txtVoiceLength.setVisibility(View.GONE);
            }else {
                holder.ivVoice.setVisibility(View.VISIBLE);
                holder.txtVoiceLength.setVisibility(View.VISIBLE);
                // The label is the reported length plus "s". For example, an audiolen of 12 shows
                // as "12s".
                holder.txtVoiceLength.setText(String.valueOf(bean.getAudiolen()) + "s");

                // Rebinding a row that does not own the clip resets its icon to idle, but only
                // while some clip is animating, so a recycled row does not keep the playing
                // frames. For the owning row, the animation moves to this row's voice view and is
                // restarted there.
                if (voicelogId != bean.getId()){
                    if (viewanim != null) {
                        holder.ivVoice.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                    }
                }else {
                    if (MediaManager.isPlay()){
                        if (viewanim != null) {
                            viewanim = holder.ivVoice;
                            viewanim.setBackgroundResource(R.drawable.voice_to_icon);
                            AnimationDrawable voiceAnimation = (AnimationDrawable) viewanim.getBackground();
                            voiceAnimation.start();
                        }
                    }else {
                        if (viewanim != null) {
                            viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                        }
                    }
                }

                // The listener is set again on every bind. It captures the final `bean` and
                // `position` of this bind, so a recycled view plays the reply it now shows.
                holder.ivVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any running clip is stopped first. The old view's icon is reset to the
                        // idle drawable that matches the side that started it, then MediaManager
                        // is paused and released. Trace: tap A (id 5) plays it. Tap A again stops
                        // it here and then only sets voiceflag to true. A third tap plays A again.
                        if (viewanim != null){
                            if (voiceType == 1){
                                viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            } else if (voiceType == 2) {
                                viewanim.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                            } else {
                                viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            }
                            //停止语音播放
                            MediaManager.pause();
                            MediaManager.release();
                            viewanim = null;
                        }
                        //判断播放记录是否有
                        if (voicelogId == bean.getId()){
                            //判断点击次数的标志
                            if (voiceflag == true){
                                // Restarting the same clip after it completed or was stopped. This
                                // view becomes the animating one before playback begins.
                                viewanim = v;
                                viewanim.setBackgroundResource(R.drawable.voice_to_icon);
                                AnimationDrawable voiceAnimation = (AnimationDrawable) viewanim.getBackground();
                                voiceAnimation.start();
                                // The playable address is a fixed media prefix joined to the
                                // reply's stored audio file name.
                                MediaManager.playSound("http://media.example/mobile/"+bean.getAudiofile()
                                        , new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                // On completion the icon goes back to the outgoing
                                                // idle drawable, the animating view is cleared and
                                                // the next tap on this clip plays it again.
                                                viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                                                viewanim = null;
                                                voiceflag = true;
                                            }
                                        });
                                //播放的日志id存储
                                voicelogId = bean.getId();
                                //存储类型
                                voiceType = getItemViewType(position);
                                //修改标志
                                voiceflag = false;
                            }else {
                                //暂停语音
                                voiceflag = true;
                            }

                        }else {
                            // A different reply's clip. Any earlier clip was already stopped
                            // above, so this one starts straight away and becomes the tracked
                            // clip.
                            viewanim = v;
                            viewanim.setBackgroundResource(R.drawable.voice_to_icon);
                            AnimationDrawable voiceAnimation = (AnimationDrawable) viewanim.getBackground();
                            voiceAnimation.start();
                            MediaManager.playSound("http://media.example/mobile/"+bean.getAudiofile()
                                    , new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                                            viewanim = null;
                                            voiceflag = true;
                                        }
                                    });
                            // Recording the id, the type and a false flag lets a second tap on
                            // this same row stop playback instead of restarting it.
                            voicelogId = bean.getId();
                            voiceType = getItemViewType(position);
                            voiceflag = false;
                        }
                    }
                });

            }

            //设置视频的接口
            if (TextUtils.isEmpty(bean.getVideofile())) {
                // Rows without a video hide the whole video block. The thumbnail and listener
                // below are only set when a video file exists.
                holder.relVideo.setVisibility(View.GONE);
            } else {
                holder.relVideo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getVideoimgpath())) {
                    // Thumbnails use the same media prefix as audio, while the video path passed
                    // to the player below stays unprefixed.
                    Glide.with(context).load("http://media.example/mobile/" + bean.getVideoimgpath()).placeholder(R.drawable.default_image).into(holder.imgVideoBg);
                } else {
                    // Clearing cancels any Glide load still pending on this recycled ImageView.
                    // Otherwise that load could later replace the default image set next.
                    Glide.with(context).clear(holder.imgVideoBg);
                    holder.imgVideoBg.setImageResource(R.drawable.default_image);
                }
                holder.relVideo.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // The file name is checked again at tap time. The activity receives the
                        // raw video path and thumbnail path as extras.
                        if (!TextUtils.isEmpty(bean.getVideofile())) {
                            context.startActivity(new Intent(context, VideoPlayLogActivity.class).putExtra("path", bean.getVideofile())
                                    .putExtra("imgurl", bean.getVideoimgpath()));
                        }
                    }
                });
            }

            // A picture reply hides the text view and shows the image instead. Without a picture
            // the text is shown, so a recycled row is always set to one of the two.
            if (TextUtils.isEmpty(bean.getPic())) {
                holder.image.setVisibility(View.GONE);
                holder.txtContent.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.txtContent.setVisibility(View.GONE);
                // Unlike the video thumbnail, the picture value is loaded as given, with no media
                // prefix added.
                Glide.with(context).load(bean.getPic()).placeholder(R.drawable.rz_mrx_bg).into(holder.image);
                holder.image.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Opens the gallery for this single picture. It is converted to a string
                        // by concatenation.
                        ImageGalleryActivity.show(context, "" + bean.getPic());
                    }
                });
            }


        }
        //接收方的布局
        else if (type == 2) {
            // Mirrors the type-1 branch on the incoming layout. It uses its own holder class and
            // the "from" voice drawables.
            ViewHolderRecive vhr = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_askexpert_conversition_reciv, null, false);
                vhr = new ViewHolderRecive(convertView);
                convertView.setTag(vhr);
            } else {
                vhr = (ViewHolderRecive) convertView.getTag();
            }
            // The avatar rule is the reverse of type 1. In expert mode these rows show the
            // author's own picture. Otherwise they show the expert icon, falling back to the
            // default expert drawable.
            if (isAskExpert) {
                String userIcon = bean.getAccountPic();
                if (!TextUtils.isEmpty(userIcon)) {
                    Glide.with(context).load(userIcon).placeholder(R.drawable.nongjirenyuan_tx_icon).into(vhr.ivUserhead);
                } else {
                    vhr.ivUserhead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                }
            } else {
                if (!TextUtils.isEmpty(experticon)) {
                    Glide.with(context).load(experticon).placeholder(R.drawable.nongjirenyuan_tx_icon).into(vhr.ivUserhead);
                } else {
                    vhr.ivUserhead.setImageResource(R.drawable.zhuanjia_tx_icon);
                }
            }

            if (!TextUtils.isEmpty(bean.getContent())) {
                vhr.txtContent.setText(String.valueOf(bean.getContent()));
            } else {
                vhr.txtContent.setText("");
            }
            vhr.timestamp.setVisibility(View.VISIBLE);
            vhr.timestamp.setText(String.valueOf(bean.getTime()));
            // The author name goes into the view found by the tv_userid id. The type-1 holder
            // stores the same id under a different field name.
            vhr.tvUserid.setText(String.valueOf(bean.getAccountName()));
            SkipToSpace.skiptospace(context, vhr.ivUserhead, bean.getAccountid(), bean.getRoleType(),expertid);

            //设置语音的接口
            if (TextUtils.isEmpty(bean.getAudiofile()) ){
                vhr.ivVoice.setVisibility(View.GONE);
                vhr.txtVoiceLength.setVisibility(View.GONE);
            }else {
                vhr.ivVoice.setVisibility(View.VISIBLE);
                vhr.txtVoiceLength.setVisibility(View.VISIBLE);
                vhr.txtVoiceLength.setText(String.valueOf(bean.getAudiolen()) + "s");

                // Same restore rule as the outgoing branch, using the incoming drawables, so a
                // reused row keeps no playing frames unless it owns the running clip.
                if (voicelogId != bean.getId()){
                    if (viewanim != null) {
                        vhr.ivVoice.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                    }
                }else {
                    if (MediaManager.isPlay()){
                        if (viewanim != null) {
                            viewanim = vhr.ivVoice;
                            viewanim.setBackgroundResource(R.drawable.voice_from_icon);
                            AnimationDrawable voiceAnimation = (AnimationDrawable) viewanim.getBackground();
                            voiceAnimation.start();
                        }
                    }else {
                        if (viewanim != null) {
                            viewanim.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                        }
                    }
                }

                // Same stop-then-toggle flow as the outgoing listener, and it shares the same
                // adapter fields. A tap on either side therefore stops a clip started from the
                // other, using voiceType to pick the idle drawable.
                vhr.ivVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewanim != null){
                            if (voiceType == 1){
                                viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            } else if (voiceType == 2) {
                                viewanim.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                            } else {
                                viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            }
                            //停止语音播放
                            MediaManager.pause();
                            MediaManager.release();
                            viewanim = null;
                        }
                        //判断播放记录是否有
                        if (voicelogId == bean.getId()){
                            //判断点击次数的标志
                            if (voiceflag == true){
                                viewanim = v;
                                // voice_from_icon must be an AnimationDrawable, because its
                                // background is cast and started right after it is set.
                                viewanim.setBackgroundResource(R.drawable.voice_from_icon);
                                AnimationDrawable voiceAnimation = (AnimationDrawable) viewanim.getBackground();
                                voiceAnimation.start();
                                MediaManager.playSound("http://media.example/mobile/"+bean.getAudiofile()
                                        , new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                // Completion restores the incoming idle drawable,
                                                // clears the animating view and allows the next tap
                                                // to play again.
                                                viewanim.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                                                viewanim = null;
                                                voiceflag = true;
                                            }
                                        });
                                //播放的日志id存储
                                voicelogId = bean.getId();
                                //存储类型
                                voiceType = getItemViewType(position);
                                //修改标志
                                voiceflag = false;
                            }else {
                                //暂停语音
                                voiceflag = true;
                            }

                        }else {
                            // A new incoming clip starts after any earlier one was stopped above.
                            // Its id and type are stored so the next tap on it stops it.
                            viewanim = v;
                            viewanim.setBackgroundResource(R.drawable.voice_from_icon);
                            AnimationDrawable voiceAnimation = (AnimationDrawable) viewanim.getBackground();
                            voiceAnimation.start();
                            MediaManager.playSound("http://media.example/mobile/"+bean.getAudiofile()
                                    , new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            viewanim.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                                            viewanim = null;
                                            voiceflag = true;
                                        }
                                    });
                            voicelogId = bean.getId();
                            voiceType = getItemViewType(position);
                            voiceflag = false;
                        }
                    }
                });

            }

            //设置视频的接口
            if (TextUtils.isEmpty(bean.getVideofile())) {
                vhr.relVideo.setVisibility(View.GONE);
            } else {
                vhr.relVideo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getVideoimgpath())) {
                    // The thumbnail gets the media prefix, and the placeholder shows while it
                    // loads.
                    Glide.with(context).load("http://media.example/mobile/" + bean.getVideoimgpath()).placeholder(R.drawable.default_image).into(vhr.imgVideoBg);
                } else {
                    // The pending load is cancelled before the default image is set, so a late
                    // result for a previous reply cannot replace it.
                    Glide.with(context).clear(vhr.imgVideoBg);
                    vhr.imgVideoBg.setImageResource(R.drawable.default_image);
                }
                vhr.relVideo.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getVideofile())) {
                            context.startActivity(new Intent(context, VideoPlayLogActivity.class).putExtra("path", bean.getVideofile())
                                    .putExtra("imgurl", bean.getVideoimgpath()));
                        }
                    }
                });
            }

            // Exactly one of picture and text is left visible for every reply.
            if (TextUtils.isEmpty(bean.getPic())) {
                vhr.image.setVisibility(View.GONE);
                vhr.txtContent.setVisibility(View.VISIBLE);
            } else {
                vhr.image.setVisibility(View.VISIBLE);
                vhr.txtContent.setVisibility(View.GONE);
                Glide.with(context).load(bean.getPic()).placeholder(R.drawable.rz_mrx_bg).into(vhr.image);
                vhr.image.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Tapping the picture opens it in the shared gallery activity.
                        ImageGalleryActivity.show(context, "" + bean.getPic());
                    }
                });
            }

        }

        // getItemViewType only yields 1 or 2, so one of the branches above has always inflated or
        // reused convertView before it is returned.
        return convertView;
    }


    /**
     * Caches the views of the outgoing layout, looked up once per inflated row and reused through
     * the view tag.
     */
    class ViewHolder {
        CircleImageView ivUserhead;
        RelativeLayout bubble;
        TextView txtContent;
        ImageView image;
        RelativeLayout relVideo;
        ImageView imgVideoBg;
        ImageView imgVideoPlay;
        TextView timestamp;
        View ivVoice;
        TextView txtVoiceLength;
        TextView txt_Name;

        ViewHolder(View convertView) {
            timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            ivUserhead = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
            image = (ImageView) convertView.findViewById(R.id.image);
            txtContent = (TextView) convertView.findViewById(R.id.txt_content);
            // Kept as a plain View because only its background and click listener are used.
            // getView casts that background to AnimationDrawable.
            ivVoice = convertView.findViewById(R.id.iv_voice);
            imgVideoBg = (ImageView) convertView.findViewById(R.id.img_video_bg);
            imgVideoPlay = (ImageView) convertView.findViewById(R.id.img_video_play);
            relVideo = (RelativeLayout) convertView.findViewById(R.id.rel_video);
            bubble = (RelativeLayout) convertView.findViewById(R.id.bubble);
            txtVoiceLength = (TextView) convertView.findViewById(R.id.txt_voice_length);
            txt_Name = (TextView) convertView.findViewById(R.id.tv_userid);

        }

    }

    /**
     * Caches the views of the incoming layout. The ids match the outgoing holder, but the views
     * come from the other layout file.
     */
    class ViewHolderRecive {
        CircleImageView ivUserhead;
        RelativeLayout bubble;
        TextView txtContent;
        ImageView image;
        RelativeLayout relVideo;
        ImageView imgVideoBg;
        ImageView imgVideoPlay;
        TextView timestamp;
        View ivVoice;
        TextView txtVoiceLength;
        TextView tvUserid;

        ViewHolderRecive(View convertView) {
            timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            ivUserhead = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
            image = (ImageView) convertView.findViewById(R.id.image);
            txtContent = (TextView) convertView.findViewById(R.id.txt_content);
            ivVoice = convertView.findViewById(R.id.iv_voice);
            imgVideoBg = (ImageView) convertView.findViewById(R.id.img_video_bg);
            imgVideoPlay = (ImageView) convertView.findViewById(R.id.img_video_play);
            relVideo = (RelativeLayout) convertView.findViewById(R.id.rel_video);
            bubble = (RelativeLayout) convertView.findViewById(R.id.bubble);
            txtVoiceLength = (TextView) convertView.findViewById(R.id.txt_voice_length);
            // Name label of the incoming row. getView fills it with the reply's account name.
            tvUserid = (TextView) convertView.findViewById(R.id.tv_userid);

        }

    }

}
