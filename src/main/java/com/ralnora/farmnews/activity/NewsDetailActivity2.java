/*
 * Shows one news article whose id string arrives in the launching Intent. initUI starts the
 * article, newest-comment and hottest-comment requests plus a click-statistics post; the article
 * reply is stored in responseEntity and rendered by setData, which then asks for related articles.
 * Inline images in the HTML body go through imgGetter, which shows an empty placeholder for each
 * image that has not arrived, downloads it through imageCache, and re-renders the whole body when
 * it arrives. Pulling down at the top of the scroll view stretches the header image and replyImage
 * springs it back. A share panel slides in over a blur view, and likes are sent to the server and
 * also logged in a local database.
 */
package com.ralnora.farmnews.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.adapter.IndexNewsAdapter;
import com.ralnora.farmnews.adapter.NewsCommentAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.constant.Constant;
import com.ralnora.farmnews.db.DBHelper;
import com.ralnora.farmnews.db.LocalPraiseLog;
import com.ralnora.farmnews.entity.entity.ContentListEntity;
import com.ralnora.farmnews.entity.entity.IndexNews;
import com.ralnora.farmnews.entity.entity.NetworkEventBus;
import com.ralnora.farmnews.entity.entity.UpdateComment;
import com.ralnora.farmnews.entity.request.AhlArticleClickStatRequestEntity;
import com.ralnora.farmnews.entity.request.AhlReviewListRequestEntity;
import com.ralnora.farmnews.entity.request.ArticleArticleQueryRequestEntity;
import com.ralnora.farmnews.entity.request.ArticleClickLikeRequestEntity;
import com.ralnora.farmnews.entity.response.AhlReviewListResponseEntity;
import com.ralnora.farmnews.entity.response.ArticleClickLikeResponseEntity;
import com.ralnora.farmnews.entity.response.ArticleDetailResponseEntity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.IpHelper;
import com.ralnora.farmnews.util.LogUtil;
import com.ralnora.farmnews.util.ShareUtil;
import com.ralnora.farmnews.util.ShotUtil;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpHelper;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.LoadingView;
import com.ralnora.farmnews.widget.PraiseView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * mContext, mDataInterface and TAG are not declared here, so they come from BaseActivity; the view
 * fields bound in findView are used by initListener and initUI.
 */
public class NewsDetailActivity2 extends BaseActivity {
    private TextView newsTitle;
    private TextView newsFrom;
    private TextView praiseNum;
    private View blurView;                      //模糊背景
    private View shareBtn;
    View shareLayout;
    private TextView praise_animation;//点赞那个动画+1
    private PraiseView praiseView;//点赞按钮
    private ProgressDialog progressDialog;//点击分享按钮之后的转圈

    /**
     * Blocks repeat like requests: praise sets it before sending and only a failed request clears
     * it again.
     */
    Boolean isLike = false;
    /**
     * Finger Y recorded while the scroll view sits at its top; the stretch distance is measured
     * from here.
     */
    float mFirstPosition = 0;
    /**
     * True while a stretch gesture is running, so later MOVE events keep the stored anchor instead
     * of re-recording it.
     */
    Boolean mScaling = false;

    /**
     * Joined HTML of every page of the article, kept so each finished image download can re-render
     * the body; it stays null until setData runs.
     */
    StringBuilder articleContent;
    private ListView commentList, commentList2;//热门、最新
    private ListView recommendList;//滚动到底部的相关推荐列表
    NewsCommentAdapter mHotAdapter, mNewAdapter;//热门、最新
    IndexNewsAdapter mNewsAdapter;//相关推荐新闻的adapter
    private LinearLayout errorView;
    private LoadingView loading;
    /**
     * The id must parse as an integer, because the request builders call Integer.valueOf on it;
     * context is cast to Activity for the transition, so a non-Activity context throws
     * ClassCastException.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, NewsDetailActivity2.class);
        intent.putExtra("Id", id);//id为新闻的id
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(
                R.anim.activity_open_enter, R.anim.activity_open_exit);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the share library whose Platform.ShareParams the three share handlers build.
        ShareSDK.initSDK(mContext);
    }

    @Override
    protected void findView() {
        // The layout has to be set before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_news_detail2);
        loading = (LoadingView) findViewById(R.id.loading);
        errorView = (LinearLayout) findViewById(R.id.error);

        newsTitle = (TextView) findViewById(R.id.news_title);
        newsFrom = (TextView) findViewById(R.id.news_from);
        content = (TextView) findViewById(R.id.content);
        img = (ImageView) findViewById(R.id.img);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        praiseNum = (TextView) findViewById(R.id.praise_num);
        blurView = findViewById(R.id.blurView);
        shareBtn = findViewById(R.id.share);
        shareLayout = findViewById(R.id.share_layout);
        praise_animation = (TextView) findViewById(R.id.praise_animation);
        praiseView = (PraiseView) findViewById(R.id.praise_view);
        commentList = (ListView) findViewById(R.id.comment_list);
        commentList2 = (ListView) findViewById(R.id.comment_list2);
        recommendList = (ListView) findViewById(R.id.recommend_list);
        tvHotComment = (TextView) findViewById(R.id.tv_hot_comment);
        tvNewComment = (TextView) findViewById(R.id.tv_new_comment);
        // The text of this view also acts as state: the comment callbacks set it and
        // BtnCommentsListOnClick compares it to decide whether to open the list.
        showMore = (TextView) findViewById(R.id.is_show_more);

        tvHotCommentLine = findViewById(R.id.tv_hot_comment_line);
        tvNewCommentLine = findViewById(R.id.tv_new_comment_line);
    }

    @Override
    protected void initListener() {
        //错误界面的listener
        errorView.setOnClickListener(this);
        // A click on the blur backdrop closes the share panel through onClick.
        blurView.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        // Shown by the share handlers and dismissed in onResume, so it spins until the user comes
        // back to this screen.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在跳转...");

        // Called by Html.fromHtml for every img tag: a cached image is returned at full screen
        // width, and an uncached one starts a download and gets an empty placeholder for now.
        imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                Drawable placeHolderDrawable;
                // No image has been requested yet; imageCache(url) creates the map and starts the
                // first load.
                if (imageCache == null) {
                    imageCache(url);
                    // An empty BitmapDrawable has no bounds, so it takes no space until a
                    // re-render supplies the real image.
                    placeHolderDrawable = new BitmapDrawable();
                } else {
                    Drawable drawable = (Drawable) imageCache.get(url);
                    if (drawable == null) {
                        imageCache(url);
                        placeHolderDrawable = new BitmapDrawable();
                    } else {
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        // Scales to screen width and keeps the aspect ratio; multiplying before
                        // dividing keeps precision, e.g. a 600x400 bitmap on a 1080-wide screen
                        // gets bounds 1080x720.
                        drawable.setBounds(0, 0, MyApplication.displayWidth, MyApplication.displayWidth * intrinsicHeight / intrinsicWidth);
                        placeHolderDrawable = drawable;
                    }
                }
                return placeHolderDrawable;
            }
        };
        // Pull-to-stretch: while the content is at its top, dragging down widens the header image;
        // everywhere else the scroll view scrolls as usual.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams lp = img.getLayoutParams();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (!mScaling) {
                            // The anchor is only taken at the top; elsewhere the event falls
                            // through and returns false, so the scroll view handles it.
                            if (scrollView.getScrollY() == 0) {

                                mFirstPosition = event.getY(); // 滚动到顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        // Damped by 0.6: a finger moved 100 px below the anchor gives distance 60,
                        // so on a 1080-wide screen the width becomes 1080 + 60 + 2 = 1142.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数

                        // A finger above the anchor gives a negative distance; the code breaks and
                        // returns false, so normal scrolling takes over.
                        if (distance >= 0) { // 当前下拉距离大于记录的初始位置才进行拉伸
                            mScaling = true;
                            lp.width = MyApplication.displayWidth + distance+2;
                            //  +2 是防止因为触摸不灵敏造成向左边下拉的视觉差
                            img.setLayoutParams(lp);
                            // Consuming the event keeps the scroll view from scrolling while the
                            // image is being stretched.
                            return true;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Lifting the finger ends the gesture and animates the width back to the
                        // screen width.
                        mScaling = false;
                        replyImage();
                        break;
                }
                return false;
            }
        });
        // Every touch on the backdrop is consumed so views under it get none; only ACTION_UP turns
        // into a click, which hides the panel.
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return true;
            }
        });


        // Hot and newest comments use separate adapters, so the two lists can be filled and
        // cleared on their own.
        mHotAdapter = new NewsCommentAdapter(mContext);
        mNewAdapter = new NewsCommentAdapter(mContext);
        commentList.setAdapter(mHotAdapter);
        commentList2.setAdapter(mNewAdapter);
        mNewsAdapter = new IndexNewsAdapter(mContext);
        recommendList.setAdapter(mNewsAdapter);

        // The three requests run independently and can finish in any order, which is why both
        // comment callbacks recompute both comment headers.
        getData();//获取文章详情
        getNewData();//获取最新的评论
        getHotData();//获取热门的评论

        // A like already logged locally for this article and user shows the button selected and
        // blocks praise from sending again.
        if(isExistPraiseLog(getIntent().getStringExtra("Id"))){
            praiseView.setSelected(true);
            isLike = true;
        }
        // Reports one view of the article with click-stat type 1 and the device IP; the reply is
        // only logged and does not change the screen.
        if (getIntent().getExtras().get("Id") != null) {
            Integer id = Integer.valueOf(getIntent().getStringExtra("Id"));
            AhlArticleClickStatRequestEntity requestEntity = new AhlArticleClickStatRequestEntity();
            requestEntity.setAppCode("ngonline");
            requestEntity.setArticleId(id);
            requestEntity.setClickStatType(1);
            requestEntity.setIpAddress(IpHelper.getIp(mContext));
            HttpHelper.post(mContext,"ahl.article.click.stat", requestEntity, new HttpResponse2(String.class) {
                @Override
                public void onFailure(int statusCode, String responseString) {
                    LogUtil.d("ahlArticleClickStat", responseString);
                }

                @Override
                public void onSuccess(Object infoList) {
                    LogUtil.d("ahlArticleClickStat", infoList.toString());
                }
            }, 1, "2.1", false,Constant.TEST);


        }

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch only covers this screen's blur
        // backdrop and error view.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.blurView:
                hideShareLayoutAnimation();
                break;
            case R.id.error://错误界面的点击事件
                // Retry after a failed load: request the article again and hide the error view.
                getData();
                errorView.setVisibility(View.GONE);
                break;
        }
    }

    private void getData() {
        // Without an id nothing is requested and the loading view stays up.
        if (getIntent().getStringExtra("Id") != null) {
            ArticleArticleQueryRequestEntity requestEntity = new ArticleArticleQueryRequestEntity();
            requestEntity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
            requestEntity.setAppCode("ngonline");
            // On failure the loading view is swapped for the error view, which retries when
            // tapped.
            mDataInterface.articleArticleQuery(mContext, requestEntity, new HttpResponse2(ArticleDetailResponseEntity.class) {
                @Override
                public void onFailure(int statusCode, String responseString) {
                    loading.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(final Object infoList) {
                    if (infoList instanceof ArticleDetailResponseEntity) {
                        // Kept for setData and for the share, like and comment handlers, which
                        // treat null as "article not loaded yet".
                        responseEntity = (ArticleDetailResponseEntity) infoList;
                        setData();

                    }

                }
            });

        }
    }

    //获取相关推荐的新闻数据
    private void getRecommendData(List<Integer> relevantList) {
        // No related ids means no request, so the recommendation list stays empty.
        if (relevantList == null || relevantList.size() == 0) return;

        // Joins the ids into a comma list and trims the trailing comma, e.g. [12, 34, 56] becomes
        // "12,34,56".
        StringBuilder builder = new StringBuilder();
        for (Integer id : relevantList) {
            builder.append(id).append(",");
        }
        if (builder.toString().endsWith(",")) {
            builder.delete(builder.length() - 1, builder.length());
        }
        ArticleArticleQueryRequestEntity requestEntity = new ArticleArticleQueryRequestEntity();
        requestEntity.setArticleIds(builder.toString());
        requestEntity.setAppCode("ngonline");
        // Same query endpoint as getData, but given several ids; every returned article is
        // appended to the recommendation list and failures are ignored.
        mDataInterface.articleArticleQuery(mContext, requestEntity, new HttpResponse2(ArticleDetailResponseEntity.class) {
            @Override
            public void onFailure(int statusCode, String responseString) {
            }

            @Override
            public void onSuccess(final Object infoList) {
                if (infoList instanceof ArticleDetailResponseEntity) {
                    ArticleDetailResponseEntity response = (ArticleDetailResponseEntity) infoList;
                    mNewsAdapter.addAll(response.getContent());
                }
            }
        });
    }

    //界面赋值(静态)
    final void setData() {
        // A null content list only shows a debug toast and leaves the loading view visible;
        // otherwise only the first element is used.
        if (responseEntity.getContent() == null) {
            ToastUtil.debug(mContext, "null");
        } else {
            newsTitle.setText(responseEntity.getContent().get(0).getArticleTitle());
            newsFrom.setText(responseEntity.getContent().get(0).getPubDate() + "  " + responseEntity.getContent().get(0).getSourceName());
            articleContent = new StringBuilder();
            if(responseEntity.getContent().get(0).getContentList()!=null){
                // Pages are appended in list order to form one HTML string.
                for(int i = 0;i<responseEntity.getContent().get(0).getContentList().size();i++){
                    articleContent.append(responseEntity.getContent().get(0).getContentList().get(i).getPageContent());
                }
            }
            // Every img tag in the HTML calls imgGetter.getDrawable, which starts the downloads
            // for the inline images.
            content.setText(Html.fromHtml(articleContent.toString(),imgGetter,null));
            // The header image is loaded directly into img and is separate from the inline HTML
            // images.
            ImageLoader.getInstance().displayImage(responseEntity.getContent().get(0).getPicture1(), new ImageViewAware(img));


            praiseNum.setText(String.valueOf(responseEntity.getContent().get(0).getClickLikeCount()));
            //获取相关推荐数据
            getRecommendData(responseEntity.getContent().get(0).getRelevantList());
            loading.setVisibility(View.GONE);
        }

    }


    /**
     * Ignored if this user has already liked the article or if the article has not loaded; isLike
     * is set before sending so taps made during the request are dropped.
     */
    public void praise(View view) {
        if (isLike || responseEntity == null) return;
        isLike = true;

        ArticleClickLikeRequestEntity requestEntity = new ArticleClickLikeRequestEntity();
        requestEntity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
        requestEntity.setAppCode("ngonline");
        requestEntity.setClickLikeType(1);
        // A user id of 0 is treated as not logged in elsewhere in this screen, but praise sends it
        // anyway.
        requestEntity.setUserId(MyApplication.getInstance().getUserId());
        requestEntity.setIpAddress(IpHelper.getIp(mContext));
        mDataInterface.articleClickLike(mContext, requestEntity, new HttpResponse2(ArticleClickLikeResponseEntity.class) {
            @Override
            public void onFailure(int statusCode, String responseString) {
                ToastUtil.show(mContext, "点赞失败" + responseString);
                // Clearing the flag lets the user try again after a failed request.
                isLike = false;
            }

            @Override
            public void onSuccess(final Object infoList) {
                if (infoList instanceof ArticleClickLikeResponseEntity) {
                    ArticleClickLikeResponseEntity entity = (ArticleClickLikeResponseEntity) infoList;
                    // Code 1 means success; a positive content value is passed to praiseView,
                    // otherwise praiseView.praise() is called with no argument.
                    if (entity.getCode() == 1) {
                        if(entity.getCode() == 1 && entity.getContent() > 0){
                            praiseView.praise(entity.getContent());
                        }else{
                            praiseView.praise();
                        }

                        isLike = true;
                        // Logged locally so that reopening the article shows it as liked through
                        // isExistPraiseLog.
                        insertPraiseLog(getIntent().getStringExtra("Id"));
                    }

                }
            }
        });

    }

    //点击微信好友分享按钮时
    public void BtnWeixinOnClick(View view) {

        // Builds a webpage share: article title, fixed text, and the article URL as both link and
        // title link; the progress dialog stays up until onResume.
        if(responseEntity!=null){
            progressDialog.show();
            Platform.ShareParams sp = new Platform.ShareParams();

            sp.setTitle(responseEntity.getContent().get(0).getArticleTitle());
            sp.setText("农业头条");
            sp.setUrl(responseEntity.getContent().get(0).getArticleUrl());
            sp.setTitleUrl(responseEntity.getContent().get(0).getArticleUrl());

            String picUrl =  responseEntity.getContent().get(0).getArticleUrl();
            // Articles without a first picture get a fixed logo image URL instead.
            if (TextUtils.isEmpty(responseEntity.getContent().get(0).getPicture1())) {
                sp.setImageUrl("http://media-cdn.newsportal.example/website/toutiao/images/images/logo/logo_108.png");
            } else {
                sp.setImageUrl(responseEntity.getContent().get(0).getPicture1());
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            ShareUtil.WeixinShare(mContext, sp, progressDialog);
        }

    }

    //点击朋友圈分享按钮时
    public void BtnMomentsOnClick(View view) {

        // Same parameters as BtnWeixinOnClick, handed to ShareUtil.MomentsShare.
        if(responseEntity!=null){
            progressDialog.show();

            Platform.ShareParams sp = new Platform.ShareParams();

            sp.setTitle(responseEntity.getContent().get(0).getArticleTitle());
            sp.setText("农业头条");
            sp.setUrl(responseEntity.getContent().get(0).getArticleUrl());
            sp.setTitleUrl(responseEntity.getContent().get(0).getArticleUrl());

            String picUrl = responseEntity.getContent().get(0).getArticleUrl();
            if (TextUtils.isEmpty(responseEntity.getContent().get(0).getPicture1())) {
                sp.setImageUrl("http://media-cdn.newsportal.example/website/toutiao/images/images/logo/logo_108.png");
            } else {
                sp.setImageUrl(responseEntity.getContent().get(0).getPicture1());
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            ShareUtil.MomentsShare(mContext, sp,progressDialog);
        }
    }

    //点击qq好友分享按钮时
    public void BtnQQOnClick(View view) {
        // Same parameters as BtnWeixinOnClick, handed to ShareUtil.QQShare.
        if(responseEntity!=null){
            progressDialog.show();
            Platform.ShareParams sp = new Platform.ShareParams();

            sp.setTitle(responseEntity.getContent().get(0).getArticleTitle());
            sp.setText("农业头条");
            String picUrl = responseEntity.getContent().get(0).getArticleUrl();
            sp.setUrl(responseEntity.getContent().get(0).getArticleUrl());
            sp.setTitleUrl(responseEntity.getContent().get(0).getArticleUrl());
            if (TextUtils.isEmpty(responseEntity.getContent().get(0).getPicture1())) {
                sp.setImageUrl("http://media-cdn.newsportal.example/website/toutiao/images/images/logo/logo_108.png");
            } else {
                sp.setImageUrl(responseEntity.getContent().get(0).getPicture1());
            }

            sp.setShareType(Platform.SHARE_WEBPAGE);
            ShareUtil.QQShare(mContext, sp,progressDialog);

        }
    }

    //写评论
    public void BtnWriteCommentOnClick(View view) {
        if (responseEntity == null) return;
        // A user id of 0 counts as not logged in, so the user only gets a login prompt.
        if (MyApplication.getInstance().getUserId() == 0) {//未登陆
            ToastUtil.show(mContext, "请先登录");
        } else {
            // Closes the share panel first so it is not left open when the user comes back.
            if (shareLayout.getVisibility() == View.VISIBLE) {
                hideShareLayoutAnimation();
                ToastUtil.debug(mContext, "hide");
            }

            Intent intent = new Intent(mContext, WriteCommentActivity.class);
            intent.putExtra("article_id", Integer.valueOf(responseEntity.getContent().get(0).getArticleId()));
            startActivity(intent);
            // A screenshot of this screen is stored in MyApplication through setCommentItemBitmap
            // right after the comment screen is started.
            MyApplication.getInstance().setCommentItemBitmap(ShotUtil.myShot(NewsDetailActivity2.this));
            // Both animation ids are 0, so the switch to the comment screen has no transition
            // animation.
            overridePendingTransition(0, 0);

        }
    }

    //全部评论
    public void BtnCommentsListOnClick(View view) {

        // The comment callbacks set this text when both comment sections are empty, so no list
        // screen opens.
        if(showMore.getText().toString().equals("暂无评论")){
            ToastUtil.show(mContext,"暂无评论");
        }else{
            if (responseEntity == null) return;
            Intent intent = new Intent(mContext, CommentsListActivity.class);
            intent.putExtra("article_id", Integer.valueOf(responseEntity.getContent().get(0).getArticleId()));
            startActivity(intent);
        }

    }

    /**
     * Toggles the share panel, but only once the article has loaded.
     */
    public void BtnShareClick(View view) {
        if(responseEntity!=null){
            if (shareLayout.getVisibility() == View.VISIBLE) {
                hideShareLayoutAnimation();
            } else {
                showShareLayoutAnimation();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the share progress dialog when the user returns, e.g. from the share target app.
        progressDialog.dismiss();

        // Pairs with onPageEnd in onPause to time how long the detail page is visible.
        AnalyticsUtil.onPageStart("新闻详情");
    }
    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    /**
     * Bus event handler: a message value of 1 while the error view is showing retries the article
     * load and brings the loading view back.
     */
    public void onEvent(NetworkEventBus busEvent) {
        if (busEvent.getmMsg() == 1 && errorView.getVisibility() == View.VISIBLE) {
            getData();
            errorView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Comments changed, e.g. after one was written: both lists are cleared and their first pages
     * fetched again, so the lists start from an empty state.
     */
    public void onEvent(UpdateComment event) {
        mHotAdapter.clear();
        mNewAdapter.clear();
        getNewData();
        getHotData();
    }

    //回弹
    @SuppressLint("NewApi")
    public void replyImage() {
        // Animates the header width from its current value w back to the screen width h over 200
        // ms; a negative layout width (MATCH_PARENT or WRAP_CONTENT) counts as screen width.
        final ViewGroup.LayoutParams lp = img.getLayoutParams();
        final float w = img.getLayoutParams().width < 0 ? MyApplication.displayWidth : img.getLayoutParams().width;
//图片的初始宽度

        final float h = MyApplication.displayWidth;
//图片的正常宽度

        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // Linear from w to h plus the same 2 px as the stretch: with w=1142 and h=1080,
                // halfway gives 1142 - 31 + 2 = 1113 and the end gives 1082.
                lp.width = (int) (w - cVal * (w - h)) + 2;
                img.setLayoutParams(lp);
            }
        });
        anim.start();
    }

    /**
     * The panel is made visible before the animation starts and slides up from one of its own
     * heights below; the scroll view is disabled while the panel is open.
     */
    private void showShareLayoutAnimation() {
        blurView.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.VISIBLE);
        scrollView.setEnabled(false);
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(200);
        shareLayout.startAnimation(anim);
        shareBtn.setSelected(true);

    }

    /**
     * Slides the panel down by its own height; the views are hidden only when the animation ends,
     * otherwise they would vanish before the slide could be seen.
     */
    private void hideShareLayoutAnimation() {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blurView.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                scrollView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shareLayout.startAnimation(anim);
        shareBtn.setSelected(false);
    }


    //发布时间最新评论
    private void getNewData() {
        // First page of the five newest comments, ordered by createTime.
        AhlReviewListRequestEntity requestEntity = new AhlReviewListRequestEntity();
        requestEntity.setAppCode("ngonline");
        requestEntity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
        requestEntity.setOrderBy("createTime");
        requestEntity.setPageSize(5);
        requestEntity.setPageNum(1);
        mDataInterface.ahlReviewList2(mContext, requestEntity, new HttpResponse2(AhlReviewListResponseEntity.class) {
            @Override
            public void onFailure(int statusCode, String responseString) {
                LogUtil.e(TAG, responseString);
            }

            @Override
            public void onSuccess(final Object infoList) {
                if (infoList instanceof AhlReviewListResponseEntity) {
                    AhlReviewListResponseEntity entity = (AhlReviewListResponseEntity) infoList;
                    mNewAdapter.addAll(entity.getContent());
                    // Both headers are recomputed here and in getHotData because either reply can
                    // arrive last; e.g. if hot returns 3 comments and newest returns 0, the hot
                    // header ends up shown and the newest header hidden, whatever the order.
                    if (mNewAdapter.getCount() == 0) {
                        tvNewComment.setVisibility(View.GONE);
                        tvNewCommentLine.setVisibility(View.GONE);
                    } else {
                        tvNewComment.setVisibility(View.VISIBLE);
                        tvNewCommentLine.setVisibility(View.VISIBLE);
                    }

                    if (mHotAdapter.getCount() == 0) {
                        tvHotComment.setVisibility(View.GONE);
                        tvHotCommentLine.setVisibility(View.GONE);
                    } else {
                        tvHotComment.setVisibility(View.VISIBLE);
                        tvHotCommentLine.setVisibility(View.VISIBLE);
                    }

                    // Both sections empty means the footer reads "暂无评论", which
                    // BtnCommentsListOnClick checks before opening the list.
                    if(tvHotComment.getVisibility() == View.GONE&&tvNewComment.getVisibility()==View.GONE){
                        showMore.setText("暂无评论");
                    }else {
                        showMore.setText(R.string.show_more);
                    }
                }
            }
        });
    }

    //点赞数最多的热门评论
    private void getHotData() {
        // First page of the five most-liked comments, ordered by clickLikeCount.
        AhlReviewListRequestEntity requestEntity = new AhlReviewListRequestEntity();
        requestEntity.setAppCode("ngonline");
        requestEntity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
        requestEntity.setOrderBy("clickLikeCount");
        requestEntity.setPageSize(5);
        requestEntity.setPageNum(1);
        mDataInterface.ahlReviewList2(mContext, requestEntity, new HttpResponse2(AhlReviewListResponseEntity.class) {
            @Override
            public void onFailure(int statusCode, String responseString) {
                LogUtil.d(TAG, responseString);
            }

            @Override
            public void onSuccess(final Object infoList) {
                if (infoList instanceof AhlReviewListResponseEntity) {
                    AhlReviewListResponseEntity entity = (AhlReviewListResponseEntity) infoList;
                    mHotAdapter.addAll(entity.getContent());

                    if (mNewAdapter.getCount() == 0) {
                        tvNewComment.setVisibility(View.GONE);
                        tvNewCommentLine.setVisibility(View.GONE);
                    } else {
                        tvNewComment.setVisibility(View.VISIBLE);
                        tvNewCommentLine.setVisibility(View.VISIBLE);
                    }

                    if (mHotAdapter.getCount() == 0) {
                        tvHotComment.setVisibility(View.GONE);
                        tvHotCommentLine.setVisibility(View.GONE);
                    } else {
                        tvHotComment.setVisibility(View.VISIBLE);
                        tvHotCommentLine.setVisibility(View.VISIBLE);
                    }

                    if(tvHotComment.getVisibility() == View.GONE&&tvNewComment.getVisibility()==View.GONE){
                        showMore.setText("暂无评论");
                    }else {
                        showMore.setText(R.string.show_more);
                    }

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open share panel and only leaves the screen when the panel is
        // already hidden.
        if (shareLayout.getVisibility() == View.VISIBLE) {
            hideShareLayoutAnimation();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Creates the cache map on first use and loads the image in the background; on success the
     * drawable is stored under the requested url and the body is rendered again on the UI thread,
     * where imgGetter now finds it. A failed or cancelled load stores nothing, so the image stays
     * a placeholder.
     */
    final void imageCache(final String url ){
        if (imageCache == null) {
            imageCache = new ArrayMap<>();
        }
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The key is the url passed to this method, the same string that imgGetter later
                // looks up.
                imageCache.put(url, new BitmapDrawable(null,loadedImage));
                // When articleContent is still null, setData has not run yet, so there is nothing
                // to render again; the image is only cached.
                if(articleContent!=null){
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            content.setText(Html.fromHtml(
                                    articleContent.toString(), imgGetter, null));
                        }});

                }
                }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Raw map from image URL to Drawable, filled by imageCache and read by imgGetter.
     */
    ArrayMap imageCache;
    /**
     * Null until the article detail arrives; the share, like and comment handlers check it before
     * doing anything.
     */
    ArticleDetailResponseEntity responseEntity;
    TextView content;
    Html.ImageGetter imgGetter;
    ImageView img;
    ScrollView scrollView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached drawables when the activity is destroyed.
        if (imageCache != null) {
            imageCache.clear();
        }
    }
    /**
     * Stores the current time, the article id, the user id as a string and "-1" as the fourth
     * field.
     */
    final void insertPraiseLog(String articleId) {
        LocalPraiseLog localPraiseLog = new LocalPraiseLog(System.currentTimeMillis(), articleId, MyApplication.getInstance().getUserId() + "", "-1");
        DBHelper.insertLocalPraiseLog(mContext,localPraiseLog);
    }

    private boolean isExistPraiseLog(String articleId) {
        // The lookup is built from the article id and user id string like insertPraiseLog builds
        // its entry, with a timestamp of 0.
        LocalPraiseLog localPraiseLog = new LocalPraiseLog(0L, articleId, MyApplication.getInstance().getUserId() + "", "-1");
        return DBHelper.isExistLocalPraiseLog(mContext,localPraiseLog);
    }
    TextView showMore;
    private TextView tvHotComment;
    private TextView tvNewComment;
    private View tvHotCommentLine;
    private View tvNewCommentLine;
}
