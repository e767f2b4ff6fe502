/*
 * Shows an expert's profile as a list header, with that expert's reviews loading below it page by
 * page. The header is filled either from the parcelable "item" extra or from the AnswerInfo held
 * by MyApplication, depending on the "fromOf" extra. Whichever of item and item2 is set also
 * supplies the expert id for review requests and the ids passed on by clicks. The scroll listener
 * drives getData(int), whose callbacks update the adapter, footer, hasMore, page and isLoading.
 * The toolbar's back button goes through onBackPressed. Header clicks open the question publish
 * screen, the expert's answer list or the praise screen.
 */
package com.ralnora.farmcourses.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.ExpertCommentAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AnswerInfo;
import com.ralnora.farmcourses.entity.entity.Expert;
import com.ralnora.farmcourses.entity.request.ExpertReviewListRequestEntity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmcourses.entity.response.ExpertReviewListResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.ExpertDetailHeaderView;
import com.ralnora.farmcourses.widget.FooterView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExpertDetailActivity extends BaseActivity {
    private ListView listView;
    private Toolbar toolbar;
    private View askToExpert;
    private ExpertDetailHeaderView headerView;
    private TextView userName;
    private TextView expertCategory;//专家对应的类别
    private ImageView headImg;
    private TextView tv_to_praise;//去评优
    private TextView expertise;    //专家擅长与简介
    private TextView praise_degree;//赞同程度
    private TextView background;  //背景
    private TextView answersNum;  //回答数
    private ExpertCommentAdapter mAdapter;
    private FooterView footerView;
    private int hasMore = 1;//0，没有更多了。1，还有没加载的
    /**
     * Next page to request. getData stores the page it asks for, and a successful callback
     * increments it. The scroll listener therefore passes page unchanged, where the answer list
     * adds 1.
     */
    private int page=1;
    private Boolean isLoading=false;

    /**
     * Set only for the "fromExpertAdapter" source. onClick treats null here as the signal to use
     * item2.
     */
    AskExpertListResponseEntity.ContentEntity item;

    //来源是问题详情页时，专家信息取自答案实体类
    AnswerInfo item2;

    /**
     * Puts the expert under "Expert", a key initUI never reads. Because that extra exists,
     * getExtras() in initUI is non-null.
     */
    public static void startActivity(Context mContext, Expert expert) {
        Intent intent = new Intent(mContext, ExpertDetailActivity.class);
        intent.putExtra("Expert", expert);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_expert_detail);
        // The header is inflated as its own view, so its text and image views are looked up in it
        // rather than in the activity layout.
        headerView = new ExpertDetailHeaderView(context);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        userName = (TextView) headerView.findViewById(R.id.tv_user_name);
        expertCategory = (TextView) headerView.findViewById(R.id.tv_expert_category);
        headImg = (ImageView) headerView.findViewById(R.id.head_img);
        tv_to_praise = (TextView) headerView.findViewById(R.id.tv_to_praise);
        expertise =(TextView) headerView.findViewById(R.id.expertise_and_introduction);
        praise_degree = (TextView) headerView.findViewById(R.id.praise_degree);
        background = (TextView) headerView.findViewById(R.id.expert_background);
        answersNum  = (TextView) headerView.findViewById(R.id.answers_num);

        askToExpert = findViewById(R.id.ask_to_expert);
        listView = (ListView) findViewById(R.id.refresh_view);
        footerView = new FooterView(context);

    }

    @Override
    protected void initListener() {
        // BaseActivity can be passed here as a listener, so every one of these clicks lands in
        // onClick below.
        askToExpert.setOnClickListener(this);
        tv_to_praise.setOnClickListener(this);
        headerView.findViewById(R.id.llayout_answered).setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        int statusBarHeight = 0;//状态栏高度
        View statusView = findViewById(R.id.status);
        // 获得状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams lp = statusView.getLayoutParams();

            lp.height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
        // Any other or no "fromOf" value (startActivity puts none) leaves both item and item2 null
        // and the header unfilled.
        if ("fromExpertAdapter".equals(getIntent().getExtras().getString("fromOf"))){ //区分来源
            item = getIntent().getExtras().getParcelable("item");
            userName.setText(item.getExpertName());//专家名字
            if(item.getUserInfo()!=null) {
                ImageLoader.getInstance().displayImage(item.getUserInfo().getAvatarUrl(), headImg);  //头像
            }
            expertise.setText(item.getExpertDescriptionMap().getINTRODUCE());//简介
            background.setText(item.getExpertDescriptionMap().getBACKGROUND());//专业背景
            answersNum.setText(item.getExpertPerformanceMap().getQUESTION_QUANTITY());//回答问题的数量
            //评分为空、"null"或"0"时显示5星
            if(TextUtils.isEmpty(item.getExpertPerformanceMap().getEXPERT_RATING())|| item.getExpertPerformanceMap().getEXPERT_RATING().equals("null") || item.getExpertPerformanceMap().getEXPERT_RATING().equals("0")){
                praise_degree.setText("5星");
            }else{
                // A rating such as "4" is shown as "4星". Empty, "null" and "0" all fall to the
                // 5-star branch above.
                praise_degree.setText(item.getExpertPerformanceMap().getEXPERT_RATING()+"星");    //赞同程度，星数
            }
            // Only the first subject name is shown. An empty list leaves the layout's default
            // text.
            if(item.getSubjectNames().size() > 0){
                expertCategory.setText(item.getSubjectNames().get(0)+"专家");  //专家所属的学科
            }
        } else if ("from_question_detail".equals(getIntent().getExtras().getString("fromOf"))){  //若来源是，问题详情页
            // Only holds the expert if the caller stored this AnswerInfo in the application before
            // starting the screen.
            item2 = MyApplication.getInstance().getAnswerInfo(); //这里只能使用答案实体类
            userName.setText(item2.getExpertInfo().getExpertName());//专家名字
            ImageLoader.getInstance().displayImage(item2.getUserInfo().getAvatarUrl(), headImg);  //头像
            expertise.setText(item2.getExpertInfo().getExpertDescriptionMap().get("INTRODUCE"));//简介
            background.setText(item2.getExpertInfo().getExpertDescriptionMap().get("BACKGROUND"));//专业背景
            answersNum.setText(item2.getExpertInfo().getExpertPerformanceMap().get("QUESTION_QUANTITY"));//回答问题的数量
            // String.valueOf turns a missing map value into "null", which the check below catches.
            // A stored 0 becomes "0" and also shows 5 stars.
            String rating2 = String.valueOf(item2.getExpertInfo().getExpertPerformanceMap().get("EXPERT_RATING"));
            //评分为空、"null"或"0"时显示5星
            if(TextUtils.isEmpty(rating2) || rating2.equals("null") || rating2.equals("0")){
                praise_degree.setText("5星");
            }else{
                praise_degree.setText(rating2+"星");    //赞同程度，星数
            }
            if(item2.getExpertInfo().getSubjectNames().size() > 0){
                expertCategory.setText(item2.getExpertInfo().getSubjectNames().get(0)+"专家");  //专家所属的学科
            }
        }

        // Header and footer are added before setAdapter. ListView before KitKat throws if a header
        // is added after an adapter is set.
        listView.addHeaderView(headerView);
        final int footerViewPadding=ValueUtil.dp2px(8,context);
        footerView.setPadding(footerViewPadding, footerViewPadding, footerViewPadding, footerViewPadding);
        footerView.setBackgroundResource(R.color.white);
        listView.addFooterView(footerView);
        setSupportActionBar(toolbar);//设置toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter starts empty. The scroll listener's first callback performs the initial
        // load.
        mAdapter = new ExpertCommentAdapter(context);
        listView.setAdapter(mAdapter);


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Same four-row threshold as the answer list. totalItemCount counts the header and
                // footer, so with no reviews the total is 2, and the condition becomes first +
                // visible > -2, which starts loading page 1.
                if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 4) && !isLoading && hasMore == 1) {
                    //判断是否有更多,如果有加载下一页数据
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
        AnalyticsUtil.onPageStart("专家详情");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ask_to_expert:
                // Only item is passed here, never item2.
                QuestionPublishActivity.startActivity(context, item);
                break;
            case R.id.llayout_answered:
                Intent in = new Intent(context, ExpertAnswerListActivity.class);
                if (item==null){
                    // The id is turned into a string by concatenation, e.g. 42 becomes "42".
                    // ExpertAnswerListActivity parses it back with Integer.parseInt.
                    in.putExtra("expert_user_id", ""+item2.getUserId());
                }else{
                    in.putExtra("expert_user_id", ""+item.getUserId());
                }
                startActivity(in);
                break;
            case R.id.tv_to_praise:
                //跳转到去评优页面
                Intent intent = new Intent(context , ExpertToPraiseActivity.class);
                if (item==null){
                    intent.putExtra("expertId", item2.getExpertId());
                }else{
                    intent.putExtra("expertId", item.getExpertId());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Stores the requested page before sending, so a failed request leaves page pointing at that
     * same page, which the next scroll retries.
     */
    private void getData(final int page) {
        isLoading=true;
        this.page=page;

        ExpertReviewListRequestEntity entity = new ExpertReviewListRequestEntity();
        entity.setPageNum(page);//页码
        entity.setPageSize(20);
        // The expert id comes from whichever source filled the header. With neither source, no
        // expert id is set on the request.
        if ("fromExpertAdapter".equals(getIntent().getExtras().getString("fromOf"))){ //区分来源 获取他们公共的 expertID
            entity.setExpertId(item.getExpertId());
        } else if ("from_question_detail".equals(getIntent().getExtras().getString("fromOf"))) {
            entity.setExpertId(item2.getExpertId());
        }
        mDataInterface.expertReviewList(context, entity, new HttpResponse2(ExpertReviewListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof ExpertReviewListResponseEntity) {
                    ExpertReviewListResponseEntity responseEntity = (ExpertReviewListResponseEntity) bean;

                    if (page == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }
                    // Only an empty page ends paging. With 25 reviews, page 2 returns 5 and
                    // hasMore stays 1, and page 3 returns 0 and sets it to 0.
                    if (responseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }

                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        // This check runs before addAll, so the count reflects earlier pages. An
                        // empty first page shows "暂无评论", and an empty later page shows the
                        // nothing-more text.
                        if(mAdapter.getCount()==0) {
                            footerView.setText("暂无评论", false);
                        }else {
                            footerView.setText(R.string.nothing_more, false);
                        }
                    }

                    mAdapter.addAll(responseEntity.getContent());
                    // Incremented only for a response of the expected type, so page moves forward
                    // once per applied page.
                    ExpertDetailActivity.this.page++;

                }
                // onFailure resets this flag too.
                isLoading=false;
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // hasMore and page are left unchanged, so the next scroll near the end requests
                // the same page again.
                isLoading=false;
            }
        });
    }

}
