/*
 * Shows one question's detail screen and lets the user follow it or, as its owner, close and
 * reopen it. The question comes from the ContentEntity held by MyApplication. initUI renders the
 * header, fetches the answering expert's profile and checks whether the user already follows the
 * question. onResume loads answers into AnswersListAdapter twenty at a time, and a scroll listener
 * requests further pages. The fields page, hasMore and isLoading are shared between the request
 * callback and the scroll listener, so only one page request runs at a time. The mode in from
 * decides what the follow button does.
 */
package com.ralnora.farmcourses.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.AnswersListAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AnswerInfo;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.entity.ExpertInfo;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.event.UpdateMyQuestionEventBus;
import com.ralnora.farmcourses.entity.request.AnswersListRequestEntity;
import com.ralnora.farmcourses.entity.request.ConcernQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.request.ConcernQuestionRequestEntity;
import com.ralnora.farmcourses.entity.request.ExpertDetailQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.ModifyQuestionStatusRequestEntity;
import com.ralnora.farmcourses.entity.request.QuestionDetailRequestEntity;
import com.ralnora.farmcourses.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmcourses.entity.response.AnswersListResponseEntity;
import com.ralnora.farmcourses.entity.response.ConcernQuestionListResponseEntity;
import com.ralnora.farmcourses.entity.response.ExpertDetailResponseEntity;
import com.ralnora.farmcourses.entity.response.QuestionDetailResponseEntity;
import com.ralnora.farmcourses.entity.response.QuestionUpdateResp;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class AnswersListActivity extends BaseActivity {
    private TextView tv_concern, tv_title, tv_content, tv_answers_num, tv_user_name, tv_tag, tv_to_answer, tv_create_time;
    /**
     * Holds 1 when the tap is a follow and 0 when it is an unfollow, decided from the follow
     * icon's visibility at tap time; the concernQuestion callback reads it later to choose which
     * label to show.
     */
    private int isConcern;
    private LinearLayout ll_image, ll_answer, ll_concern;
    private ImageView iv_image, iv_concern;
    private ListView listView;
    private FooterView footerView;
    private AnswersListAdapter mAdapter;
    /**
     * 1 while more pages may exist; set to 0 only when a page comes back empty, and reset to 1
     * when page 1 succeeds.
     */
    private int hasMore = 1;
    /**
     * The page number the next scroll-triggered load will request.
     */
    private int page = 1;
    /**
     * True while an answersListsQuery page request is in flight; the scroll listener checks it, so
     * a fast scroll cannot start overlapping requests.
     */
    private boolean isLoading;
    /**
     * Mode of the screen: "my_question" turns the follow button into close and reopen, "my_answer"
     * hides it, and any other value shows follow and unfollow.
     */
    private String from = "";//question_list  my_question  my_answer
    /**
     * Only the value "MY" widens the answer query to the "ISSUE OR RELEASE" status; any missing
     * value becomes "NOT_MY".
     */
    private String intentFrom;
    /**
     * The question being shown; its status is changed in place on close and reopen, and that same
     * object is posted on the EventBus.
     */
    private ContentEntity item;
    private String title;
    private ExpertInfo expertEntity;
    /**
     * The expert's display name, used in the expert-only toast; it stays null until the expert
     * detail request succeeds with content.
     */
    private String experName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets the onEventMainThread handlers receive NetworkEventBus and
        // FirstEventBus posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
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
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        // The footer is built in code rather than from the layout, and initUI attaches it to the
        // list.
        footerView = new FooterView(context);
        ll_answer = (LinearLayout)findViewById(R.id.ll_answer);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        //沉浸式状态栏
        int statusHeight = 0;
        // On KitKat and later the status spacer is given the status bar's height so the title bar
        // sits below the bar; on older versions, or if the height reads 0, the layout's own height
        // is kept.
        View v = findViewById(R.id.status);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusHeight > 0) {
            v.getLayoutParams().height = statusHeight;
        }
        v.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        // The question_from extra is read only when present, so from keeps "" otherwise; the
        // ownership check below can still override it.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("question_from") != null) {
            from = getIntent().getExtras().getString("question_from");
        }

        // 8 dp is converted to pixels so the footer padding looks the same on every screen
        // density.
        int footer_padding = ValueUtil.dp2px(8, context);
        footerView.setPadding(footer_padding, footer_padding, footer_padding, footer_padding);
        footerView.setBackgroundResource(R.color.white);
        // The footer is added before setAdapter, which older platform versions require for
        // footers.
        listView.addFooterView(footerView);

        // This is dereferenced straight away, so a question must already be stored on
        // MyApplication before this screen opens.
        item = MyApplication.getInstance().getContentEntity();
        // This reads a different extra ("question_list") from the mode extra above, and it only
        // steers the answer status filter.
        intentFrom = getIntent().getStringExtra("question_list");

        if (intentFrom == null) {
            intentFrom = "NOT_MY";
        }
        int userId = MyApplication.getInstance().getNGUserId();
        // Ownership wins over the passed mode: if the signed-in user asked the question, the
        // screen is always in "my_question" mode.
        if (userId == item.getQuestionUserId()) {
            from = "my_question";
        }

        mAdapter = new AnswersListAdapter(context);
        listView.setAdapter(mAdapter);

        //问题状态去设置背景颜色
        if (item.getQuestionStatus().equals("CLOSE")) {
            ll_answer.setEnabled(false);
            ll_answer.setBackgroundColor(context.getResources().getColor(R.color.gray_cb));
        }

        //如果是专家私密提问并且非当前用户
        if (item.getPublicStatus().equals("EXPERT_ONLY") &&
                (MyApplication.getInstance().getNGUserId() != item.getAnswerUserId())) {
            ll_answer.setEnabled(false);
            ll_answer.setBackgroundColor(context.getResources().getColor(R.color.gray_cb));
        }
        // getData fills the header synchronously, and its expert request may also load the first
        // answer page.
        getData();

        // Every mode except "my_answer" runs the follow check; that mode only hides the follow
        // row.
        if (from.equals("question_list")) {
            isConcern();
        } else if (from.equals("my_answer")) {
            ll_concern.setVisibility(View.GONE);
        } else {
            isConcern();
        }
    }

    //检查是否关注
    private void isConcern() {
        // Guests and users without a positive id skip the check, so the button keeps its default
        // follow label.
        if (MyApplication.getInstance().getNGUserId() > 0) {
            ConcernQuestionListRequestEntity requestEntity = new ConcernQuestionListRequestEntity();
            requestEntity.setUserId(MyApplication.getInstance().getNGUserId());
            requestEntity.setPageNum(1);
            // A page size of 10000 pulls the whole follow list in one response, so a plain linear
            // scan can test membership.
            requestEntity.setPageSize(10000);
            mDataInterface.concernQuestionList(context, requestEntity, new HttpResponse2(ConcernQuestionListResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof ConcernQuestionListResponseEntity) {
                        ConcernQuestionListResponseEntity responseEntity = (ConcernQuestionListResponseEntity) bean;
                        if (responseEntity.getContent() != null) {
                            for (int i = 0; i < responseEntity.getContent().size(); i++) {
                                // A match switches to the unfollow label and hides the plus icon;
                                // BtnConcernIssueClick later reads that hidden icon as "already
                                // following".
                                if (item.getQuestionId() == responseEntity.getContent().get(i).getQuestionId()) {
                                    tv_concern.setText("取消关注");
                                    tv_concern.setTextColor(getResources().getColor(R.color.gray));
                                    iv_concern.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                }
            });
        }
    }

    private void getData() {
        // A positive answerUserId means the question is addressed to an expert. Otherwise it is an
        // ordinary question: the tag and status are hidden, and only onResume loads its answers.
        if (item.getAnswerUserId() > 0) {
            ExpertDetailQueryRequestEntity request = new ExpertDetailQueryRequestEntity();
            request.setUserId(item.getAnswerUserId());
            mDataInterface.expertDetailQuery(context, request, new HttpResponse2(ExpertDetailResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof ExpertDetailResponseEntity) {
                        ExpertDetailResponseEntity response = (ExpertDetailResponseEntity) bean;
                        try {
                            expertEntity = new ExpertInfo();
                            expertEntity.setUserId(item.getAnswerUserId());
                            // Only the first content entry is used for the expert's name and
                            // subjects.
                            if (response.getContent() != null && response.getContent().size() > 0) {
                                expertEntity.setExpertName(response.getContent().get(0).getExpertName());
                                expertEntity.setSubjectNames(response.getContent().get(0).getSubjectNames());
                                tv_user_name.setText("@" + response.getContent().get(0).getExpertName());
                                experName = response.getContent().get(0).getExpertName();
                            }
                            if (response != null
                                    && response.getContent() != null
                                    && response.getContent().size() > 0
                                    && response.getContent().get(0).getSubjectNames() != null
                                    && response.getContent().get(0).getSubjectNames().size() > 0) {
                                tv_tag.setVisibility(View.VISIBLE);
                                // The tag shows the first subject name followed by the "expert"
                                // suffix, e.g. a subject "Fruit" becomes "Fruit" plus that suffix.
                                tv_tag.setText(response.getContent().get(0).getSubjectNames().get(0) + "专家");
                            } else {
                                tv_tag.setVisibility(View.GONE);
                            }
                            if (item.getQuestionStatus().equals("CLOSE")) {
                                tv_to_answer.setText("已关闭");
                                tv_to_answer.setTextColor(context.getResources().getColor(R.color.gray_cb));
                            } else {
                                tv_to_answer.setText("待回答");
                                tv_to_answer.setTextColor(context.getResources().getColor(R.color.green));
                                // For an open question that already has answers, getAnswersUserId
                                // may change "awaiting answer" to "answered" if the expert is
                                // among the authors.
                                if (item.getAnswerCount() != 0) {
                                    getAnswersUserId(item);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // This runs whenever the request succeeds, even if the bean has the wrong
                    // type, so page 1 is fetched again alongside the load from onResume.
                    getAnswersList(1);
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                }
            });
        } else {
            tv_tag.setVisibility(View.INVISIBLE);
            tv_to_answer.setVisibility(View.INVISIBLE);
            tv_user_name.setText("普通提问");
        }
        // In owner mode the button shows "close question" for OPEN. Any other status shows
        // "reopen" and is normalised to "CLOSE", so the click handler and label agree.
        if (from.equals("my_question")) {
            iv_concern.setVisibility(View.GONE);
            if (item.getQuestionStatus().equals("OPEN")) {
                tv_concern.setText("关闭问题");
                tv_concern.setTextColor(context.getResources().getColor(R.color.gray_82));
                item.setQuestionStatus("OPEN");
            } else {
                ll_answer.setBackgroundColor(context.getResources().getColor(R.color.gray_cb));
                tv_concern.setText("开启问题");
                tv_concern.setTextColor(context.getResources().getColor(R.color.gray_82));
                item.setQuestionStatus("CLOSE");
            }
        }
        tv_create_time.setText(item.getCreateTime());
        tv_title.setText(item.getQuestionTitle());
        // Only the first content entry is shown, so getContentList must not be empty.
        tv_content.setText(item.getContentList().get(0).getQuestionContent());
        // Existing images are removed first, so calling getData again (for example after a network
        // event) does not duplicate them.
        ll_image.removeAllViews();
        for (int i = 0; i < item.getContentList().get(0).getMediaList().size(); i++) {
            ImageView images = new ImageView(context);
            ImageLoader.getInstance().displayImage(item.getContentList().get(0).getMediaList().get(i), new ImageViewAware(images));
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            images.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            images.setAdjustViewBounds(true);
            // These paddings are raw pixels, not dp.
            images.setPadding(0, 8, 0, 8);
            images.setLayoutParams(layoutParam);
            ll_image.addView(images, i);
        }
        // Prepending "" makes setText take a string; passing the int alone would select the
        // resource-id overload.
        tv_answers_num.setText("" + item.getAnswerCount());
    }

    /**
     * page is set to newPage, and to newPage + 1 on success, so the next scroll load asks for the
     * following page; getAnswersList(1) succeeding leaves page at 2.
     */
    private void getAnswersList(final int newPage) {
        page = newPage;
        // isLoading is raised before the request, and both callbacks lower it.
        isLoading = true;
        AnswersListRequestEntity postQuestionEntity = new AnswersListRequestEntity();
        postQuestionEntity.setPageNum(newPage);
        postQuestionEntity.setPageSize(20);
        postQuestionEntity.setQuestionId(item.getQuestionId());
        // "MY" asks for issued and released answers, while other callers see released answers
        // only.
        if (intentFrom.equals("MY")) {
            postQuestionEntity.setAnswerStatus("ISSUE OR RELEASE");
        } else {
            postQuestionEntity.setAnswerStatus("RELEASE");
        }
        postQuestionEntity.setMyAnswerUserId(MyApplication.getInstance().getNGUserId());

        mDataInterface.answersListsQuery(context, postQuestionEntity, new HttpResponse2(Answers2ListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                isLoading = false;
                if (bean instanceof Answers2ListResponseEntity) {
                    final Answers2ListResponseEntity responseEntity = (Answers2ListResponseEntity) bean;
                    footerView.setVisibility(View.VISIBLE);
                    footerView.setBackgroundResource(R.color.gray_f2);
                    // A first-page response clears old rows and resets hasMore, so a refresh
                    // restarts paging cleanly.
                    if (newPage == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }

                    // Only an empty page ends paging. With 25 answers, page 1 returns 20 and page
                    // 2 returns 5 with hasMore still 1; page 3 returns 0, which sets hasMore to 0
                    // and shows "nothing more".
                    if (responseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        // With no answers at all, the footer is hidden instead of showing "nothing
                        // more".
                        if (mAdapter.getCount() == 0) {
                            footerView.setText("", false);
                            footerView.setVisibility(View.GONE);
                            footerView.setBackgroundResource(R.color.white);
                        } else {
                            footerView.setText(R.string.nothing_more, false);
                        }
                    }
                    mAdapter.addAll(responseEntity.getContent());
                    // Success advances page, so the scroll listener asks for the following page
                    // next.
                    page = newPage + 1;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                isLoading = false;
                // Status 109 fails without a toast. Because page was already set to newPage, a
                // later scroll retries the same page.
                if (statusCode != 109) {
                    ToastUtil.show(context, errorMsg);
                }
            }
        });
    }

    /**
     * Fills the header from a QuestionDetailResponseEntity. An is_attention of 1 shows the
     * followed label and disables the follow row; then answers are requested and images rebuilt
     * from resource URLs.
     */
    private void setData(QuestionDetailResponseEntity responseEntity) {
        title = responseEntity.getData().getTitle().toString();
        tv_title.setText(title);
        String contents = responseEntity.getData().getContent();
        if (responseEntity.getData().getIs_attention() == 1) {
            tv_concern.setText("已关注");
            tv_concern.setTextColor(getResources().getColor(R.color.gray));
            ll_concern.setEnabled(false);
            iv_concern.setVisibility(View.GONE);
        }
        tv_content.setText(contents);
        tv_answers_num.setText(String.valueOf(responseEntity.getData().getAnswer_num()));
        getAnswers(true);
        if (responseEntity.getData().getImages() != null) {
            int len = responseEntity.getData().getImages().size();
            ll_image.removeAllViews();
            for (int i = 0; i < len; i++) {
                ImageView images = new ImageView(context);
                ImageLoader.getInstance().displayImage(responseEntity.getData().getImages().get(i).getResource_url(), new ImageViewAware(images));
                ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                images.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                images.setAdjustViewBounds(true);
                images.setPadding(0, 8, 0, 8);
                images.setLayoutParams(layoutParam);
                ll_image.addView(images, i);
            }
        }
    }

    /**
     * On success the whole response is saved as JSON in shared preferences under
     * "answersListQuery:" plus the qid extra, then handed to setAnswers.
     */
    private void getAnswers(final Boolean displayAll) {
        QuestionDetailRequestEntity request = new QuestionDetailRequestEntity();
        mDataInterface.answersListQuery(context, request, new HttpResponse2(AnswersListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof AnswersListResponseEntity) {
                    AnswersListResponseEntity response = (AnswersListResponseEntity) bean;
                    // getIntent().getExtras() is dereferenced here, so the intent must carry
                    // extras.
                    SharedPreferencesUtil.putString(context, "answersListQuery:" + getIntent().getExtras().getString("qid"), new Gson().toJson(response));
                    setAnswers(response, displayAll);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.debug(context, statusCode + errorMsg);
            }
        });
    }

    /**
     * Clears the adapter and passes the displayAll flag through to it.
     */
    private void setAnswers(AnswersListResponseEntity response, Boolean displayAll) {
        mAdapter.clear();
        if (displayAll) {
            mAdapter.displayAll(true);
        } else {
            mAdapter.displayAll(false);
        }
    }

    /**
     * Click handler with two modes. For a non-owner it follows or unfollows the question; guests
     * get a login toast instead. For the owner it asks the server to close or reopen the question.
     */
    public void BtnConcernIssueClick(View v) {
        if (!from.equals("my_question")) {
            if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                // A visible plus icon means the user is not following yet, so action 1 (follow) is
                // sent; a hidden icon sends 0 (unfollow).
                isConcern = iv_concern.getVisibility() == View.VISIBLE ? 1 : 0;
                ConcernQuestionRequestEntity requestEntity = new ConcernQuestionRequestEntity();
                requestEntity.setUserId(MyApplication.getInstance().getNGUserId());
                requestEntity.setQuestionId(item.getQuestionId());
                requestEntity.setAction(isConcern);
                // The follow endpoint's reply is parsed as a String, and only a String bean
                // updates the label.
                mDataInterface.concernQuestion(context, requestEntity, new HttpResponse2(String.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof String) {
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
                    public void onFailure(int statusCode, String errorMsg) {
                    }
                });
            } else {
                ToastUtil.show(context, "请先登录");
            }
        } else {
            ModifyQuestionStatusRequestEntity requestEntity = new ModifyQuestionStatusRequestEntity();
            requestEntity.setQuestionId(item.getQuestionId());
            requestEntity.setUserId(MyApplication.getInstance().getNGUserId());
            // The current label text is the state source: "close question" requests CLOSE, and any
            // other label requests OPEN.
            if (tv_concern.getText().toString().equals("关闭问题")) {
                requestEntity.setQuestionStatus("CLOSE");
            } else {
                requestEntity.setQuestionStatus("OPEN");
            }
            mDataInterface.modifyQuestionStatus(context, requestEntity, new HttpResponse2(QuestionUpdateResp.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof QuestionUpdateResp) {
                        QuestionUpdateResp data = (QuestionUpdateResp) bean;
                        // Code 1 flips the label, the answer bar and the item status. 80601 shows
                        // a toast saying the status can change only after review, and any other
                        // code shows a generic failure toast.
                        if(data.getCode() == 1){
                            if (tv_concern.getText().toString().equals("关闭问题")) {
                                tv_concern.setText("开启问题");
                                ll_answer.setBackgroundColor(context.getResources().getColor(R.color.gray_cb));
                                ll_answer.setEnabled(false);
                                item.setQuestionStatus("CLOSE");
                                // The updated item itself is posted, so subscribers see the new
                                // status.
                                UpdateMyQuestionEventBus msg = new UpdateMyQuestionEventBus();
                                msg.setQuestionEntity(item);
                                EventBus.getDefault().post(msg);
                            } else {
                                tv_concern.setText("关闭问题");
                                ll_answer.setBackgroundColor(context.getResources().getColor(R.color.green));
                                ll_answer.setEnabled(true);
                                item.setQuestionStatus("OPEN");
                                UpdateMyQuestionEventBus msg = new UpdateMyQuestionEventBus();
                                msg.setQuestionEntity(item);
                                EventBus.getDefault().post(msg);
                            }
                        }else if(data.getCode() == 80601){
                            ToastUtil.show(context,"审核后才能更改状态");
                        }else {
                            ToastUtil.show(context, "操作失败");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    ToastUtil.show(context, errorMsg);
                }
            });
        }
    }

    /**
     * Checks whether the assigned expert has answered. The question's answer ids are joined with
     * commas, e.g. [7, 12, 30] becomes "7,12,30", and the trailing comma is dropped. An empty list
     * returns without a request.
     */
    private void getAnswersUserId(ContentEntity item) {
        int len = item.getAnswerList().size();
        StringBuilder answers_id = new StringBuilder();
        List<Integer> anList = item.getAnswerList();
        for (Integer an : anList) {
            answers_id.append(an).append(",");
        }
        if (answers_id.length() > 0){
            answers_id = answers_id.deleteCharAt(answers_id.length() - 1);
        }

        if(answers_id.length() == 0){
            return;
        }
        AnswersListRequestEntity entity = new AnswersListRequestEntity();
        entity.setPageNum(1);
        // The page size equals the number of ids, so every listed answer fits in one page.
        entity.setPageSize(len);
        entity.setAnswerIds(answers_id.toString());
        entity.setAnswerUserId(MyApplication.getInstance().getNGUserId());

        mDataInterface.answersListsQuery(context, entity, new HttpResponse2(Answers2ListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof Answers2ListResponseEntity) {
                    final Answers2ListResponseEntity responseEntity = (Answers2ListResponseEntity) bean;
                    // The loop variable shadows the item field, which is why the comparison goes
                    // through AnswersListActivity.this.item.
                    for (AnswerInfo item : responseEntity.getContent()) {
                        // The first answer written by the assigned expert sets the "answered"
                        // label, and the loop stops.
                        if (item.getUserId() == AnswersListActivity.this.item.getAnswerUserId()) {
                            tv_to_answer.setText("已回答");
                            tv_to_answer.setTextColor(context.getResources().getColor(R.color.green));
                            break;
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    /**
     * Guests get a login toast. The expert-only rule is checked again at tap time, and otherwise
     * AnswerActivity opens with the question id as the "qid" extra.
     */
    public void BtnAnswerClick(View v) {
        if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            ToastUtil.show(context, "请先登录");
        } else {
            //如果是专家私密提问并且非当前用户
            if (item.getPublicStatus().equals("EXPERT_ONLY") &&
                    (MyApplication.getInstance().getNGUserId() != item.getAnswerUserId())) {
                ll_answer.setEnabled(false);
                ll_answer.setBackgroundColor(context.getResources().getColor(R.color.gray_cb));
                // experName comes from the expert detail response, so the toast names the expert
                // only after that request has filled it.
                ToastUtil.show(context, "此问题仅" + experName + "专家可以回答");
            } else {
                Intent intent = new Intent(context, AnswerActivity.class);
                intent.putExtra("qid", item.getQuestionId());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the list is cleared and reloaded from
        // page 1, so new answers appear.
        page = 1;
        mAdapter.clear();
        getAnswersList(page);
        // A fresh scroll listener replaces the previous one on every resume.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int lastVisibleIdx = firstVisibleItem + visibleItemCount;
                // Loads the next page when the last visible row is within four of the end. With
                // firstVisibleItem 14 and visibleItemCount 4, lastVisibleIdx is 18; with 21 rows
                // (20 answers plus the footer), 18 > 17 triggers page 2.
                if (lastVisibleIdx > totalItemCount - 4 && hasMore == 1 && !isLoading) {
                    getAnswersList(page);
                }
            }
        });
        // Starts page analytics here; onPause ends it, so the two calls stay paired.
        AnalyticsUtil.onPageStart("问题详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtil.onPageEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, matching the register call in onCreate, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A network message of 1 reruns getData, which redraws the header, refetches the expert and
     * reloads the first answer page. A NullPointerException from the message is swallowed.
     */
    public void onEventMainThread(NetworkEventBus msg) {
        try {
            int msg2 = msg.getmMsg();
            if (msg2 == 1) {
                getData();
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * The FirstEventBus message is read and nothing else happens; a NullPointerException is
     * swallowed.
     */
    public void onEventMainThread(FirstEventBus msg) {
        try {
            msg.getmMsg();
        } catch (NullPointerException e) {
        }
    }
}
