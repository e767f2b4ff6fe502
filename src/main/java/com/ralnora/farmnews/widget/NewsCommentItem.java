/*
 * Comment row that shows one AhlReviewListEntity and lets the user like it. setData fills the
 * texts and avatar, marks the praise icon selected when a local praise log exists for the article,
 * the comment and the current user, and wires the icon's click to a like request. A request that
 * succeeds with code 1 plays the praise animation, flags the entity and writes the local log, so
 * later binds of the same comment start selected.
 */
package com.ralnora.farmnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.db.DBHelper;
import com.ralnora.farmnews.db.LocalPraiseLog;
import com.ralnora.farmnews.entity.entity.AhlReviewListEntity;
import com.ralnora.farmnews.entity.request.AhlReviewClickLikeRequestEntity;
import com.ralnora.farmnews.entity.response.CommentPraiseResBo;
import com.ralnora.farmnews.util.IpHelper;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.DataInterface;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 微头条，普通新闻 评论列表项
 */
public class NewsCommentItem extends FrameLayout {


    private CircleImageView avatar;
    private TextView name;
    private TextView time;
    private TextView comment;
    PraiseView praiseIcon;
    private View line;
    /**
     * Context handed to the database helpers. Only the one- and two-argument constructors assign
     * it, after the chained constructor has finished.
     */
    private Context mContent;


    public NewsCommentItem(Context context) {
        this(context , null);
        this.mContent = context;
    }


    public NewsCommentItem(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
        this.mContent = context;
    }

    public NewsCommentItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated before init so that findView can find the child views.
        LayoutInflater.from(getContext()).inflate(R.layout.item_news_comment, this);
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
        // 16 dp of padding on the left, top and right, and none at the bottom.
        setPadding(ValueUtil.dp2px(16 ,getContext()),ValueUtil.dp2px(16 ,getContext()),ValueUtil.dp2px(16 ,getContext()),0);
        setBackgroundResource(R.drawable.white_gray_click);
        setClickable(true);
    }


    public void setData(final AhlReviewListEntity entity){
        time.setText(entity.getCreateTime());
        // Without user info, the name and avatar keep whatever an earlier setData call put there.
        if(entity.getUserInfo() != null){
            name.setText(entity.getUserInfo().getNickName());
            ImageLoader.getInstance().displayImage(entity.getUserInfo().getAvatarUrl() , new ImageViewAware( avatar));
        }

        comment.setText(entity.getContent());
        praiseIcon.setPraiseNum(entity.getClickLikeCount());
        praiseIcon.setIconSize(16);
        // Ids are turned into strings by appending them to an empty string, e.g. article 42 and
        // comment 7 become "42" and "7", matching the keys that insertPraiseLog writes.
        if(isExistPraiseLog(entity.getArticleId() + "" , entity.getCommentId() + "" )){
            praiseIcon.setSelected(true);
        }else {
            praiseIcon.setSelected(false);
        }
        praiseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an entity not yet flagged as praised sends a request; once onSuccess sets
                // the flag, further taps do nothing.
                if(!entity.getPraise()){
                    final AhlReviewClickLikeRequestEntity entity1 = new AhlReviewClickLikeRequestEntity();
                    entity1.setAppCode("ngonline");
                    entity1.setUserId(MyApplication.getInstance().getUserId());
                    entity1.setClickLikeType(1);
                    entity1.setArticleId(entity.getArticleId() );
                    entity1.setCommentId(entity.getCommentId());
                    entity1.setIpAddress(IpHelper.getIp(getContext()));

                    DataInterface.getInstance().ahlReviewClickLike(getContext(), entity1, new HttpResponse2(CommentPraiseResBo.class) {
                        @Override
                        public void onSuccess(Object object) {
                            if(object instanceof CommentPraiseResBo){
                                CommentPraiseResBo commentPraiseResBo = (CommentPraiseResBo) object;
                                // Only response code 1 counts as success; any other code leaves
                                // the icon, the flag and the log untouched and tells the user
                                // nothing.
                                if(commentPraiseResBo.getCode() == 1){
                                    praiseIcon.praise();
                                    entity.setPraise(true);
                                    insertPraiseLog(entity1.getArticleId() +"" , entity1.getCommentId() +"");
                                }
                            }

                        }

                        @Override
                        public void onFailure(int responseCode, String responseString) {
                            // A failed request only shows a toast; nothing changes locally, so the
                            // user may tap again.
                            ToastUtil.show(getContext() , "点赞失败");
                        }
                    });
                }
            }
        });
    }


    public void isShowLine(Boolean isShowLine){
        if(isShowLine){
            line.setVisibility(VISIBLE);
        }else {
            line.setVisibility(GONE);
        }
    }


    //点赞记录数据库
    final void insertPraiseLog( String newsId , String commentId ){
        // Stores the current time with the news id, the current user id as a string, and the
        // comment id.
        LocalPraiseLog localPraiseLog = new LocalPraiseLog(System.currentTimeMillis() , newsId ,""+ MyApplication.getInstance().getUserId() , commentId   );
        DBHelper.insertLocalPraiseLog(mContent , localPraiseLog);
    }
    //是否存在点赞记录
    private boolean isExistPraiseLog(String newsId , String commentId){
        // Builds a record from the same news, user and comment id strings as insertPraiseLog, with
        // 0 as its time, and asks DBHelper whether it exists.
        LocalPraiseLog localPraiseLog = new LocalPraiseLog(0L , newsId ,""+ MyApplication.getInstance().getUserId() , commentId   );
        return DBHelper.isExistLocalPraiseLog(mContent , localPraiseLog);
    }
}
