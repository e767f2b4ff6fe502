/*
 * Shows the comments of one article in two lists: a header list of ten comments ordered by
 * clickLikeCount sits above a paged list of comments ordered by createTime. The article id arrives
 * as the "article_id" intent extra and is sent with both requests, together with the current user
 * id. initUI builds the lists and asks for the header list and page 1. The scroll listener then
 * asks for later pages, guarded by the isLoading, hasMore and oldPage fields that getData keeps.
 * While the screen is resumed, an UpdateComment event clears and reloads both lists.
 */
package com.ralnora.farmcourses.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.NewsCommentAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.UpdateComment;
import com.ralnora.farmcourses.entity.request.AhlReviewListRequestEntity;
import com.ralnora.farmcourses.entity.response.AhlReviewListResponseEntity;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ShotUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ypy.eventbus.EventBus;

public class CommentsListActivity extends BaseActivity {
    private ListView listHotComment, listNewComment;
    private View headerView;
    private FooterView footerView;
    private NewsCommentAdapter mHotAdapter, mNewAdapter;
    /**
     * isLoading is true while a page request is in flight, so scrolling does not send a second
     * one. hasMore turns false once a page comes back empty, and oldPage is the last page added to
     * mNewAdapter.
     */
    private Boolean isLoading = false;
    private Boolean hasMore = true;
    private int oldPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the write-comment screen; the requests read the same extra from the intent
        // again.
        article_id = getIntent().getIntExtra("article_id", 0);

    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_comments_list);
        // The hot list lives in this header, so it scrolls with the new comments as the first row
        // of listNewComment.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_comment_list, null);
        listHotComment = (ListView) headerView.findViewById(R.id.hot_comment_list);
        listNewComment = (ListView) findViewById(R.id.new_comment_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        View status = findViewById(R.id.status);
        int mStatusBarHeight = 0;
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            mStatusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (mStatusBarHeight > 0) {
            status.getLayoutParams().height = mStatusBarHeight;
        }
        status.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
        footerView = new FooterView(context);
        mHotAdapter = new NewsCommentAdapter(context);
        mNewAdapter = new NewsCommentAdapter(context);
        // Header and footer are added before setAdapter, which ListView requires on platforms
        // older than API 19.
        listNewComment.addHeaderView(headerView);
        listNewComment.addFooterView(footerView);
        listHotComment.setAdapter(mHotAdapter);
        listNewComment.setAdapter(mNewAdapter);
        listNewComment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount counts the header and footer too. With one page of 20 comments it
                // is 22, so first 15 with 4 visible gives 19 > 18 and starts a load.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4) {
                    if (!isLoading) {
                        if (hasMore) {
                            // Asks for the page after the last one added.
                            getData(oldPage + 1);
                        }
                    }
                }
            }
        });
        getHotData();
        getData(1);
    }

    private void getData(final int page) {
        isLoading = true;
        AhlReviewListRequestEntity entity = new AhlReviewListRequestEntity();
        entity.setAppCode("Ngonline");
        entity.setArticleId(getIntent().getIntExtra("article_id", 0));
        entity.setOrderBy("createTime");
        entity.setPageSize(20);
        entity.setPageNum(page);
        entity.setUserId(MyApplication.getInstance().getNGUserId());
        mDataInterface.ahlReviewList2(context, entity, new HttpResponse2(AhlReviewListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof AhlReviewListResponseEntity) {
                    AhlReviewListResponseEntity response = (AhlReviewListResponseEntity) bean;
                    // Page 1 replaces the list; later pages are appended after the rows already
                    // shown.
                    if (page == 1) {
                        mNewAdapter.clear();
                    }
                    mNewAdapter.addAll(response.getContent());
                    // An empty page ends paging and shows the no-more text; a non-empty page keeps
                    // paging open.
                    if (response.getContent().size() == 0) {
                        hasMore = false;
                        footerView.setText(R.string.nothing_more, false);
                    } else {
                        hasMore = true;
                    }
                    isLoading = false;
                    // oldPage moves only on success, so after a failure the next scroll retries
                    // the same page.
                    oldPage = page;
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                LogUtil.e(TAG, error);
                isLoading = false;
            }
        });
    }

    /**
     * Fetches the first ten comments ordered by clickLikeCount and replaces the header list. A
     * failure is only logged and leaves the old rows.
     */
    private void getHotData() {
        AhlReviewListRequestEntity entity = new AhlReviewListRequestEntity();
        entity.setAppCode("Ngonline");
        entity.setArticleId(getIntent().getIntExtra("article_id", 0));
        entity.setOrderBy("clickLikeCount");
        entity.setPageSize(10);
        entity.setPageNum(1);
        entity.setUserId(MyApplication.getInstance().getNGUserId());
        mDataInterface.ahlReviewList2(context, entity, new HttpResponse2(AhlReviewListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof AhlReviewListResponseEntity) {
                    AhlReviewListResponseEntity response = (AhlReviewListResponseEntity) bean;
                    mHotAdapter.clear();
                    mHotAdapter.addAll(response.getContent());
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                LogUtil.d(TAG, error);
            }
        });
    }

    private int article_id;

    public void BtnWriteCommentOnClick(View v) {
        Intent intent = new Intent(context, WriteCommentActivity.class);
        intent.putExtra("article_id", article_id);
        // A screenshot of this screen is stored on the application object before the next screen
        // starts, and overridePendingTransition(0, 0) turns off the transition animation.
        MyApplication.getInstance().setCommentItemBitmap(ShotUtil.myShot(this));
        startActivity(intent);
        overridePendingTransition(0, 0);

    }

    @Override
    protected void onResume() {
        // Registered only between onResume and onPause, so this registration receives no
        // UpdateComment posted while another activity covers this one.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    //更新评论
    public void onEvent(UpdateComment updateComment) {
        // Both adapters are emptied at once, then refilled from page 1; oldPage returns to 1 when
        // that page arrives.
        mHotAdapter.clear();
        mNewAdapter.clear();
        getData(1);
        getHotData();

    }
}
