/*
 * Shows the signed-in user's messages in a paged list that loads more as the user scrolls near its
 * end. initUI sets up the toolbar, a footer status view and the adapter, then requests page 1. The
 * scroll listener asks for the next page only while no request is running and hasMore is 1.
 * getData requests ten items at a time, and its callbacks append the results and update hasMore,
 * isLoading, page and the footer text. findView must run before the other hooks, because they use
 * the views it looks up.
 */
package com.ralnora.farmcourses.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.MessageListAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.request.MessageListRequestEntity;
import com.ralnora.farmcourses.entity.response.UserMessageListResponseEntity;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;

public class MessageActivity extends BaseActivity {
    private Toolbar mToolbar;
    private ListView messageListView;
    private MessageListAdapter mAdapterMessage;
    /**
     * Last page successfully handled. Scroll loading asks for page + 1, and this field changes
     * only inside the success callback.
     */
    private int page = 1;
    private FooterView footerView;
    /**
     * True while a request is out, so repeated scroll events don't send duplicate requests.
     */
    private Boolean isLoading = false;
    /**
     * A value of 1 means more pages may exist. It starts at 0, so scroll loading stays off until
     * page 1 has loaded.
     */
    private int hasMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_message);
        messageListView = (ListView) findViewById(R.id.list_message);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void initListener() {
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status_view);
        int statusBarHeight=0;
        // The status bar height is read only on KitKat and later; when it stays 0 the placeholder
        // keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(MessageActivity.this);
        }
        if (statusBarHeight > 0){
            statusView.getLayoutParams().height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
        mToolbar.setTitle("消息");
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.icon_back_24);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        footerView = new FooterView(context);
        int padding = ValueUtil.dp2px(8, context);
        footerView.setPadding(padding, padding, padding, padding);
        mAdapterMessage = new MessageListAdapter(context);
        messageListView.setAdapter(mAdapterMessage);
        // The footer is the list's status line, showing the loading, end-of-list, empty and
        // failure text set by getData's callbacks.
        messageListView.addFooterView(footerView);

        messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads when the visible range comes within four rows of the end. For example, 12
                // rows in total with the first visible at 5 and 4 visible gives 9 > 8, so a load
                // starts.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4) {
                    if (!isLoading && hasMore == 1) {
                        getData(page + 1);
                    }
                }
            }
        });

        // Page 1 is requested here; on success it clears the list and turns on further paging.
        getData(1);
    }

    private void getData(final int page) {
        isLoading = true;
        footerView.setText(R.string.loading, true);
        MessageListRequestEntity requestEntity = new MessageListRequestEntity();
        requestEntity.setUserId(MyApplication.getInstance().getNGUserId());
        requestEntity.setAppCode("ASK");
        requestEntity.setPageNum(page);
        requestEntity.setPageSize(10);
        // The callback parses into UserMessageListResponseEntity; other result types are ignored
        // by onSuccess.
        mDataInterface.userMessageList(context, requestEntity, new HttpResponse2(UserMessageListResponseEntity.class) {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof UserMessageListResponseEntity) {
                    // A page-1 result replaces the list rather than adding to it, and resets
                    // hasMore to 1.
                    if (page == 1) {
                        mAdapterMessage.clear();
                        hasMore = 1;
                    }
                    UserMessageListResponseEntity userMessageListResponseEntity = (UserMessageListResponseEntity) object;
                    if (userMessageListResponseEntity.getContent() != null && userMessageListResponseEntity.getContent().size() > 0) {
                        mAdapterMessage.addAll(userMessageListResponseEntity.getContent());
                    }
                    // An empty page ends paging, while a null content list leaves hasMore as it
                    // was.
                    if (userMessageListResponseEntity.getContent() != null && userMessageListResponseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0 && mAdapterMessage.getCount() != 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }
                    // An empty adapter overrides the footer text chosen above with the no-messages
                    // text.
                    if (mAdapterMessage.getCount() == 0){
                        footerView.setText("暂无消息",false);
                    }
                    isLoading = false;
                    // Recording the page here means the next scroll load asks for the page after
                    // this one.
                    MessageActivity.this.page = page;
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // Code 109 means no further data. With items already shown it only changes the
                // footer to the end text; otherwise it falls through to the failure text. Every
                // failure path leaves hasMore at 0, so scrolling stops fetching.
                if (errorNo == 109) {
                    hasMore = 0;
                }
                if (errorNo == 109 && mAdapterMessage.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    ToastUtil.debug(context, "error" + errorNo + ":" + errorMsg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }
                isLoading = false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar arrow both return RESULT_OK with an empty intent, so the caller
        // gets the same result either way.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
