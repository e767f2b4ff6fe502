/*
 * Shows the logged-in user's questions in a list that loads more pages as the user scrolls. initUI
 * needs findView to have created the list and footer first. It attaches the footer and adapter,
 * requests page 1 and installs a scroll listener. getData asks for one page of 20 items, and its
 * callbacks append rows, advance page and set the footer text. The scroll listener and the
 * callbacks share the fields hasMore and loading, which decide whether another request may start.
 */
package com.ralnora.farmcourses.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.QuestionAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.request.UserQuestionLFavoriteRequestEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;

public class MyQuestionActivity extends BaseActivity {
    private ListView listView;
    private QuestionAdapter mAdapter;
    private FooterView footerView;
    /**
     * 1 while more pages may exist, and 0 once an empty page or a failure ends paging; the scroll
     * listener only loads while it is 1.
     */
    private int hasMore = 1;
    /**
     * Next page number to request; it starts at 1 and grows only after a successful response has
     * been appended.
     */
    private int page = 1;
    /**
     * True while a page request is pending, so the scroll listener does not request it again.
     */
    private boolean loading = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_my_activity);
        listView = (ListView) findViewById(R.id.list_my_question);
        footerView = new FooterView(context);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initUI() {
        // 状态栏处理
        int statusBarHeight = 0;
        View statusView = findViewById(R.id.status);
        // The status bar height is measured only from KitKat on; on older versions the placeholder
        // keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        int padding = ValueUtil.dp2px(8, context);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setBackgroundResource(R.color.white);
        // The footer is added before setAdapter, which ListView requires on versions before
        // KitKat.
        listView.addFooterView(footerView);
        mAdapter = new QuestionAdapter(context);
        listView.setAdapter(mAdapter);
        mAdapter.clear(); //每次重新加载，都先清空之前的数据
        getData(page);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //上方已经滑出的项 + 一屏显示的项 + 4个项
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && hasMore == 1 && !loading) {
                    // With 20 rows plus the footer, totalItemCount is 21, so firstVisibleItem 10
                    // with 8 visible gives 18 > 17 and requests the next page, unless paging has
                    // ended or a request is pending.
                    getData(page);
                }
            }
        });
    }


    /**
     * The final parameter, not the field, decides in onSuccess whether the list is replaced,
     * because the field may have moved on by the time the response arrives.
     */
    private void getData(final int page) {
        this.page = page;
        loading = true;
        UserQuestionLFavoriteRequestEntity entity = new UserQuestionLFavoriteRequestEntity();
        entity.setUserId(MyApplication.getInstance().getNGUserId());
        entity.setPageNum(page);
        entity.setPageSize(20);
        mDataInterface.userQuestionFavoriteList(context, entity, new HttpResponse2(AskQuestionListResponseEntity.class) {

            @Override
            public void onSuccess(Object bean) {
                // loading is cleared before the type check, so a response of another type leaves
                // page unchanged and lets scrolling request the same page again.
                loading = false;
                if (bean instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity responseEntity = (AskQuestionListResponseEntity) bean;
                    if (page == 1) {
                        mAdapter.clear(); //刷新前先把数据清空
                        hasMore = 1; //默认还有更多
                    }
                    // For example, page 3 arriving with zero items sets hasMore to 0, and the
                    // footer then shows the nothing-more text.
                    if (responseEntity.getContent().size() == 0) { //没有拉取到数据
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }
                    mAdapter.addAll(responseEntity.getContent());
                    // Uses the outer field because the parameter page shadows it; the next page is
                    // selected only after rows were added.
                    MyQuestionActivity.this.page++;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                loading = false;
                if (statusCode == 109) { // 没有更多了，就设置hasMore = 0
                    hasMore = 0;
                }
                // The end-of-list text appears only when rows already exist. A 109 on an empty
                // list, or any other code, takes the error branch, which also stops paging so
                // scrolling does not retry.
                if (statusCode == 109 && mAdapter.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    ToastUtil.debug(context, "error" + statusCode + ":" + errorMsg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }
            }
        });
    }
}
