/*
 * One row of a comment list: it shows a commenter's name, avatar, time and text with a praise
 * icon, and lets the current user praise the comment once. Whether a comment was already praised
 * is read from a local log keyed by article id, comment id and user id, both when binding and
 * before sending. A tap sends a click-like request; only a response code of 1 marks the icon, the
 * entity and the local log, and a failed request shows a toast.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.db.DBHelper;
import com.ralnora.farmcourses.db.LocalPraiseLog;
import com.ralnora.farmcourses.entity.entity.AhlReviewListEntity;
import com.ralnora.farmcourses.entity.request.AhlReviewClickLikeRequestEntity;
import com.ralnora.farmcourses.entity.response.CommentPraiseResBo;
import com.ralnora.farmcourses.util.IpHelper;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class NewsCommentItem extends FrameLayout {

    private CircleImageView avatar;
    private TextView name;
    private TextView time;
    private TextView comment;
    private PraiseView praiseIcon;
    private View line;
    /**
     * Context used for the local praise-log database calls; setmContent can swap it after
     * construction.
     */
    private Context mContent;

    public NewsCommentItem(Context context) {
        this(context, null);
        mContent = context;
    }

    public void setmContent(Context mContent) {
        this.mContent = mContent;
    }

    public NewsCommentItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsCommentItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.item_news_comment, this);
        mContent = context;
        init();
    }

    private void findView() {
        avatar = (CircleImageView) findViewById(R.id.avatar);
        name = (TextView) findViewById(R.id.name);
        time = (TextView) findViewById(R.id.time);
        comment = (TextView) findViewById(R.id.comment);
        praiseIcon = (PraiseView) findViewById(R.id.praise_icon);
        line = findViewById(R.id.line);
    }

    private void init() {
        findView();
        setPadding(ValueUtil.dp2px(16.0F, getContext()), ValueUtil.dp2px(16.0F, getContext()),
                ValueUtil.dp2px(16.0F, getContext()), 0);

        setBackgroundResource(R.drawable.white_gray_click);
        setClickable(true);

    }

    public void setData(final AhlReviewListEntity entity) {
        time.setText(entity.getCreateTime());
        // Without user info the name and avatar keep whatever the view showed before, which
        // matters when the same row view is bound again.
        if (entity.getUserInfo() != null) {
            name.setText(entity.getUserInfo().getNickName());
            ImageLoader.getInstance().displayImage(entity.getUserInfo().getAvatarUrl(), new ImageViewAware(avatar));
        }

        comment.setText(entity.getContent());
        praiseIcon.setPraiseNum(entity.getClickLikeCount());
        praiseIcon.setIconSize(16);
        // The numeric ids become String keys the same way insertPraiseLog builds them, so lookups
        // line up with stored rows.
        if (isExistPraiseLog(entity.getArticleId() + "", entity.getCommentId() + "")) {
            praiseIcon.setSelected(true);
        } else {
            praiseIcon.setSelected(false);
        }
        // A one-element array so the click listener can set and read the in-flight flag; each
        // setData call makes a fresh flag along with its new listener.
        final boolean[] pending = new boolean[1];
        praiseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three checks stop a second praise: the entity's own flag, a request already in
                // flight, and a row in the local log.
                if (!entity.getPraise() && !pending[0]
                        && !isExistPraiseLog(entity.getArticleId() + "", entity.getCommentId() + "")) {
                    pending[0] = true;
                    final AhlReviewClickLikeRequestEntity entity1 = new AhlReviewClickLikeRequestEntity();
                    entity1.setAppCode("Ngonline");
                    entity1.setUserId(MyApplication.getInstance().getNGUserId());
                    entity1.setClickLikeType(1);
                    entity1.setArticleId(entity.getArticleId());
                    entity1.setCommentId(entity.getCommentId());
                    entity1.setIpAddress(IpHelper.getIp(getContext()));


                    DataInterface.getInstance().ahlReviewClickLike(getContext(), entity1, new HttpResponse2(CommentPraiseResBo.class) {
                        @Override
                        public void onSuccess(Object bean) {
                            pending[0] = false;
                            if (bean instanceof CommentPraiseResBo) {
                                CommentPraiseResBo data = (CommentPraiseResBo) bean;
                                // Any other code clears the in-flight flag but leaves the icon and
                                // log unchanged, so the user can tap again.
                                if (data.getCode() == 1) {
                                    praiseIcon.praise();
                                    entity.setPraise(true);
                                    insertPraiseLog(entity1.getArticleId() + "", entity1.getCommentId() + "");

                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            // Failure also clears the flag so a later tap can retry.
                            pending[0] = false;
                            ToastUtil.show(NewsCommentItem.this.getContext(), "点赞失败");
                        }
                    });
                }
            }
        });
    }

    public void isShowLine(Boolean isShow) {
        if (isShow) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }

    private void insertPraiseLog(String newsId, String commondId) {
        long time = System.currentTimeMillis();
        LocalPraiseLog praiseLog = new LocalPraiseLog(time, newsId, MyApplication.getInstance().getNGUserId() + "", commondId);
        DBHelper.insertLocalPraiseLog(mContent, praiseLog);
    }

    private boolean isExistPraiseLog(String newsId, String commondId) {
        // Builds the same id and user key as insertPraiseLog, with time 0 instead of the current
        // time.
        LocalPraiseLog praiseLog = new LocalPraiseLog(0L, newsId, MyApplication.getInstance().getNGUserId() + "", commondId);
        return DBHelper.isExistLocalPraiseLog(mContent, praiseLog);

    }
}
