/*
 * Binds a list of question-and-answer replies to chat-style rows. Each reply gets one of two
 * layouts, view type 1 or 2, found by comparing the reply's account id with the asker's id passed
 * to setBeen, with isAskExpert swapping the sides. getView fills each row's avatar, name, time and
 * text. It shows a voice clip, video thumbnail or picture only when the reply carries that file.
 * Voice playback goes through the static MediaManager, and the shared fields voicelogId,
 * voiceflag, voiceType and viewanim record which clip was last started, whether it plays and which
 * view animates, so taps in any row and later rebinds stay in step.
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
import com.bumptech.glide.RequestBuilder;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.AskExpertConversationBean;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.MediaManager;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.VideoPlayLogActivity;
import com.fenlenix.farmeraar.util.ImageGallery.ImageGalleryActivity;
import com.fenlenix.farmeraar.util.SkipToSpace;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AskConversationAdapter extends BaseAdapter {

    private static final String TAG = "AskConversationAdapter";
    /**
     * Used to inflate rows, to load images with Glide and to start the video and gallery screens
     * from row taps.
     */
    private Context context;
    /**
     * Replies in display order; null until setBeen, which getCount reports as zero rows.
     * getItemViewType and getView index it directly, so they rely on the list view asking only for
     * positions below getCount.
     */
    private List<AskExpertConversationBean.ReplysBean.ResultBean> been;

    public AskConversationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the same list object that setBeen stored, not a copy.
     */
    public List<AskExpertConversationBean.ReplysBean.ResultBean> getBeen() {
        return been;
    }

    /**
     * Stores the replies together with the three values that decide each row's side and avatar
     * handling, then asks the list to redraw so every visible row is rebound with them.
     */
    public void setBeen(List<AskExpertConversationBean.ReplysBean.ResultBean> been, int quesAccountId, boolean isAskExpert, int expertid) {
        this.been = been;
        this.quesAccountId = quesAccountId;
        this.isAskExpert = isAskExpert;
        this.expertid = expertid;
        notifyDataSetChanged();
    }

    /**
     * Account id of the asker; a reply whose accountid equals it is treated as the asker's own
     * message when choosing the layout.
     */
    private int quesAccountId;
    /**
     * When true, swaps which of the two layouts the asker's replies and everyone else's replies
     * get.
     */
    private boolean isAskExpert;

    /**
     * The list view requires every type from getItemViewType to be below this count; types here
     * are 1 and 2, so 3 covers both.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return been == null ? 0 : been.size();
    }

    /**
     * No item or stable id is exposed; rows read their data straight from the list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    //1：发送样式，2：接收样式
    @Override
    public int getItemViewType(int position) {
        // Example: quesAccountId 10 and a reply from account 10 gives 1 when isAskExpert is false
        // and 2 when true; a reply from account 7 gives the opposite. Every path ends at 1 or 2,
        // so the initial 0 is never returned.
        int type = 0;
        if (quesAccountId == been.get(position).getAccountid()) {
            if (isAskExpert) {
                type = 2;
            } else {
                type = 1;
            }
        } else {
            if (isAskExpert) {
                type = 1;
            } else {
                type = 2;
            }
        }
        return type;
    }

    /**
     * Passed unchanged to SkipToSpace.skiptospace for every avatar; it is 0 until setBeen is
     * called.
     */
    private int expertid = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Captured as a final local so the click listeners created below act on this position's
        // reply; each rebind installs new listeners for the new reply.
        final AskExpertConversationBean.ReplysBean.ResultBean bean = been.get(position);
        // Sent-style row (type 1): uses the send layout and the to-side voice drawables.
        if (getItemViewType(position) == 1) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Inflated with a null parent, so the layout's root attributes are not resolved
                // against the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_askexpert_conversitaon, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled convertView always comes from a row of the same view type, which is
                // why its tag can be cast to ViewHolder without a check.
                holder = (AskConversationAdapter.ViewHolder) convertView.getTag();
            }

            Glide.with(context).load(bean.getAccountPic())
                    .placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()
                    .into(holder.ivUserhead);

            // Text is always set, even to empty, because a recycled row would otherwise keep the
            // previous reply's text.
            if (!TextUtils.isEmpty(bean.getContent())) {
                holder.txtContent.setText(bean.getContent() + "");
            } else {
                holder.txtContent.setText("");
            }
            holder.timestamp.setVisibility(View.VISIBLE);
            // Concatenating with an empty string yields text, so setText never treats the value as
            // a string resource id.
            holder.timestamp.setText("" + bean.getTime());
            holder.txt_Name.setText("" + bean.getAccountName());

            SkipToSpace.skiptospace(context, holder.ivUserhead, bean.getAccountid(), bean.getRoleType(),expertid);

            // Voice controls are hidden when the reply has no audio file; otherwise the length
            // reads as seconds, e.g. an audiolen of 12 shows 12s.
            if (TextUtils.isEmpty(bean.getAudiofile())) {
                holder.ivVoice.setVisibility(View.GONE);
                holder.txtVoiceLength.setVisibility(View.GONE);
            } else {
                holder.ivVoice.setVisibility(View.VISIBLE);
                holder.txtVoiceLength.setVisibility(View.VISIBLE);
                holder.txtVoiceLength.setText("" + bean.getAudiolen() + "s");
                if (voicelogId != bean.getId()) {//不是当前语音被点击则就默认播放，恢复默认播放的图片
                    // The reset happens only while some clip is animating; at that time a recycled
                    // icon may still carry the animated background of the row that is playing.
                    if (viewanim != null) {
                        holder.ivVoice.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                    }
                } else {//当前播放的语音，图片跟随播放状态变换
                    // For the current clip, the animation moves to this row's voice view, held as
                    // viewanim, and follows MediaManager's play state.
                    if (MediaManager.isPlay()) {
                        // viewanim is replaced only when it is already set, so once a clip has
                        // finished and viewanim is cleared, a rebind does not restart the
                        // animation.
                        if (viewanim != null) {
                            viewanim = holder.ivVoice;
                            viewanim.setBackgroundResource(R.drawable.voice_to_icon);
                            AnimationDrawable anim = (AnimationDrawable) viewanim.getBackground();
                            anim.start();
                        }

                    } else {
                        // When MediaManager reports no playback, the view held in viewanim gets
                        // the idle image back.
                        if (viewanim != null) {
                            viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                        }

                    }
                }

                // The tap first stops whatever clip is playing, then decides whether to start this
                // row's clip.
                holder.ivVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final View view) {
                        // Stopping means giving the animating icon the idle image of the side
                        // stored in voiceType (1 to-side, 2 from-side, anything else to-side),
                        // then pausing and releasing MediaManager before viewanim is cleared.
                        if (viewanim != null) {
                            if (voiceType == 1) {
                                viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            } else if (voiceType == 2) {
                                viewanim.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                            } else {
                                viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            }
                            MediaManager.pause();
                            MediaManager.release();
                            viewanim = null;
                        }

                        // Tapping the same clip toggles it. Trace with id 5: on the first tap
                        // voicelogId is -1, so the else branch plays it and sets voicelogId 5 and
                        // voiceflag false; the second tap stops it above and, voiceflag being
                        // false, only sets voiceflag true; the third tap finds nothing animating
                        // and voiceflag true, so it plays again.
                        if (voicelogId == bean.getId()) {
                            if (voiceflag) {
                                viewanim = view;
                                // getBackground is cast to AnimationDrawable, so voice_to_icon
                                // must be an animation list or the tap throws ClassCastException.
                                viewanim.setBackgroundResource(R.drawable.voice_to_icon);
                                AnimationDrawable anim = (AnimationDrawable) viewanim.getBackground();
                                anim.start();
                                // The completion callback restores the idle image, clears viewanim
                                // and marks the clip as not playing, so the next tap on it starts
                                // it again instead of acting as a stop.
                                MediaManager.playSound("http://farm-media.example/mobile/" + bean.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                                        viewanim = null;
                                        voiceflag = true;
                                    }
                                });
                                // Setting the id, this row's view type and voiceflag false after
                                // starting marks this clip as the current one for later taps and
                                // for getView rebinds.
                                voicelogId = bean.getId();
                                voiceType = getItemViewType(position);
                                voiceflag = false;
                            } else {
                                voiceflag = true;
                            }
                        } else {
                            // A different clip: anything that was playing has already been stopped
                            // above, so this one starts at once and becomes the current clip.
                            viewanim = view;
                            viewanim.setBackgroundResource(R.drawable.voice_to_icon);
                            AnimationDrawable anim = (AnimationDrawable) viewanim.getBackground();
                            anim.start();
                            MediaManager.playSound("http://farm-media.example/mobile/" + bean.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                                    viewanim = null;
                                    voiceflag = true;
                                }
                            });
                            voicelogId = bean.getId();
                            voiceType = getItemViewType(position);
                            voiceflag = false;
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            // The video area shows only when the reply has a video file. The thumbnail path gets
            // the media base address put in front of it, while the tap passes the raw file and
            // thumbnail paths to the player screen.
            if (TextUtils.isEmpty(bean.getVideofile())) {
                holder.relVideo.setVisibility(View.GONE);
            } else {
                holder.relVideo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getVideoimgpath())) {
                    Glide.with(context).load(String.valueOf("http://farm-media.example/mobile/" + bean.getVideoimgpath()))
                            .placeholder(R.drawable.default_image).centerCrop()
                            .into(holder.imgVideoBg);
                } else {
                    // Clearing first cancels any Glide load still pending on this recycled
                    // ImageView, so an earlier row's thumbnail cannot arrive after the default
                    // image is set.
                    Glide.with(context).clear(holder.imgVideoBg);
                    holder.imgVideoBg.setImageResource(R.drawable.default_image);
                }
                holder.relVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(bean.getVideofile())) {

                            context.startActivity(new Intent(context, VideoPlayLogActivity.class).
                                    putExtra("path", bean.getVideofile()).
                                    putExtra("imgurl", bean.getVideoimgpath()));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            // A row shows either the picture or the text, never both, and the text is visible only
            // when there is no picture. The picture path is loaded as stored, without the base
            // address used for audio and video paths.
            if (TextUtils.isEmpty(bean.getPic())) {
                holder.image.setVisibility(View.GONE);
                holder.txtContent.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.txtContent.setVisibility(View.GONE);
                Glide.with(context).load(bean.getPic())
                        .placeholder(R.drawable.rz_mrx_bg).centerCrop()
                        .into(holder.image);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        ImageGalleryActivity.show(context, bean.getPic() + "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else if (getItemViewType(position) == 2) {

            // Receive-style row (type 2): same steps as type 1, but with the receive layout,
            // ViewHolderRecive, the name in tvUserid and the from-side voice drawables.
            ViewHolderRecive holderRecive = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_askexpert_conversition_reciv, null, false);
                holderRecive = new ViewHolderRecive(convertView);
                convertView.setTag(holderRecive);
            } else {
                holderRecive = (AskConversationAdapter.ViewHolderRecive) convertView.getTag();
            }


            Glide.with(context).load(bean.getAccountPic())
                    .placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()
                    .into(holderRecive.ivUserhead);

            if (!TextUtils.isEmpty(bean.getContent())) {
                holderRecive.txtContent.setText(bean.getContent() + "");
            } else {
                holderRecive.txtContent.setText("");
            }
            holderRecive.timestamp.setVisibility(View.VISIBLE);
            holderRecive.timestamp.setText("" + bean.getTime());
            holderRecive.tvUserid.setText("" + bean.getAccountName());

            SkipToSpace.skiptospace(context, holderRecive.ivUserhead, bean.getAccountid(), bean.getRoleType(),expertid);

            if (TextUtils.isEmpty(bean.getAudiofile())) {
                holderRecive.ivVoice.setVisibility(View.GONE);
                holderRecive.txtVoiceLength.setVisibility(View.GONE);
            } else {
                holderRecive.ivVoice.setVisibility(View.VISIBLE);
                holderRecive.txtVoiceLength.setVisibility(View.VISIBLE);
                holderRecive.txtVoiceLength.setText("" + bean.getAudiolen() + "s");
                // Same reset and animation handover as the sent-style row, using the chatfrom idle
                // image and voice_from_icon.
                if (voicelogId != bean.getId()) {
                    if (viewanim != null) {
                        holderRecive.ivVoice.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                    }
                } else {
                    if (MediaManager.isPlay()) {
                        if (viewanim != null) {
                            viewanim = holderRecive.ivVoice;
                            viewanim.setBackgroundResource(R.drawable.voice_from_icon);
                            AnimationDrawable anim = (AnimationDrawable) viewanim.getBackground();
                            anim.start();
                        }

                    } else {
                        if (viewanim != null) {
                            viewanim.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                        }
                    }
                }
                // Same stop-then-toggle logic as the sent-style listener; here the completion
                // callback restores the from-side idle image, and voice_from_icon must also be an
                // animation list for the cast.
                holderRecive.ivVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final View view) {

                        if (viewanim != null) {
                            if (voiceType == 1) {
                                viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            } else if (voiceType == 2) {
                                viewanim.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                            } else {
                                viewanim.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            }
                            MediaManager.pause();
                            MediaManager.release();
                            viewanim = null;
                        }

                        if (voicelogId == bean.getId()) {
                            if (voiceflag) {
                                viewanim = view;
                                viewanim.setBackgroundResource(R.drawable.voice_from_icon);
                                AnimationDrawable anim = (AnimationDrawable) viewanim.getBackground();
                                anim.start();
                                MediaManager.playSound("http://farm-media.example/mobile/" + bean.getAudiofile(), new MediaPlayer.OnCompletionListener() {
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
                            } else {
                                voiceflag = true;
                            }
                        } else {
                            viewanim = view;
                            viewanim.setBackgroundResource(R.drawable.voice_from_icon);
                            AnimationDrawable anim = (AnimationDrawable) viewanim.getBackground();
                            anim.start();
                            MediaManager.playSound("http://farm-media.example/mobile/" + bean.getAudiofile(), new MediaPlayer.OnCompletionListener() {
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
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }


            if (TextUtils.isEmpty(bean.getVideofile())) {
                holderRecive.relVideo.setVisibility(View.GONE);
            } else {
                holderRecive.relVideo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getVideoimgpath())) {
                    Glide.with(context).load(String.valueOf("http://farm-media.example/mobile/" + bean.getVideoimgpath()))
                            .placeholder(R.drawable.default_image).centerCrop()
                            .into(holderRecive.imgVideoBg);
                } else {
                    // Cleared for the same reason as in the sent-style row: a late thumbnail load
                    // must not overwrite the default image.
                    Glide.with(context).clear(holderRecive.imgVideoBg);
                    holderRecive.imgVideoBg.setImageResource(R.drawable.default_image);
                }
                holderRecive.relVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(bean.getVideofile())) {

                            context.startActivity(new Intent(context, VideoPlayLogActivity.class).
                                    putExtra("path", bean.getVideofile()).
                                    putExtra("imgurl", bean.getVideoimgpath()));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            if (TextUtils.isEmpty(bean.getPic())) {
                holderRecive.image.setVisibility(View.GONE);
                holderRecive.txtContent.setVisibility(View.VISIBLE);
            } else {
                holderRecive.image.setVisibility(View.VISIBLE);
                holderRecive.txtContent.setVisibility(View.GONE);
                Glide.with(context).load(bean.getPic())
                        .placeholder(R.drawable.rz_mrx_bg).centerCrop()
                        .into(holderRecive.image);
                holderRecive.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        ImageGalleryActivity.show(context, bean.getPic() + "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
        // Types are only 1 or 2, so one of the branches always supplies a view and a null
        // convertView is never returned.
        return convertView;
    }

    /**
     * -1 means no clip has been started yet; after a tap it holds the id of the last clip started,
     * even once that clip has stopped.
     */
    private int voicelogId = -1;
    /**
     * True while the last started clip is not playing; set false when playback starts, and back to
     * true on completion or on a stopping tap.
     */
    private boolean voiceflag = true;
    /**
     * View type (1 or 2) of the row whose clip was last started, used to pick the idle image for
     * its icon when stopping; 0 before any playback.
     */
    private int voiceType = 0;
    /**
     * Voice view now showing the playing animation, or null when none. It is shared across rows so
     * a tap in one row can reset another row's icon.
     */
    private View viewanim;

    /**
     * Caches the child views of a sent-style row so they are looked up once per inflated view and
     * reused on rebinds.
     */
    class ViewHolder {
        private TextView timestamp;
        private CircleImageView ivUserhead;
        private ImageView image;
        private TextView txtContent;
        private View ivVoice;
        private TextView txtVoiceLength;
        private ImageView imgVideoBg;
        private ImageView imgVideoPlay;
        private RelativeLayout relVideo;
        private RelativeLayout bubble;
        private TextView txt_Name;

        ViewHolder(View view) {

            timestamp = (TextView) view.findViewById(R.id.timestamp);
            ivUserhead = (CircleImageView) view.findViewById(R.id.iv_userhead);
            image = (ImageView) view.findViewById(R.id.image);
            txtContent = (TextView) view.findViewById(R.id.txt_content);
            // Kept as a plain View because only its background and click listener are used.
            ivVoice = view.findViewById(R.id.iv_voice);
            imgVideoBg = (ImageView) view.findViewById(R.id.img_video_bg);
            imgVideoPlay = (ImageView) view.findViewById(R.id.img_video_play);
            relVideo = (RelativeLayout) view.findViewById(R.id.rel_video);
            bubble = (RelativeLayout) view.findViewById(R.id.bubble);
            txtVoiceLength = (TextView) view.findViewById(R.id.txt_voice_length);
            // The sender's name goes into the view with id tv_userid.
            txt_Name = (TextView) view.findViewById(R.id.tv_userid);

        }
    }

    /**
     * Same lookups as ViewHolder, for the receive-style layout, which uses the same ids.
     */
    class ViewHolderRecive {
        private TextView timestamp;
        private CircleImageView ivUserhead;
        private ImageView image;
        private TextView txtContent;
        private View ivVoice;
        private TextView txtVoiceLength;
        private ImageView imgVideoBg;
        private ImageView imgVideoPlay;
        private RelativeLayout relVideo;
        private RelativeLayout bubble;
        private TextView tvUserid;

        ViewHolderRecive(View view) {

            timestamp = (TextView) view.findViewById(R.id.timestamp);
            ivUserhead = (CircleImageView) view.findViewById(R.id.iv_userhead);
            image = (ImageView) view.findViewById(R.id.image);
            txtContent = (TextView) view.findViewById(R.id.txt_content);
            ivVoice = view.findViewById(R.id.iv_voice);
            imgVideoBg = (ImageView) view.findViewById(R.id.img_video_bg);
            imgVideoPlay = (ImageView) view.findViewById(R.id.img_video_play);
            relVideo = (RelativeLayout) view.findViewById(R.id.rel_video);
            bubble = (RelativeLayout) view.findViewById(R.id.bubble);
            txtVoiceLength = (TextView) view.findViewById(R.id.txt_voice_length);
            tvUserid = (TextView) view.findViewById(R.id.tv_userid);

        }
    }
}
