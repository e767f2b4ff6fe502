/*
 * Shows one expert's profile as a list header and, below it, a paged list of reviews of that
 * expert, with buttons to ask the expert a question or open a rating screen. initUI fills the
 * header from one of two sources picked by the fromOf extra. onClick and getData then read the
 * expert id from whichever of item and item2 that source filled. No explicit first request is
 * made: setting the scroll listener makes ListView call onScroll at once, and with only header and
 * footer in the list that call asks for page 1. From then on, getData, page, isLoading and hasMore
 * work as a scroll-driven pager, with each good response moving page forward by one.
 */
package com.ralnora.farmnews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.adapter.ExpertCommentAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.AnswerInfo;
import com.ralnora.farmnews.entity.entity.Expert;
import com.ralnora.farmnews.entity.request.ExpertReviewListRequestEntity;
import com.ralnora.farmnews.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmnews.entity.response.ExpertReviewListResponseEntity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.ExpertDetailHeaderView;
import com.ralnora.farmnews.widget.FooterView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExpertDetailActivity extends BaseActivity {
    private ListView listView;
    ExpertCommentAdapter mAdapter;
    FooterView footerView;
    private ExpertDetailHeaderView headerView;
    private Toolbar toolbar;
    private TextView userName, expertCategory, background, expertise, answersNum,
            praise_degree;
    private ImageView headImg;
    private TextView tv_to_praise;
    private View askToExpert;
    /**
     * Filled only on the fromExpertAdapter path.
     */
    AskExpertListResponseEntity.ContentEntity item;
    /**
     * Filled only on the from_question_detail path, from the AnswerInfo that MyApplication holds.
     */
    AnswerInfo item2;
    int hasMore = 1;
    int page = 1;
    Boolean isLoading = false;

    public static void startActivity(Context context, Expert item) {
        Intent intent = new Intent(context, ExpertDetailActivity.class);
        intent.putExtra("Expert", item);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_expert_detail);
        // These fields live in headerView, so they are looked up on it; the toolbar, the ask
        // button and the list come from the activity layout.
        headerView = new ExpertDetailHeaderView(mContext);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        userName = (TextView) headerView.findViewById(R.id.tv_user_name);
        expertCategory = (TextView) headerView.findViewById(R.id.tv_expert_category);
        headImg = (ImageView) headerView.findViewById(R.id.head_img);
        tv_to_praise = (TextView) headerView.findViewById(R.id.tv_to_praise);
        expertise = (TextView) headerView.findViewById(R.id.expertise_and_introduction);
        praise_degree = (TextView) headerView.findViewById(R.id.praise_degree);
        background = (TextView) headerView.findViewById(R.id.expert_background);
        answersNum = (TextView) headerView.findViewById(R.id.answers_num);
        askToExpert = findViewById(R.id.ask_to_expert);
        listView = (ListView) findViewById(R.id.list_view);
        // Created here but padded, coloured and added to the list in initUI.
        footerView = new FooterView(mContext);

    }

    @Override
    protected void initListener() {
        askToExpert.setOnClickListener(this);
        tv_to_praise.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        // The "fromOf" extra picks the data source. "fromExpertAdapter" reads the parcelable
        // "item" extra. "from_question_detail" reads the AnswerInfo held by MyApplication. Any
        // other or no value (startActivity puts none) leaves the header unfilled and both item
        // and item2 null.
        if ("fromExpertAdapter".equals(getIntent().getExtras().getString("fromOf"))) {
            item = getIntent().getExtras().getParcelable("item");
            userName.setText(item.getExpertName());
            ImageLoader.getInstance().displayImage(item.getUserInfo().getAvatarUrl(), headImg);
            expertise.setText(item.getExpertDescriptionMap().getINTRODUCE());
            background.setText(item.getExpertDescriptionMap().getBACKGROUND());
            answersNum.setText(item.getExpertPerformanceMap().getQUESTION_QUANTITY());
            // Experts get no ask button; this check runs only on the fromExpertAdapter path.
            if (MyApplication.getInstance().isExpert()) {
                askToExpert.setVisibility(View.GONE);
            }
            // An empty value, the text "null" and "0" all show as 5 stars; any other value is
            // shown with the 星 suffix, so "4" shows 4星.
            if (TextUtils.isEmpty(item.getExpertPerformanceMap().getEXPERT_RATING()) || item.getExpertPerformanceMap().getEXPERT_RATING().equals("null") || item.getExpertPerformanceMap().getEXPERT_RATING().equals("0")) {
                praise_degree.setText("5星");
            } else {
                praise_degree.setText(item.getExpertPerformanceMap().getEXPERT_RATING() + "星");
            }

            // Only the first subject name is used for the category line, as that name plus 专家; an
            // empty list leaves the line as laid out.
            if (item.getSubjectNames().size() > 0) {
                expertCategory.setText(item.getSubjectNames().get(0) + "专家");
            }

        } else if ("from_question_detail".equals(getIntent().getExtras().getString("fromOf"))) {
            item2 = MyApplication.getInstance().getAnswerInfo();
            userName.setText(item2.getExpertInfo().getExpertName());
            ImageLoader.getInstance().displayImage(item2.getUserInfo().getAvatarUrl(), headImg);
            expertise.setText(item2.getExpertInfo().getExpertDescriptionMap().get("INTRODUCE"));
            background.setText(item2.getExpertInfo().getExpertDescriptionMap().get("BACKGROUND"));
            answersNum.setText(item2.getExpertInfo().getExpertPerformanceMap().get("QUESTION_QUANTITY"));
            // On this path the rating is shown as it comes, with no 5-star fallback, so a null map
            // value turns into null星 through string concatenation.
            praise_degree.setText(item2.getExpertInfo().getExpertPerformanceMap().get("EXPERT_RATING") + "星");
            if (item2.getExpertInfo().getSubjectNames().size() > 0) {
                expertCategory.setText(item2.getExpertInfo().getSubjectNames().get(0) + "专家");
            }
        }


        // Header and footer are added before setAdapter; on Android versions before 4.4, ListView
        // throws if a header is added after an adapter is set.
        listView.addHeaderView(headerView);
        int pandding = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(pandding, pandding, pandding, pandding);
        footerView.setBackgroundResource(R.color.white);
        listView.addFooterView(footerView);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mAdapter = new ExpertCommentAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes header and footer: with 20 reviews (22 rows) and rows 12
                // to 19 visible, 12 + 8 = 20 > 18 asks for the next page.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading && hasMore == 1) {
                    getData(page);
                }
            }
        });
    }

    public void getData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics timing under this page name; onPause ends it before calling
        // super.onPause.
        AnalyticsUtil.onPageStart("专家详情");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    /**
     * item is set only when fromOf is "fromExpertAdapter"; from a question detail the expert comes
     * from item2.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ask_to_expert:
                QuestionPublishActivity.startActivity(mContext, item);
                break;
            case R.id.tv_to_praise:
                Intent intent = new Intent(mContext, ExpertToPraiseActivity.class);
                // Falls back to item2's id when item is null, which is the from_question_detail
                // case.
                intent.putExtra("expertId", item == null ? item2.getExpertId() : item.getExpertId());
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Requests 20 reviews of the expert for the given page; isLoading stays true until the
     * callback answers.
     */
    final void getData(final int page) {
        isLoading = true;
        this.page = page;

        ExpertReviewListRequestEntity requestEntity = new ExpertReviewListRequestEntity();

        requestEntity.setPageNum(page);
        requestEntity.setPageSize(20);
        // The expert id comes from the same source initUI used; for any other fromOf value, no id
        // is set on the request.
        if ("fromExpertAdapter".equals(getIntent().getExtras().getString("fromOf"))) {
            requestEntity.setExpertId(item.getExpertId());
        } else if ("from_question_detail".equals(getIntent().getExtras().getString("fromOf"))) {
            requestEntity.setExpertId(item2.getExpertId());
        }

        mDataInterface.expertReviewList(mContext, requestEntity, new HttpResponse2(ExpertReviewListResponseEntity.class) {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof ExpertReviewListResponseEntity) {
                    ExpertReviewListResponseEntity responseEntity = (ExpertReviewListResponseEntity) o;
                    // Page 1 clears the list and reopens paging.
                    if (page == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }
                    // 是否有更多的数据
                    if (responseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        // Checked before addAll. An empty first page shows the no-reviews text,
                        // while an empty later page after earlier reviews shows the nothing-more
                        // text.
                        if (mAdapter.getCount() == 0) {
                            footerView.setText(R.string.nothing_review, false);
                        } else {
                            footerView.setText(R.string.nothing_more, false);

                        }
                    }
                    mAdapter.addAll(responseEntity.getContent());
                    ExpertDetailActivity.this.page++;
                }
                isLoading = false;
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Only the loading flag is cleared; hasMore and page stay as they were, so the
                // next qualifying scroll asks for the same page again.
                isLoading = false;
            }
        });
    }
}
