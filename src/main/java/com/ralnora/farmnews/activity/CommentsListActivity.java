/*
 * Shows the comments on one article in two lists. Up to ten hot comments, ordered by like count,
 * sit in a list inside the header, and the newest comments appear below, twenty per page. Both
 * lists are filled by ahlReviewList2 requests that differ only in sort field, page size and page
 * number. Scrolling near the end asks for page oldPage + 1, but only while no request is pending
 * and the last page was not empty. An UpdateComment event empties both lists and reloads their
 * first pages.
 */
package com.ralnora.farmnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.adapter.NewsCommentAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.UpdateComment;
import com.ralnora.farmnews.entity.request.AhlReviewListRequestEntity;
import com.ralnora.farmnews.entity.response.AhlReviewListResponseEntity;
import com.ralnora.farmnews.util.LogUtil;
import com.ralnora.farmnews.util.ShotUtil;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.FooterView;
import com.ypy.eventbus.c;

public class CommentsListActivity extends BaseActivity {

    private View headerView;
    private ListView listHotComment;
    private ListView listNewComment;
    NewsCommentAdapter mHotAdapter;
    NewsCommentAdapter mNewAdapter;
    /**
     * Set by getData when it sends a request and cleared by its reply, so scrolling does not start
     * a second request meanwhile.
     */
    Boolean isLoading = false;
    Boolean hasMore = true;
    /**
     * The last page that loaded successfully. It is 0 before any load, so the first scroll request
     * would ask for page 1.
     */
    int oldPage = 0;

    FooterView footerView;


    private int article_id;//文章id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the write-comment screen, and 0 when the extra is absent. The requests read the
        // same extra from the intent again.
        article_id = getIntent().getIntExtra("article_id",0);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_comments_list);
        // Inflated without a parent so it can become a header row of the new-comments list. The
        // hot list lives inside it, so it is looked up through headerView.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_comment_list, null);
        listHotComment = (ListView) headerView.findViewById(R.id.hot_comment_list);
        listNewComment = (ListView) findViewById(R.id.new_comment_list);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        footerView = new FooterView(mContext);
        mHotAdapter = new NewsCommentAdapter(mContext);
        mNewAdapter = new NewsCommentAdapter(mContext);

        // Header and footer are added before setAdapter, which older Android versions require.
        // This relies on findView having already set both lists.
        listNewComment.addHeaderView(headerView);
        listNewComment.addFooterView(footerView);
        listHotComment.setAdapter(mHotAdapter);
        listNewComment.setAdapter(mNewAdapter);

        listNewComment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the header and footer rows. With first 10, visible 8 and
                // total 21, 18 > 17, so the next page loads once fewer than four rows remain below
                // the screen.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4) {
                    if (!isLoading && hasMore) {
                        final int page = oldPage + 1;
                        getData(page);
                    }
                }

            }
        });
        getHotData();
        getData(1);
    }

    final void getData(final int page) {
        isLoading = true;
        AhlReviewListRequestEntity entity = new AhlReviewListRequestEntity();
        entity.setAppCode("ngonline");
        entity.setArticleId(getIntent().getIntExtra("article_id", 0));
        entity.setOrderBy("createTime");
        entity.setPageSize(20);
        entity.setPageNum(page);
        mDataInterface.ahlReviewList2(mContext, entity, new HttpResponse2(AhlReviewListResponseEntity.class) {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof AhlReviewListResponseEntity) {
                    AhlReviewListResponseEntity entity = (AhlReviewListResponseEntity) response;
                    if (page == 1) {
                        mNewAdapter.clear();
                    }
                    mNewAdapter.addAll(entity.getContent());
                    // An empty page ends paging and shows the no-more text in the footer. A
                    // non-empty page keeps paging open.
                    if (entity.getContent().size() == 0) {
                        hasMore = false;
                        footerView.setText(R.string.nothing_more, false);
                    } else {
                        hasMore = true;
                    }
                    isLoading = false;
                    // oldPage advances only here, so after a failure the next scroll asks for the
                    // same page again.
                    oldPage = page;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e(TAG, msg);
                isLoading = false;
            }
        });
    }

    private void getHotData() {
        AhlReviewListRequestEntity entity = new AhlReviewListRequestEntity();
        entity.setAppCode("ngonline");
        entity.setArticleId(getIntent().getIntExtra("article_id", 0));
        entity.setOrderBy("clickLikeCount");
        entity.setPageSize(10);
        entity.setPageNum(1);
        mDataInterface.ahlReviewList2(mContext, entity, new HttpResponse2(AhlReviewListResponseEntity.class) {

            @Override
            public void onSuccess(Object response) {
                if (response instanceof AhlReviewListResponseEntity) {
                    AhlReviewListResponseEntity entity = (AhlReviewListResponseEntity) response;
                    // Only one page of hot comments is ever requested, so each reply replaces the
                    // whole list.
                    mHotAdapter.clear();
                    mHotAdapter.addAll(entity.getContent());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d(TAG, msg);
            }
        });
    }


    /**
     * 跳转写评论界面
     *
     * @param view
     */
    public void BtnWriteCommentOnClick(View view) {
        // A user id of 0 or less counts as not logged in, and only a toast is shown.
        if (MyApplication.getInstance().getUserId() <= 0) {
            ToastUtil.debug(mContext, "请先登录");
        } else {
            Intent intent = new Intent(mContext, WriteCommentActivity.class);
            intent.putExtra("article_id",article_id);
            // The bitmap from ShotUtil.myShot is stored on the application before the next screen
            // starts. overridePendingTransition(0, 0) turns off the switch animation.
            MyApplication.getInstance().setCommentItemBitmap(ShotUtil.myShot(this));
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

    }

    @Override
    protected void onResume() {
        c.a().a(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        c.a().d(this);
        super.onPause();
    }

    public void onEvent(UpdateComment event){
        // Clears both lists, then reloads page 1 of new comments and the hot list. getData runs
        // here even if a page request is already pending.
        mHotAdapter.clear();
        mNewAdapter.clear();
        getData(1);
        getHotData();
    }
}
