/*
 * Shows one question with its header, images and a paged list of answers, and lets the user follow
 * it, answer it or, if they asked it, close and reopen it. initUI takes the question from
 * MyApplication's content entity and the "question_from" extra, then calls getData. getData fills
 * the header and, once the expert lookup succeeds, loads page 1 of answers. onResume reloads from
 * page 1 and attaches a scroll listener that pulls later pages. The fields page, hasMore and
 * loading are shared by getAnswersList and that listener. The from field decides which action the
 * follow bar performs.
 */
package com.ralnora.farmnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.adapter.AnswersListAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.ContentEntity;
import com.ralnora.farmnews.entity.entity.ExpertInfo;
import com.ralnora.farmnews.entity.entity.FirstEventBus;
import com.ralnora.farmnews.entity.entity.NetworkEventBus;
import com.ralnora.farmnews.entity.entity.UpdateMyQuestionEventBus;
import com.ralnora.farmnews.entity.request.AnswersListRequestEntity;
import com.ralnora.farmnews.entity.request.ConcernQuestionListRequestEntity;
import com.ralnora.farmnews.entity.request.ConcernQuestionRequestEntity;
import com.ralnora.farmnews.entity.request.ExpertDetailQueryRequestEntity;
import com.ralnora.farmnews.entity.request.ModifyQuestionStatusRequestEntity;
import com.ralnora.farmnews.entity.request.QuestionDetailRequestEntity;
import com.ralnora.farmnews.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmnews.entity.response.AnswersListResponseEntity;
import com.ralnora.farmnews.entity.response.ConcernQuestionListResponseEntity;
import com.ralnora.farmnews.entity.response.ExpertDetailResponseEntity;
import com.ralnora.farmnews.entity.response.QuestionDetailResponseEntity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.SharedPreferencesUtil;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.FooterView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.ypy.eventbus.c;

public class AnswersListActivity extends BaseActivity {
	
	FooterView footerView;
	
	/**
	 * 1 while more answer pages may exist, 0 once a page comes back empty; reset to 1 whenever
	 * page 1 loads.
	 */
	int hasMore = 1;
	private String title;
	/**
	 * Action sent in the last follow request, 1 to follow and 0 to unfollow; the success callback
	 * reads it to decide which label to show.
	 */
	int isConcern;
	LinearLayout ll_answer;
	/**
	 * Number of the next answer page the scroll listener will request.
	 */
	int page = 1;
	/**
	 * True while an answer page request is pending, so scrolling does not start a second one.
	 */
	boolean loading = false;
	private ListView listView;
	AnswersListAdapter mAdapter;
	private TextView tv_title, tv_content, tv_answers_num;
	private LinearLayout ll_concern, ll_image;
	ImageView iv_concern, nothingImg;
	private ImageView iv_image;
	TextView tv_concern, tv_user_name, tv_tag, nothingTv;
	private TextView tv_create_time;
	TextView tv_to_answer;
	/**
	 * Question being shown, taken from MyApplication in initUI; most methods read it and the
	 * status toggle writes its status.
	 */
	ContentEntity item;
	ExpertInfo expertEntity;
	/**
	 * Where the screen was opened from: "my_question", "my_answer", "question_list" or anything
	 * else; the empty default behaves like "question_list".
	 */
	private String from = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c.a().a(this);// 注册事件处理

	}
	
	
	@Override
	protected void findView() {
		setContentView(R.layout.activity_answers_list);

		listView = (ListView) findViewById(R.id.listview_answers_list);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_answers_num = (TextView) findViewById(R.id.tv_answers_num);
		ll_image = (LinearLayout) findViewById(R.id.ll_image);
		tv_concern = (TextView) findViewById(R.id.tv_concern);
		ll_concern = (LinearLayout) findViewById(R.id.ll_concern);
		iv_concern = (ImageView) findViewById(R.id.iv_concern);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
		tv_to_answer = (TextView) findViewById(R.id.tv_to_answer);
		tv_create_time=(TextView) findViewById(R.id.tv_create_time);
		
		footerView = new FooterView(mContext);
		ll_answer = (LinearLayout)findViewById(R.id.ll_answer);
		
		nothingImg = (ImageView)findViewById(R.id.nothing_img);
		nothingTv = (TextView)findViewById(R.id.nothing_tv);
	}

	@Override
	protected void initListener() {
		
	}
	
	@Override
	protected void initUI() {
		//从哪儿来
		if (getIntent() != null && getIntent().getExtras()!=null && getIntent().getExtras().getString("question_from")!=null) {
			from = getIntent().getExtras().getString("question_from");
		}
		
		int paddingExtraBottom = ValueUtil.dp2px(8, mContext);
		footerView.setPadding(paddingExtraBottom, paddingExtraBottom, paddingExtraBottom, paddingExtraBottom);
		footerView.setBackgroundResource(R.color.white);
		listView.addFooterView(footerView);
		
		item = MyApplication.getInstance().getContentEntity();
		
		// Ownership overrides the extra: if the signed-in user asked this question, the follow bar
		// becomes the close/reopen toggle.
		if(MyApplication.getInstance().getUserId()==item.getQuestionUserId()){
			//所以问题是来自我的问题
			from="my_question";
		}
		
		mAdapter = new AnswersListAdapter(mContext);
		listView.setAdapter(mAdapter);
		
		// Greys out and disables the answer bar for a closed question; the status toggle later
		// re-enables it on reopen.
		if(item.getQuestionStatus().equals("CLOSE")){
			ll_answer.setEnabled(false);
			ll_answer.setBackgroundColor(mContext.getResources().getColor(R.color.gray_cb));
		}
		
		// An expert-only question can be answered only by the user stored as its answering user;
		// everyone else gets the disabled bar.
		if(item.getPublicStatus().equals("EXPERT_ONLY")&&(MyApplication.getInstance().getUserId()!=item.getAnswerUserId())){
			ll_answer.setEnabled(false);
			ll_answer.setBackgroundColor(mContext.getResources().getColor(R.color.gray_cb));
		}
		
		getData();
		
		// Both "question_list" and the fallback check follow state; only "my_answer" hides the
		// follow bar entirely.
		if(from.equals("question_list")){
			isConcern();
		}else if(from.equals("my_answer")){
			ll_concern.setVisibility(View.GONE);
		}else{
			isConcern();
		}
		
	}
	
	//1：根据关注列表判断是否关注该问题
	private void isConcern() {
		// Skipped for user ids of 0 or less, so the follow label stays at its layout default.
		if (MyApplication.getInstance().getUserId() > 0) {
			ConcernQuestionListRequestEntity entity = new ConcernQuestionListRequestEntity();
			entity.setUserId(MyApplication.getInstance().getUserId());
			entity.setPageNum(1);
			// One page of up to 10000 entries is fetched so a single scan can find this question
			// among everything the user follows.
			entity.setPageSize(10000);
			mDataInterface.concernQuestionList(mContext, entity,
					new HttpResponse2(ConcernQuestionListResponseEntity.class) {

						@Override
						public void onSuccess(Object resEntity) {
							if (resEntity instanceof ConcernQuestionListResponseEntity) {
								ConcernQuestionListResponseEntity response = (ConcernQuestionListResponseEntity) resEntity;

								if (response.getContent() != null) {
									for (int i = 0; i < response.getContent().size(); i++) {
										// Any matching entry switches the bar to the unfollow
										// label and hides the icon; BtnConcernIssueClick later
										// reads that icon visibility to choose its action.
										if (item.getQuestionId() == response.getContent().get(i).getQuestionId()) {
												tv_concern.setText("取消关注");
												tv_concern.setTextColor(getResources().getColor(R.color.gray));
												iv_concern.setVisibility(View.GONE);
										}

									}
								}
							}
						}

						@Override
						public void onFailure(int code, String msg) {

						}
					});
		}

	}
	
		
	private void getData() {
		// Only questions addressed to a user with a positive id have an expert header; other
		// questions show the plain-question label and no status.
		if(item.getAnswerUserId()>0){
			//获取达人信息
			ExpertDetailQueryRequestEntity entity = new ExpertDetailQueryRequestEntity();
			entity.setUserId(item.getAnswerUserId());
			mDataInterface.expertDetailQuery(mContext, entity, new HttpResponse2(ExpertDetailResponseEntity.class) {
				
				@Override
				public void onSuccess(Object resEntity) {
					if (resEntity instanceof ExpertDetailResponseEntity) {
						ExpertDetailResponseEntity item = (ExpertDetailResponseEntity) resEntity;
						 
						// Any exception here, for example get(0) on an empty content list, is
						// swallowed and leaves the header labels as they were.
						try{
							expertEntity = new ExpertInfo();
							expertEntity.setUserId(AnswersListActivity.this.item.getAnswerUserId());
							expertEntity.setExpertName(item.getContent().get(0).getExpertName());
							expertEntity.setSubjectNames(item.getContent().get(0).getSubjectNames());
							
							
							tv_user_name.setText("@"+item.getContent().get(0).getExpertName());
							// The tag reads the first subject name plus "专家"; with no subject
							// names it is hidden.
							if (item != null && item.getContent() != null && item.getContent().size() > 0 && item.getContent().get(0).getSubjectNames() != null
									&& item.getContent().get(0).getSubjectNames().size() > 0) {
								tv_tag.setVisibility(View.VISIBLE);
								tv_tag.setText(item.getContent().get(0).getSubjectNames().get(0) + "专家");
							} else {
								tv_tag.setVisibility(View.GONE);
							}
							
							if (AnswersListActivity.this.item.getQuestionStatus().equals("CLOSE")) {
								tv_to_answer.setText("已关闭");
								tv_to_answer.setTextColor(mContext.getResources().getColor(R.color.gray_cb));
							} else {
								tv_to_answer.setText("待回答");
								tv_to_answer.setTextColor(mContext.getResources().getColor(R.color.green));
								
								// Answer ids are resolved only when the question has at least one
								// answer.
								if(AnswersListActivity.this.item.getAnswerCount()!=0){
									getAnswersUserId(AnswersListActivity.this.item);
								}
							}
						}catch(Exception e){
							
						}
						
					}
					
					// Runs on every successful response, even one of an unexpected type; a failed
					// lookup never loads answers from here.
					getAnswersList(1);//有头像数据再加载回答列表
				}
				
				public void onFailure(int code, String msg) {
					
				}

			});
		}else{
			//无专家信息
			tv_tag.setVisibility(View.INVISIBLE);
			tv_to_answer.setVisibility(View.INVISIBLE);
			
			tv_user_name.setText("普通提问");
		}
		
		// For the asker, the follow bar shows the close or reopen label. Any status other than
		// "OPEN" is rewritten to "CLOSE" on the item.
		if(from.equals("my_question")){
			//来自我的提问
			iv_concern.setVisibility(View.GONE);

		
			if(item.getQuestionStatus().equals("OPEN")){
				tv_concern.setText("关闭问题");
				tv_concern.setTextColor(mContext.getResources().getColor(R.color.gray_82));
				item.setQuestionStatus("OPEN");
			}else{
				ll_answer.setBackgroundColor(mContext.getResources().getColor(R.color.gray_cb));
				tv_concern.setText("开启问题");
				tv_concern.setTextColor(mContext.getResources().getColor(R.color.gray_82));
				item.setQuestionStatus("CLOSE");
			}
			
	
			
			
		}
		
		tv_create_time.setText(item.getCreateTime());
		tv_title.setText(item.getQuestionTitle());
		// Text and images come only from the first content entry; the list must hold at least one
		// entry.
		tv_content.setText(item.getContentList().get(0).getQuestionContent());

		ll_image.removeAllViews();
		// Clearing first lets a repeat call, such as after a network event, replace the images
		// instead of appending duplicates.
		for (int i = 0; i < item.getContentList().get(0).getMediaList().size(); i++) {
			
			ImageView tImg = new ImageView(mContext);
			
			ImageLoader.getInstance().displayImage(item.getContentList().get(0).getMediaList().get(i),new ImageViewAware(tImg));

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			tImg.setAdjustViewBounds(true);
			// Padding is in raw pixels here, unlike the dp-based footer padding in initUI.
			tImg.setPadding(0, 8, 0, 8);
			tImg.setLayoutParams(params);
			ll_image.addView(tImg,i);
		}
		
		
		tv_answers_num.setText(""+item.getAnswerCount());
	}
	
	/**
	 * Requests 20 answers for the given page and records it in the page field; loading stays true
	 * until either callback runs.
	 */
	final void getAnswersList(final int page) {
		this.page = page;
		loading = true;
		AnswersListRequestEntity postEntity = new AnswersListRequestEntity();
		postEntity.setPageNum(page);
		postEntity.setPageSize(20);
		postEntity.setQuestionId(item.getQuestionId());
		mDataInterface.answersListsQuery(mContext, postEntity, new HttpResponse2(Answers2ListResponseEntity.class) {
			
			@Override
			public void onSuccess(Object resEntity) {
				loading = false;
				if (resEntity instanceof Answers2ListResponseEntity) {
					
					nothingImg.setVisibility(View.GONE);
					nothingTv.setVisibility(View.GONE);
					footerView.setVisibility(View.VISIBLE);
					footerView.setBackgroundResource(R.color.gray_f2);
					Answers2ListResponseEntity answerEntity = (Answers2ListResponseEntity) resEntity;
					
					// Page 1 replaces the list and re-arms paging. Later pages append.
					if (page == 1) {
						mAdapter.clear();
						hasMore = 1;
					}
					

					// Only an empty page stops paging, so a short page such as 12 of 20 still
					// leaves hasMore at 1. The next scroll then fetches an empty page, which
					// switches the footer to the no-more text.
					if (answerEntity.getContent().size() == 0) {
						hasMore = 0;
					}
					
					if (hasMore == 1) {
						footerView.setText(R.string.loading, true);
					} else if (hasMore == 0) {
						// With no answers at all, the footer is hidden and the empty-state image
						// and text are shown instead.
						if (mAdapter.getCount() == 0) {
							footerView.setText("", false);
							
							footerView.setVisibility(View.GONE);
							nothingImg.setVisibility(View.VISIBLE);
							nothingTv.setVisibility(View.VISIBLE);
							
							footerView.setBackgroundResource(R.color.white);
							
						} else {
							footerView.setText(R.string.nothing_more, false);
						}

					}
					


					mAdapter.addAll(answerEntity.getContent());

					// This sets the field to the page after the loaded one. After page 1 loads, `page` is
					// 2, so the next scroll asks for page 2.
					AnswersListActivity.this.page = page + 1;
				}
			}
			
			@Override
			public void onFailure(int code, String msg) {
				loading = false;
			}
			

			
		});
		

	}


	
	/**
	 * Fills the header from a question-detail response. A followed flag of 1 disables the follow
	 * bar, and getAnswers(true) is called before the images are laid out.
	 */
	private void setData(QuestionDetailResponseEntity item) {
		title = item.getData().getTitle().toString();
		tv_title.setText(title);

		String content = item.getData().getContent();

		// 显示关注
		if (item.getData().getIs_attention() == 1) {
			tv_concern.setText("已关注");
			tv_concern.setTextColor(getResources().getColor(R.color.gray));
			ll_concern.setEnabled(false);
			iv_concern.setVisibility(View.GONE);
		}

		tv_content.setText(content);

		tv_answers_num.setText(String.valueOf(item.getData().getAnswer_num()));

		getAnswers(true);// 有信息后才能加载回答

		if (item.getData().getImages() != null) {
			int imageCount = item.getData().getImages().size();

			ll_image.removeAllViews();
			for (int i = 0; i < imageCount; i++) {
				
				
				ImageView imv = new ImageView(mContext);
				
				ImageLoader.getInstance().displayImage(item.getData().getImages().get(i).getResource_url(),new ImageViewAware(imv));
				
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				imv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imv.setAdjustViewBounds(true);
				imv.setPadding(0, 8, 0, 8);
				imv.setLayoutParams(params);
				ll_image.addView(imv,i);
			}
		}

	}

	/**
	 * Requests answers for a question-detail entity, caches the response as JSON in shared
	 * preferences under "answersListQuery:" plus the "qid" extra, then hands it to setAnswers.
	 */
	private void getAnswers(final Boolean isdisplayAll) {

		QuestionDetailRequestEntity entity = new QuestionDetailRequestEntity();
		
		mDataInterface.answersListQuery(mContext, entity, new HttpResponse2(
				AnswersListResponseEntity.class) {

			@Override
			public void onSuccess(Object resEntity) {
				if (resEntity instanceof AnswersListResponseEntity) {
					AnswersListResponseEntity item = (AnswersListResponseEntity) resEntity;
					SharedPreferencesUtil.putString(AnswersListActivity.this.mContext, "answersListQuery:"+getIntent().getExtras().getString("qid"), new Gson().toJson(item));
					setAnswers(item, isdisplayAll);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				ToastUtil.debug(AnswersListActivity.this.mContext, code+msg);
			}

		});
	}

	/**
	 * Clears the adapter and sets its display-all mode from the flag; no items are added here.
	 */
	final void setAnswers(AnswersListResponseEntity item, Boolean isdisplayAll) {
		mAdapter.clear();
		if (isdisplayAll) {
			mAdapter.displayAll(true);// 显示全部回答
		} else {
			mAdapter.displayAll(false);// 显示部分回答
		}

	}
	
	/**
	 * Outside the asker's view this follows or unfollows and requires login. For the asker it
	 * flips the question between open and closed.
	 */
	public void BtnConcernIssueClick(View v) {
		if(!from.equals("my_question")){
			if (MyApplication.getInstance().isLogin()) {
				// A visible icon means not yet followed, so the request is a follow (1); a hidden
				// icon means followed, so it is an unfollow (0).
				isConcern = iv_concern.getVisibility() == View.VISIBLE ? 1 : 0;
				ConcernQuestionRequestEntity entity = new ConcernQuestionRequestEntity();
				entity.setUserId(MyApplication.getInstance().getUserId());
				entity.setQuestionId(item.getQuestionId());
				entity.setAction(isConcern);
				mDataInterface.concernQuestion(mContext, entity, new HttpResponse2(String.class) {

					@Override
					public void onSuccess(Object resEntity) {
						if (resEntity instanceof String) {

							if (isConcern == 1) {
								tv_concern.setText("取消关注");
								tv_concern.setTextColor(getResources().getColor(R.color.gray));
								iv_concern.setVisibility(View.GONE);
							} else if (isConcern == 0) {
								tv_concern.setText("关注");
								tv_concern.setTextColor(getResources().getColor(R.color.green));
								iv_concern.setVisibility(View.VISIBLE);
							}

						}
					}

					@Override
					public void onFailure(int code, String msg) {

					}

				});

			} else {
				ToastUtil.show(mContext, "请先登录");
			}
		}else{
			ModifyQuestionStatusRequestEntity tEntity = new ModifyQuestionStatusRequestEntity();
			tEntity.setQuestionId(item.getQuestionId());
			tEntity.setUserId(MyApplication.getInstance().getUserId());
			// The current label decides the new status: the close label sends "CLOSE", any other
			// label sends "OPEN".
			if(tv_concern.getText().toString().equals("关闭问题")){
				tEntity.setQuestionStatus("CLOSE");
			}else{
				tEntity.setQuestionStatus("OPEN");
			}
			
			mDataInterface.modifyQuestionStatus(mContext, tEntity, new HttpResponse2(String.class) {

				@Override
				public void onSuccess(Object resEntity) {
					if (resEntity instanceof String) {

						// The label still holds its pre-request text here, so the same comparison
						// picks the matching branch. The branch updates the label, answer bar and
						// item status, then passes an UpdateMyQuestionEventBus carrying the item
						// to c.a().e.
						if(tv_concern.getText().toString().equals("关闭问题")){
							tv_concern.setText("开启问题");
							ll_answer.setBackgroundColor(mContext.getResources().getColor(R.color.gray_cb));
							ll_answer.setEnabled(false);
							item.setQuestionStatus("CLOSE");
							
							UpdateMyQuestionEventBus bus = new UpdateMyQuestionEventBus();
							bus.setQuestionEntity(item);
							c.a().e(bus);
						}else {
							tv_concern.setText("关闭问题");
							ll_answer.setBackgroundColor(mContext.getResources().getColor(R.color.green));
							ll_answer.setEnabled(true);
							item.setQuestionStatus("OPEN");
							
							UpdateMyQuestionEventBus bus = new UpdateMyQuestionEventBus();
							bus.setQuestionEntity(item);
							c.a().e(bus);
						}
						
						
					}
				}

				@Override
				public void onFailure(int code, String msg) {

				}

			});
		}

	}
	
	
	/**
	 * Joins the question's answer ids into a comma list and requests them as one page sized to
	 * their count. For ids [3, 7, 9] it sends "3,7,9" with page size 3.
	 */
	final void getAnswersUserId(ContentEntity item) {
		StringBuilder sBuilder = new StringBuilder();
		//拼接全部answerId
		int index = 0;
		for (Integer ansId : item.getAnswerList()) {
			index++;
			sBuilder.append(ansId).append(",");
		}
		
		// Drops the trailing comma left by the loop; an empty id list leaves the builder empty and
		// no request is sent.
		if (sBuilder.length() > 0) {
			sBuilder.deleteCharAt(sBuilder.length() - 1);
		}
		

		if(sBuilder.length() != 0){
			AnswersListRequestEntity pEntity = new AnswersListRequestEntity();
			pEntity.setPageNum(1);
			pEntity.setPageSize(index);
			pEntity.setAnswerIds(sBuilder.toString());//1,2,3
			
			
			mDataInterface.answersListsQuery(mContext, pEntity, new HttpResponse2(Answers2ListResponseEntity.class) {
				
				@Override
				public void onSuccess(Object resEntity) {
					
				}
				
				@Override
				public void onFailure(int code, String msg) {
					
				}
				
			});
		
		}

		
		
	}
	
	/**
	 * Opens the answer screen with the question id under "qid", or asks the user to log in first.
	 */
	public void BtnAnswerClick(View v) {
		if (!MyApplication.getInstance().isLogin()) {
			ToastUtil.show(mContext, "请先登录");
		} else {
			Intent intent = new Intent(mContext, AnswerActivity.class);
			intent.putExtra("qid", item.getQuestionId());
			startActivity(intent);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resets to page 1 each time the screen returns, so answers posted elsewhere appear;
		// mAdapter must already exist from initUI.
		page = 1;
		mAdapter.clear();
		getAnswersList(page);
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last row, footer included. With first 0,
				// visible 10 and total 10, it fires.
				if (((firstVisibleItem + visibleItemCount) == totalItemCount)) {
					// An empty adapter blocks paging, so the empty state does not trigger repeated
					// loads.
					if (hasMore == 1 && mAdapter.getCount()>0 && !loading) {
						getAnswersList(page);
					}
				}
			}
		});
		
		
		AnalyticsUtil.onPageStart("问题详情");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPageEnd();
	}
	
	//取消事件注册
	@Override
	public void onDestroy() {
		super.onDestroy();
		c.a().d(this);
	}
	
	//事件处理网络变化
	public void onEventMainThread(NetworkEventBus event) {
		try {
			// A message value of 1 reloads the header and, through it, page 1 of answers.
			if (event.getmMsg() == 1) {
				getData();
			}
		} catch (NullPointerException e) {
		}

	}
	
	public void onEventMainThread(FirstEventBus event) {
		try {
			// On "answer_success", the displayed count goes up by one (for example "4" becomes
			// "5") and the new value is stored back on the application's content entity.
			if (event.getmMsg() == "answer_success") {
				//跟新回答数量
				tv_answers_num.setText(""+(Integer.valueOf(tv_answers_num.getText().toString())+1));
				MyApplication.getInstance().getContentEntity().setAnswerCount(Integer.valueOf(tv_answers_num.getText().toString()));
			}

		} catch (NullPointerException e) {
		}
	}
	
	
}
