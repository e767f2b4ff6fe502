/*
 * Shows a question's title and one answer: its body as plain text or HTML with inline images, its
 * attached images, its author and its like count. The screen also lets the user like the answer or
 * open the answering expert's detail page. initUI picks the data source, and showAnswer fills the
 * views and starts the expert and user lookups. Those lookups can later overwrite the author name
 * and avatar. Inline HTML images go through imgGetter and imageCache: an image that is not yet
 * cached is loaded asynchronously, and the HTML is parsed again once it arrives. showAnswer needs
 * answerItem and answerInfo to be set, and the click handlers read answerInfo, expertInfo and
 * userInfo.
 */
package com.ralnora.farmcourses.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AnswerInfo;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.entity.UserInfo;
import com.ralnora.farmcourses.entity.request.AnswerClickToAgreeRequestEntity;
import com.ralnora.farmcourses.entity.request.AnswersListRequestEntity;
import com.ralnora.farmcourses.entity.request.AskQuestionQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.ExpertDetailQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.UserSnapQueryRequestEntity;
import com.ralnora.farmcourses.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionQueryResponseEntity;
import com.ralnora.farmcourses.entity.response.ExpertDetailResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.BundleKeys;
import com.ralnora.farmcourses.util.Regex;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows one answer, using the ContentEntity and AnswerInfo held by MyApplication, which must be
 * set before this screen starts; opened with an answer id (a push message), it fetches both.
 */
public class QuestionDetailActivity extends BaseActivity{

	private TextView tv_title;
	private TextView tv_content;
	private TextView tv_username;
	private TextView tv_num;
	private TextView tv_ispro;
	private ImageView iv_image;
	private ImageView iv_approval;
	private LinearLayout ll_image;
	private LinearLayout ll_concern;

	private AnswerInfo answerInfo;
	private ContentEntity answerItem;
	private UserInfo userInfo;
	/**
	 * Set by getExpertInfo. BtnAnswerExpertClick needs both this and userInfo before it opens the
	 * expert page.
	 */
	private AskExpertListResponseEntity.ContentEntity expertInfo;
	private Boolean isApproval=false;
	private Html.ImageGetter imgGetter;
	/**
	 * Raw map from image URL to BitmapDrawable. imageCache() creates it the first time an image is
	 * missing, so it is null before that.
	 */
	private ArrayMap imageCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		setContentView(R.layout.activity_question_detail);
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_content = (TextView)findViewById(R.id.tv_content);
		iv_image = (ImageView)findViewById(R.id.iv_image);
		tv_username = (TextView)findViewById(R.id.tv_user_name);
		tv_num = (TextView)findViewById(R.id.tv_num);
		tv_ispro = (TextView)findViewById(R.id.tv_ispro);
		ll_image = (LinearLayout)findViewById(R.id.ll_image);
		iv_approval = (ImageView)findViewById(R.id.iv_approval);
		ll_concern = (LinearLayout)findViewById(R.id.ll_concern);

		//Html图片：已缓存的按屏宽缩放，未缓存的先异步加载
		imgGetter = new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {
				// An image not yet cached gets an empty placeholder drawable with zero bounds, so
				// it takes no space until the re-render. A cached image is scaled to the screen
				// width minus 32dp, keeping its aspect ratio. For example, a 1080 px screen at
				// density 3 gives 1080-96 = 984, and a 500x250 image becomes 984 by 250*984/500 =
				// 492, with integer division.
				Drawable d;
				if(imageCache == null) {
					imageCache(source);
					d = new BitmapDrawable();
				} else {
					d = (Drawable)imageCache.get(source);
					if (d == null) {
						imageCache(source);
						d = new BitmapDrawable();
					} else {
						int imageW = MyApplication.displayWidth - ValueUtil.dp2px(32, context);
						d.setBounds(0, 0, imageW, d.getIntrinsicHeight()*imageW/d.getIntrinsicWidth());
					}
				}
				return d;
			}
		};
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initUI() {
		View statusView=findViewById(R.id.status);//状态栏颜色
		int statusBarHeight =   Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT?
				ValueUtil.getStatusBarHeight(this):0;
		if(statusBarHeight>0){
			statusView.getLayoutParams().height=statusBarHeight;
		}
		statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

		//推送只带回答id：先取回答及其问题
		if (getIntent().getStringExtra(BundleKeys.EXTRA_ANSWER_ID) != null) {
			// The return skips the MyApplication values. showAnswer runs later, once both fetches
			// succeed.
			getAnswer(getIntent().getStringExtra(BundleKeys.EXTRA_ANSWER_ID));
			return;
		}
		answerItem = MyApplication.getInstance().getContentEntity();
		answerInfo = MyApplication.getInstance().getAnswerInfo();
		showAnswer();
	}

	private void showAnswer() {
		tv_title.setText(answerItem.getQuestionTitle());
		//根据字符串判断是否含有Html代码
		if(!Regex.isHtmlCode(answerInfo.getAnswerContent())) {
			tv_content.setText(answerInfo.getAnswerContent());
		} else {
			// Html.fromHtml asks imgGetter for each <img>. Images that are not cached render empty
			// until imageCache's callback parses the HTML again.
			tv_content.setText(Html.fromHtml(answerInfo.getAnswerContent(), imgGetter, null));
		}
		for (int k=0;k<answerInfo.getMediaList().size();k++) {
			int imageCount = answerInfo.getMediaList().size();
			// Clearing before adding leaves ll_image with one ImageView per media URL, in list
			// order.
			ll_image.removeAllViews();
			for (int i = 0; i < imageCount; i++) {
				ImageView image = new ImageView(context);
				ImageLoader.getInstance().displayImage(answerInfo.getMediaList().get(i), image);

				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
						, ViewGroup.LayoutParams.WRAP_CONTENT);
				image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				image.setAdjustViewBounds(true);
				// The 8 is in raw pixels, not dp.
				image.setPadding(0, 8, 0, 8);
				image.setLayoutParams(params);
				ll_image.addView(image);
			}
		}

		String imageUrl = answerInfo.getUserInfo().getAvatarUrl();
		if (!imageUrl.equals("")) {
			ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(iv_image));
		}

		// Expert answers show the expert's name and the first subject name followed by "专家". Other
		// answers show the user's nickname, and the label is hidden.
		if(answerInfo.getExpertId() > 0) {
			if(answerInfo != null && answerInfo.getExpertInfo()!=null&&answerInfo.getExpertInfo().getExpertName() != null) {
				tv_username.setText(answerInfo.getExpertInfo().getExpertName());
			}
			if(answerInfo != null && answerInfo.getExpertInfo()!=null&&answerInfo.getExpertInfo().getSubjectNames()!= null) {
				tv_ispro.setText(answerInfo.getExpertInfo().getSubjectNames().get(0) + "专家");
			}
		} else {
			if(answerInfo != null && answerInfo.getUserInfo() != null && answerInfo.getUserInfo().getNickName() != null) {
				tv_username.setText(answerInfo.getUserInfo().getNickName());
			}
			tv_ispro.setVisibility(View.GONE);
		}
		tv_num.setText(String.valueOf(answerInfo.getClickLikeCount()));

		// If no name was set above, the view falls back to the user's nickname and hides the
		// expert label.
		if(TextUtils.isEmpty(tv_username.getText())) {
			if(answerInfo != null && answerInfo.getUserInfo() != null && answerInfo.getUserInfo().getNickName() != null) {
				tv_username.setText(answerInfo.getUserInfo().getNickName());
			}
			tv_ispro.setVisibility(View.GONE);
		}

		// Both lookups are asynchronous. Their replies can overwrite the name and avatar set
		// above.
		getExpertInfo();
		getUserInfo();
	}

	//按回答id获取回答，再获取它的问题
	private void getAnswer(String answerId) {
		// The request filters by this answer id with a page size of 1, and only the first result
		// is used.
		AnswersListRequestEntity entity = new AnswersListRequestEntity();
		entity.setPageNum(1);
		entity.setPageSize(1);
		entity.setAnswerIds(answerId);
		mDataInterface.answersListsQuery(context, entity, new HttpResponse2(Answers2ListResponseEntity.class) {
			@Override
			public void onSuccess(Object bean) {
				if (bean instanceof Answers2ListResponseEntity && ((Answers2ListResponseEntity) bean).getContent().size() > 0) {
					final AnswerInfo answer = ((Answers2ListResponseEntity) bean).getContent().get(0);
					AskQuestionQueryRequestEntity questionEntity = new AskQuestionQueryRequestEntity();
					questionEntity.setQuestionId(answer.getQuestionId());
					// The question request is nested so that it runs only once the answer, and
					// with it the question id, is known. answerItem and answerInfo are assigned
					// together just before showAnswer, and only if both requests succeed.
					mDataInterface.askQuestionQuery(context, questionEntity, new HttpResponse2(AskQuestionQueryResponseEntity.class) {
						@Override
						public void onSuccess(Object bean) {
							if (bean instanceof AskQuestionQueryResponseEntity && ((AskQuestionQueryResponseEntity) bean).getContent().size() > 0) {
								answerItem = ((AskQuestionQueryResponseEntity) bean).getContent().get(0);
								answerInfo = answer;
								showAnswer();
							}
						}

						@Override
						public void onFailure(int statusCode, String errorMsg) {

						}
					});
				}
			}

			// Failures are silent and leave the screen without content.
			@Override
			public void onFailure(int statusCode, String errorMsg) {

			}
		});
	}

	public void BtnApprovalClick(View view) {
		// isApproval is set when the like is sent and cleared again if it is not accepted. The shown
		// count is the local count plus one; answerInfo itself is not updated.
		if(!isApproval) {
			isApproval = true;
			AnswerClickToAgreeRequestEntity entity = new AnswerClickToAgreeRequestEntity();
			entity.setUserId(MyApplication.getInstance().getNGUserId());
			entity.setQuestionId(answerInfo.getQuestionId());
			entity.setAnswerId(answerInfo.getAnswerId());
			entity.setClickLikeType(1);
			// A reply counts as accepted only when it is delivered as a String. Any other type
			// clears isApproval so the user can try again.
			mDataInterface.answerClickToAgree(context, entity, new HttpResponse2(String.class) {
				@Override
				public void onSuccess(Object bean) {
					if (bean instanceof String) {
						tv_num.setText(String.valueOf(answerInfo.getClickLikeCount() + 1));
						iv_approval.setImageDrawable(getResources().getDrawable(R.drawable.thumb_on_b));
						// Disabling the like container stops further clicks after one accepted
						// like.
						ll_concern.setEnabled(false);
						isApproval = true;
					} else {
						isApproval = false;
					}
				}

				@Override
				public void onFailure(int statusCode, String errorMsg) {
					isApproval = false;
				}
			});
		}
	}

	public void BtnAnswerExpertClick(View view) {
		// Acts only for expert answers with a known user, and only after both getExpertInfo and
		// getUserInfo have returned. Before that the click does nothing.
		if(answerInfo.getUserId() != 0 && answerInfo.getExpertId() != 0 && expertInfo != null && userInfo != null) {
			// The fetched user is attached to the expert entity before it is passed as the "item"
			// extra.
			expertInfo.setUserInfo(userInfo);
			Intent intent = new Intent(context, ExpertDetailActivity.class);
			intent.putExtra("fromOf", "fromExpertAdapter");
			intent.putExtra("item",expertInfo );
			startActivity(intent);
		}
	}

	//获取专家信息
	public void getExpertInfo() {
		// Skipped for non-expert answers, leaving expertInfo null.
		if(answerInfo.getExpertId() != 0) {
			ExpertDetailQueryRequestEntity entity = new ExpertDetailQueryRequestEntity();
			entity.setExpertId(answerInfo.getExpertId());
			mDataInterface.expertDetailQuery(context, entity, new HttpResponse2(ExpertDetailResponseEntity.class) {
				@Override
				public void onSuccess(Object bean) {
					if (bean instanceof ExpertDetailResponseEntity) {
						ExpertDetailResponseEntity responseEntity = (ExpertDetailResponseEntity) bean;
						if (responseEntity.getContent() != null && responseEntity.getContent().size() > 0) {
							expertInfo = responseEntity.getContent().get(0);
							// Replaces any nickname shown earlier with the expert's name.
							tv_username.setText(expertInfo.getExpertName());
						}
					}
				}

				@Override
				public void onFailure(int statusCode, String errorMsg) {

				}
			});
		}

	}

	//获取用户信息
	public void getUserInfo() {
		if(answerInfo.getUserId() != 0) {
			UserSnapQueryRequestEntity entity = new UserSnapQueryRequestEntity();
			// The ids are sent as a string, e.g. user 17 becomes "17".
			entity.setUserIds("" + answerInfo.getUserId());
			// The reply arrives as a raw String and is parsed here as a JSON array of UserInfo.
			// Only the first element is used, and a null or empty array changes nothing.
			mDataInterface.userSnapQuery(context, entity, new HttpResponse(String.class) {
				@Override
				public void onSuccess(Object bean) {
					if (bean instanceof String) {
						Gson gson = new Gson();
						UserInfo[] userInfos = gson.fromJson(bean.toString(), UserInfo[].class);
						if (userInfos == null || userInfos.length == 0) {
							return;
						}
						userInfo = userInfos[0];
						// Expert answers keep the expert's name, but the avatar is replaced in
						// both cases.
						if (answerInfo.getExpertId() == 0) {
							tv_username.setText(userInfo.getNickName());
						}
						ImageLoader.getInstance().displayImage(userInfo.getAvatarUrl(), iv_image);
					}
				}

				@Override
				public void onFailure(int statusCode, String errorMsg) {

				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart("答案详情");
	}

	@Override
	protected void onPause() {
		AnalyticsUtil.onPageEnd();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/*
	初次进入页面没有缓存图片，显示不了，进行异步加载，
	加载完成后刷新内容
	 */
	private void imageCache(final String url) {
		if(imageCache == null) {
			imageCache = new ArrayMap<>();
		}
		// loadImage works asynchronously. The callback stores the bitmap under the URL that was
		// requested.
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				imageCache.put(url, new BitmapDrawable(null, loadedImage));
				if(answerInfo != null) {
					// The re-render is posted to the UI thread. Parsing the HTML again calls
					// imgGetter, which now finds this image and gives it bounds. Each completed
					// image triggers one full re-parse.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							tv_content.setText(Html.fromHtml(answerInfo.getAnswerContent(), imgGetter, null));
						}
					});
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
	}

}
