/*
 * Shows one article chosen by the "Id" intent extra: its title, date and source line, HTML body
 * with inline images, header picture, like count, related articles, and two five-item comment
 * lists, one sorted by creation time and one by like count. findView binds the views and registers
 * with EventBus, which onDestroy undoes. initUI starts the article and both comment requests. The
 * article response is kept in responseEntity, and the like, share and comment handlers do nothing
 * until it is set. Inline images load in the background into imageCache, and each finished load
 * renders the body again through imgGetter.
 */
package com.ralnora.farmcourses.activity;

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
import android.util.Log;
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
import cn.sharesdk.framework.PlatformActionListener;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.IndexNewsAdapter;
import com.ralnora.farmcourses.adapter.NewsCommentAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.db.DBHelper;
import com.ralnora.farmcourses.db.LocalPraiseLog;
import com.ralnora.farmcourses.entity.entity.UpdateComment;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.request.AhlReviewListRequestEntity;
import com.ralnora.farmcourses.entity.request.ArticleArticleQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.ArticleClickLikeRequestEntity;
import com.ralnora.farmcourses.entity.response.AhlReviewListResponseEntity;
import com.ralnora.farmcourses.entity.response.ArticleClickLikeResponseEntity;
import com.ralnora.farmcourses.entity.response.ArticleDetailResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.IpHelper;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ShareUtil;
import com.ralnora.farmcourses.util.ShotUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.LoadingView;
import com.ralnora.farmcourses.widget.PraiseView;
import com.normetix.common.UserBehaviorLogTool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class NewsDetailActivity2 extends BaseActivity {

	private LoadingView loading;
	private LinearLayout errorView;

	private TextView newsTitle;
	private TextView newsFrom;
	private TextView content;
	private ImageView img;
	private ScrollView scrollView;
	private TextView praiseNum;
	private ListView commentList;
	private ListView commentList2;
	private ListView recommendList;
	private TextView tvHotComment;
	private TextView tvNewComment;
	private View tvHotCommentLine;
	private View tvNewCommentLine;
	private TextView showMore;

	private View blurView;
	private View shareBtn;
	private View shareLayout;
	private TextView praise_animation;
	private PraiseView praiseView;

	private ImageView commentListBtn;

	private NewsCommentAdapter mHotAdapter;
	private NewsCommentAdapter mNewAdapter;
	private IndexNewsAdapter mNewsAdapter;

	/**
	 * Type marker stored in local like records. insertPraiseLog and isExistPraiseLog must use the
	 * same value, or a saved like is not found again on the next visit.
	 */
	public static final String NEWSPRIASE = "-1";
	private ProgressDialog progressDialog;

	private ArticleDetailResponseEntity responseEntity;
	/**
	 * Set to true as soon as a like request starts, so repeated taps send no second request while
	 * one is in flight. It goes back to false when the request fails.
	 */
	private Boolean isLike = false;
	/**
	 * Finger Y recorded while the scroll view sat at the top. Stretch distance is measured from
	 * here.
	 */
	private float mFirstPosition = 0;
	/**
	 * True while the header image is being stretched. Later move events then skip the at-top
	 * check.
	 */
	private Boolean mScaling = false;
	private Html.ImageGetter imgGetter;
	/**
	 * Maps an image source URL to its loaded BitmapDrawable. It stays null until imageCache()
	 * first runs.
	 */
	private ArrayMap imageCache;
	/**
	 * Joined HTML of all article pages. It is kept so that image loads finishing later can render
	 * the body again.
	 */
	private StringBuilder articleContent;

	/**
	 * The context is cast to Activity to set the transition, so callers must pass an Activity; any
	 * other context throws ClassCastException.
	 */
	public static void startActivity(Context mContext, String Id)
	{
		Intent intent = new Intent(mContext, NewsDetailActivity2.class);
		intent.putExtra("Id", Id);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView()
	{
		setContentView(R.layout.activity_news_detail2);
		loading = (LoadingView) findViewById(R.id.loading_image);
		errorView = (LinearLayout) findViewById(R.id.error_llayout);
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
		showMore = (TextView) findViewById(R.id.is_show_more);
		tvHotCommentLine = findViewById(R.id.tv_hot_comment_line);
		tvNewCommentLine = findViewById(R.id.tv_new_comment_line);
		commentListBtn = (ImageView) findViewById(R.id.comment_list_btn);
		// Registration lets the onEvent methods receive NetworkEventBus and UpdateComment posts;
		// it is undone in onDestroy.
		EventBus.getDefault().register(this);

	}

	@Override
	protected void initListener()
	{
		errorView.setOnClickListener(this);
		commentListBtn.setOnClickListener(this);

	}

	@Override
	protected void initUI()
	{
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在跳转...");
		// The Id extra must be a decimal integer string. Integer.valueOf throws
		// NumberFormatException otherwise, here and in every request builder below.
		if (getIntent().getExtras().get("Id") != null) {
			mDataInterface.ahlArticleClickStat(context, Integer.valueOf(getIntent().getStringExtra("Id")));
		}

		// Html.fromHtml calls this for each img tag. On a miss it starts a load and returns an
		// empty drawable with zero bounds, which takes no space. On a hit it scales the image to
		// the display width minus 32dp and keeps the aspect ratio. Example: display 1080 px at
		// density 3 gives 1080 - 96 = 984; a 400x300 image gets height 984 * 300 / 400 = 738.
		imgGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source)
			{
				Drawable d;
				if (imageCache == null) {
					imageCache(source);
					d = new BitmapDrawable();
				} else {
					d = (Drawable) imageCache.get(source);
					if (d == null) {
						// Until a load completes, every render starts another load for the same
						// URL.
						imageCache(source);
						d = new BitmapDrawable();
					} else {
						int imageW = MyApplication.displayWidth - ValueUtil.dp2px(32, context);
						// Multiplying before dividing keeps integer precision in the height.
						d.setBounds(0, 0, imageW, imageW * d.getIntrinsicHeight() / d.getIntrinsicWidth());
					}
				}
				return d;
			}
		};

		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint({"ClickableViewAccessibility", "NewApi"})
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				ViewGroup.LayoutParams lp = img.getLayoutParams();
				switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:

						// A stretch can only begin when the content is scrolled to the very top.
						// Otherwise the move is passed on as a normal scroll.
						if (!mScaling) {
							if (scrollView.getScrollY() == 0) {
								mFirstPosition = event.getY();//滚动到顶部时记录位置，否则正常返回
							} else {
								break;
							}
						}
						// Damped pull. Example: the finger moves 100 px below mFirstPosition,
						// giving distance 60, so the image width becomes displayWidth + 62.
						int distance = (int) ((event.getY() - mFirstPosition) * 0.6);//滚动距离乘以一个系数
						if (distance < 0) { //当前位置比记录位置要小，正常返回
							break;
						}
						mScaling = true;

						// 处理放大
						lp.width = MyApplication.displayWidth + distance + 2;//根据放大比例设置控件大小
						img.setLayoutParams(lp);

						// Consuming the move stops the scroll view from scrolling while the image
						// is stretched.
						return true;
					case MotionEvent.ACTION_UP:
						mScaling = false;
						// Runs on every release, even without a stretch. The animation then starts
						// and ends at the current width.
						replyImage();//执行回弹动画
						break;
					default:
						break;
				}
				return false;
			}
		});

		// Returning true consumes every touch on the overlay, so content underneath gets none
		// while the share panel is open.
		blurView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_UP) {
					hideShareLayoutAnimation();
				}
				return true;
			}
		});
		mHotAdapter = new NewsCommentAdapter(context);
		mNewAdapter = new NewsCommentAdapter(context);
		commentList.setAdapter(mHotAdapter);
		commentList2.setAdapter(mNewAdapter);
		mNewsAdapter = new IndexNewsAdapter(context);
		recommendList.setAdapter(mNewsAdapter);
		// The three requests run at the same time and may return in any order. Each comment
		// callback recomputes both headers, so the last one to finish leaves them correct.
		getData();

		getNewData();
		getHotData();
		// A like saved on this device for this article and user restores the selected state.
		// Setting isLike keeps praise() from sending another like.
		if (isExistPraiseLog(getIntent().getStringExtra("Id"))) {
			praiseView.setSelected(true);
			isLike = true;

		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId()) {
			case R.id.error_llayout:
				// Retries the article request and hides the error view.
				getData();
				errorView.setVisibility(View.GONE);
				break;
			case R.id.blurView:
				hideShareLayoutAnimation();
				break;
			case R.id.comment_list_btn:
				BtnCommentsListOnClick(v);
				break;

		}
	}

	/**
	 * Sends nothing when there is no Id extra. On success the response is stored and rendered by
	 * setData. On failure the loader is hidden and the error view shown; a tap on it or a
	 * connectivity event calls this again.
	 */
	private void getData()
	{
		if (getIntent().getStringExtra("Id") != null) {
			ArticleArticleQueryRequestEntity entity = new ArticleArticleQueryRequestEntity();
			entity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
			entity.setAppCode("Ngonline");
			mDataInterface.articleArticleQuery(context, entity, new HttpResponse2(ArticleDetailResponseEntity.class) {
				@Override
				public void onSuccess(Object bean)
				{

					if (bean instanceof ArticleDetailResponseEntity) {
						responseEntity = (ArticleDetailResponseEntity) bean;
						setData();
					}
				}

				@Override
				public void onFailure(int statusCode, String errorMsg)
				{
					loading.setVisibility(View.GONE);
					errorView.setVisibility(View.VISIBLE);
				}
			});
		}

	}

	private void getRecommendData(List<Integer> list)
	{
		// An empty list sends no request. Otherwise the ids are joined with commas; for example
		// [12, 34, 56] becomes "12,34,56".
		if (list.size() != 0) {
			StringBuilder articleIds = new StringBuilder();
			for (Integer i : list) {
				articleIds.append(i).append(",");
			}
			// The loop leaves a trailing comma after the last id, which is removed here.
			if(articleIds.toString().endsWith(",")){
				articleIds.delete(articleIds.length()-1,articleIds.length());
			}
			ArticleArticleQueryRequestEntity entity = new ArticleArticleQueryRequestEntity();
			entity.setArticleIds(articleIds.toString());
			entity.setAppCode("Ngonline");
			// Results are appended to the related-articles adapter. A failure is ignored and
			// leaves that list empty.
			mDataInterface.articleArticleQuery(context, entity, new HttpResponse2(ArticleDetailResponseEntity.class) {
				@Override
				public void onSuccess(Object bean)
				{
					if (bean instanceof ArticleDetailResponseEntity) {
						ArticleDetailResponseEntity responseEntity = (ArticleDetailResponseEntity) bean;
						mNewsAdapter.addAll(responseEntity.getContent());
					}
				}

				@Override
				public void onFailure(int statusCode, String errorMsg)
				{

				}
			});
		}

	}

	private void setData()
	{
		// Only the first content item is shown. With null or empty content the loading view stays visible.
		if (responseEntity.getContent() == null || responseEntity.getContent().isEmpty()) {
			ToastUtil.debug(context, "null");
		} else {
			newsTitle.setText(responseEntity.getContent().get(0).getArticleTitle());
			newsFrom.setText(responseEntity.getContent().get(0).getPubDate() + "  " + responseEntity.getContent().get(0).getSourceName());
			// Assigned before rendering so that image loads finishing later see non-null content
			// and render it again.
			articleContent = new StringBuilder();
			if (responseEntity.getContent().get(0).getContentList() != null) {
				for (int i = 0; i < responseEntity.getContent().get(0).getContentList().size(); i++) {
					articleContent.append(responseEntity.getContent().get(0).getContentList().get(i).getPageContent());
				}
			}
			// fromHtml calls imgGetter at once for each image. Uncached images start loading here.
			content.setText(Html.fromHtml(articleContent.toString(), imgGetter, null));
			ImageLoader.getInstance().displayImage(responseEntity.getContent().get(0).getPicture1(), new ImageViewAware(img));
			praiseNum.setText(String.valueOf(responseEntity.getContent().get(0).getClickLikeCount()));
			getRecommendData(responseEntity.getContent().get(0).getRelevantList());

			//success view
			loading.setVisibility(View.GONE);
		}
	}

	/**
	 * isLike is set before the request goes out. With code 1, a positive returned value is passed
	 * to the like view as the count and the like is saved locally. Any other code or a failure
	 * shows a toast and resets isLike, so the user can try again.
	 */
	public void praise(View view)
	{
		if (!isLike && responseEntity != null) {
			isLike = true;
			ArticleClickLikeRequestEntity entity = new ArticleClickLikeRequestEntity();
			entity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
			entity.setAppCode("Ngonline");
			entity.setClickLikeType(1);
			entity.setUserId(MyApplication.getInstance().getNGUserId());
			entity.setIpAddress(IpHelper.getIp(context));
			mDataInterface.articleClickLike(context, entity, new HttpResponse2(ArticleClickLikeResponseEntity.class) {
				@Override
				public void onSuccess(Object bean)
				{

					if (bean instanceof ArticleClickLikeResponseEntity) {
						ArticleClickLikeResponseEntity data = (ArticleClickLikeResponseEntity) bean;
						if (data.getCode() == 1) {
							if (data.getCode() == 1 && data.getContent() > 0) {
								praiseView.praise(data.getContent());
							} else {
								praiseView.praise();
							}
							isLike = true;
							insertPraiseLog(getIntent().getStringExtra("Id"));
						} else {
							ToastUtil.show(context, "点赞失败");
							isLike = false;
						}
					}
				}

				@Override
				public void onFailure(int statusCode, String errorMsg)
				{
					ToastUtil.show(context, "点赞失败" + errorMsg);
					isLike = false;
				}
			});
		}

	}

	/**
	 * The share handlers differ only in the ShareUtil method called. Each shows the progress
	 * dialog, which shareListener or onResume dismisses. A fixed logo image is used when the
	 * article has no picture.
	 */
	public void BtnWeixinOnClick(View view)
	{
		if (responseEntity != null) {
			progressDialog.show();
			Platform.ShareParams wx = new Platform.ShareParams();
			wx.setTitle(responseEntity.getContent().get(0).getArticleTitle());
			wx.setText(getString(R.string.app_name));
			wx.setUrl(responseEntity.getContent().get(0).getArticleUrl());
			wx.setTitleUrl(responseEntity.getContent().get(0).getArticleUrl());
			if (TextUtils.isEmpty(responseEntity.getContent().get(0).getPicture1())) {
				wx.setImageUrl("http://img.newsapp.example/images/app/icon/logo.png");
			} else {
				wx.setImageUrl(responseEntity.getContent().get(0).getPicture1());
			}
			wx.setShareType(Platform.SHARE_WEBPAGE);
			ShareUtil.WeixinShare(context, wx, shareListener);
		}

	}

	public void BtnMomentsOnClick(View view)
	{
		if (responseEntity != null) {

			progressDialog.show();
			Platform.ShareParams moments = new Platform.ShareParams();
			moments.setTitle(responseEntity.getContent().get(0).getArticleTitle());
			moments.setText(getString(R.string.app_name));
			moments.setUrl(responseEntity.getContent().get(0).getArticleUrl());
			moments.setTitleUrl(responseEntity.getContent().get(0).getArticleUrl());
			if (TextUtils.isEmpty(responseEntity.getContent().get(0).getPicture1())) {
				moments.setImageUrl("http://img.newsapp.example/images/app/icon/logo.png");
			} else {
				moments.setImageUrl(responseEntity.getContent().get(0).getPicture1());
			}
			moments.setShareType(Platform.SHARE_WEBPAGE);
			ShareUtil.MomentsShare(context, moments, shareListener);
		}

	}

	public void BtnQQOnClick(View view)
	{
		if (responseEntity != null) {
			progressDialog.show();
			Platform.ShareParams qq = new Platform.ShareParams();
			qq.setTitle(responseEntity.getContent().get(0).getArticleTitle());
			qq.setText(getString(R.string.app_name));
			qq.setUrl(responseEntity.getContent().get(0).getArticleUrl());
			qq.setTitleUrl(responseEntity.getContent().get(0).getArticleUrl());
			if (TextUtils.isEmpty(responseEntity.getContent().get(0).getPicture1())) {
				qq.setImageUrl("http://img.newsapp.example/images/app/icon/logo.png");
			} else {
				qq.setImageUrl(responseEntity.getContent().get(0).getPicture1());
			}
			qq.setShareType(Platform.SHARE_WEBPAGE);
			ShareUtil.QQShare(context, qq, shareListener);
		}

	}

	/**
	 * A user id of 0 is treated as not logged in. The share panel is closed first, then the
	 * comment editor opens with the article id. A screenshot of this screen is stored on
	 * MyApplication, and overridePendingTransition(0, 0) turns off the switch animation.
	 */
	public void BtnWriteCommentOnClick(View view)
	{
		if (responseEntity != null) {
			if (MyApplication.getInstance().getNGUserId() == 0) {
				ToastUtil.show(context, "请先登录");
			} else {
				if (shareLayout.getVisibility() == View.VISIBLE) {
					hideShareLayoutAnimation();
					ToastUtil.debug(context, "hide");
				}
				Intent intent = new Intent(context, WriteCommentActivity.class);
				intent.putExtra("article_id", Integer.valueOf(responseEntity.getContent().get(0).getArticleId()));
				startActivity(intent);
				MyApplication.getInstance().setCommentItemBitmap(ShotUtil.myShot(this));
				overridePendingTransition(0, 0);
			}
		}

	}

	/**
	 * Relies on the text that the comment callbacks put in showMore. Before either callback has
	 * run, the layout's own text is there, so the list screen opens.
	 */
	public void BtnCommentsListOnClick(View view)
	{
		if (showMore.getText().toString().equals("暂无评论")) {
			ToastUtil.show(context, "暂无评论");
		} else {
			if (responseEntity != null) {

				Intent intent = new Intent(context, CommentsListActivity.class);
				intent.putExtra("article_id", Integer.valueOf(responseEntity.getContent().get(0).getArticleId()));
				startActivity(intent);

			}
		}

	}

	/**
	 * Toggles the share panel, but only once the article has loaded.
	 */
	public void BtnShareClick(View view)
	{
		if (responseEntity != null) {
			if (shareLayout.getVisibility() == View.VISIBLE) {
				hideShareLayoutAnimation();
			} else {
				showShareLayoutAnimation();
			}
		}

	}

	/**
	 * Every callback dismisses the progress dialog. Error and completion also post a user-behavior
	 * event tagged with the article Id.
	 */
	private PlatformActionListener shareListener = new PlatformActionListener() {

		@Override
		public void onError(Platform platform, int action, Throwable throwable)
		{
			Log.i("sadf", "--------------15123r-----------2-" + throwable);
			progressDialog.dismiss();
			throwable.printStackTrace();
			ToastUtil.show(NewsDetailActivity2.this, "分享失败");
			UserBehaviorLogTool.getDefault().postEvent(NewsDetailActivity2.this, "course", "share_failed", getIntent().getStringExtra("Id"));
		}

		@Override
		public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
		{
			Log.i("sadf", "--------------15123r-----------3--");
			progressDialog.dismiss();

			ToastUtil.show(NewsDetailActivity2.this, "分享成功");
			UserBehaviorLogTool.getDefault().postEvent(NewsDetailActivity2.this, "course", "share_success", getIntent().getStringExtra("Id"));
		}

		@Override
		public void onCancel(Platform platform, int i)
		{
			Log.i("sadf", "--------------15123r-----------4--");
			progressDialog.dismiss();
		}


	};

	@Override
	protected void onResume()
	{
		super.onResume();
		// Closes any share progress dialog still open when this screen comes back to the front.
		progressDialog.dismiss();
		AnalyticsUtil.onPageStart("新闻详情");
	}

	@Override
	protected void onPause()
	{
		// Ends the page tracking that onResume started, so each start is paired with an end.
		AnalyticsUtil.onPageEnd();
		super.onPause();
	}

	///////////////////////////////////////////////////////////////////
	//////////////////////event bus////////////////////////////////////
	///////////////////////////////////////////////////////////////////

	public void onEvent(NetworkEventBus eventBus)
	{
		// Retries only while the error view is showing, so a page that has already loaded sends no
		// extra request.
		if (eventBus.getmMsg() == 1) {
			//network connectivity
			if (errorView.getVisibility() == View.VISIBLE) {
				getData();
				errorView.setVisibility(View.GONE);
				loading.setVisibility(View.VISIBLE);
			}
		}
	}

	public void onEvent(UpdateComment updateComment)
	{
		// The comment callbacks append with addAll, so both adapters are cleared first. Without
		// that, the refetched comments would be added after the old ones.
		mHotAdapter.clear();
		mNewAdapter.clear();
		getNewData();
		getHotData();
	}

	@SuppressLint("NewApi")
	public void replyImage()
	{
		final ViewGroup.LayoutParams lp = img.getLayoutParams();
		final float startWidth = img.getLayoutParams().width < 0 ? MyApplication.displayWidth : img.getLayoutParams().width;//图片最开始放大后的宽（也就是手指拿开后缩小的其实位置）
		final float newWidth = MyApplication.displayWidth;//缩小到的新宽
		ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation)
			{
				float cVal = (Float) animation.getAnimatedValue();
				lp.width = (int) (startWidth - ((startWidth - newWidth) * cVal)) + 2;
				img.setLayoutParams(lp);
			}
		});
		anim.start();

	}

	private void showShareLayoutAnimation()
	{
		blurView.setVisibility(View.VISIBLE);
		shareLayout.setVisibility(View.VISIBLE);
		scrollView.setEnabled(false);
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0
		);
		animation.setDuration(200);
		shareLayout.startAnimation(animation);
		shareBtn.setSelected(true);
	}

	private void hideShareLayoutAnimation()
	{

		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1
		);
		animation.setDuration(200);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				blurView.setVisibility(View.GONE);
				shareLayout.setVisibility(View.GONE);
				scrollView.setEnabled(true);

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
		});
		shareLayout.startAnimation(animation);
		shareBtn.setSelected(false);

	}

	//评论
	private void getNewData()
	{
		AhlReviewListRequestEntity entity = new AhlReviewListRequestEntity();
		entity.setAppCode("Ngonline");
		entity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
		entity.setOrderBy("createTime");
		entity.setPageSize(5);
		entity.setPageNum(1);//第一页
		entity.setUserId(MyApplication.getInstance().getNGUserId());
		mDataInterface.ahlReviewList2(context, entity, new HttpResponse2(AhlReviewListResponseEntity.class) {
			@Override
			public void onSuccess(Object bean)
			{
				if (bean instanceof AhlReviewListResponseEntity) {
					AhlReviewListResponseEntity responseEntity = (AhlReviewListResponseEntity) bean;
					mNewAdapter.addAll(responseEntity.getContent());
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

					if (tvHotComment.getVisibility() == View.GONE && tvNewComment.getVisibility() == View.GONE) {
						showMore.setText("暂无评论");
					} else {
						showMore.setText(R.string.show_more);
					}

				}
			}

			@Override
			public void onFailure(int statusCode, String errorMsg)
			{
				LogUtil.e(TAG, errorMsg);
			}
		});
	}

	/**
	 * Same as getNewData, but ordered by clickLikeCount and filling the hot list.
	 */
	private void getHotData()
	{
		AhlReviewListRequestEntity entity = new AhlReviewListRequestEntity();
		entity.setAppCode("Ngonline");
		entity.setArticleId(Integer.valueOf(getIntent().getStringExtra("Id")));
		entity.setOrderBy("clickLikeCount");
		entity.setPageSize(5);
		entity.setPageNum(1);//第一页
		entity.setUserId(MyApplication.getInstance().getNGUserId());
		mDataInterface.ahlReviewList2(context, entity, new HttpResponse2(AhlReviewListResponseEntity.class) {
			@Override
			public void onSuccess(Object bean)
			{
				if (bean instanceof AhlReviewListResponseEntity) {
					AhlReviewListResponseEntity responseEntity = (AhlReviewListResponseEntity) bean;
					mHotAdapter.addAll(responseEntity.getContent());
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

					if (tvHotComment.getVisibility() == View.GONE && tvNewComment.getVisibility() == View.GONE) {
						showMore.setText("暂无评论");
					} else {
						showMore.setText(R.string.show_more);
					}

				}
			}

			@Override
			public void onFailure(int statusCode, String errorMsg)
			{
				LogUtil.d(TAG, errorMsg);
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// When the share panel is open, Back closes it instead of leaving the screen.
		if (shareLayout.getVisibility() == View.VISIBLE) {
			hideShareLayoutAnimation();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Creates the cache map on first use and loads the image with ImageLoader. On success the
	 * drawable is stored under the requested url, the same key imgGetter looks up, and the whole
	 * body is rendered again on the UI thread. A failed or cancelled load stores nothing, so the
	 * next render tries again.
	 */
	private void imageCache(final String url)
	{
		if (imageCache == null) {
			imageCache = new ArrayMap<>();
		}
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view)
			{

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason)
			{

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage)
			{
				imageCache.put(url, new BitmapDrawable(null, loadedImage));
				if (articleContent != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							content.setText(Html.fromHtml(articleContent.toString(), imgGetter, null));
						}
					});

				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view)
			{
			}
		});
	}

	/**
	 * Drops the cached drawables and unregisters from EventBus, ending the registration made in
	 * findView.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (imageCache != null) {
			imageCache.clear();
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Saves a like record with the current time, the article id, the user id as text and the
	 * NEWSPRIASE type.
	 */
	private void insertPraiseLog(String newsId){
		long time = System.currentTimeMillis();
		LocalPraiseLog praiseLog = new LocalPraiseLog(time, newsId, "" + MyApplication.getInstance().getNGUserId(), NEWSPRIASE);
		DBHelper.insertLocalPraiseLog(context, praiseLog);
	}

	/**
	 * Builds a record from the same fields with the time set to 0. Whether a matching record
	 * exists is decided by DBHelper.isExistLocalPraiseLog.
	 */
	private boolean isExistPraiseLog(String newsId){
		LocalPraiseLog praiseLog = new LocalPraiseLog(0L, newsId, "" + MyApplication.getInstance().getNGUserId(), NEWSPRIASE);
		return DBHelper.isExistLocalPraiseLog(context,praiseLog);
	}

}
