/*
 * Shows a paged list of experts ordered by the HOTTEST key and hands the one the user taps back to
 * the calling activity as its result. initUI sets up the footer and adapter and asks for page 1.
 * After that, the scroll listener asks for each further page once the user nears the end of the
 * list. getData and its callback share the page, isLoading and hasMore fields. isLoading blocks
 * overlapping requests, hasMore stops paging once a page comes back empty or a request fails, and
 * page moves forward by one on each good response.
 */
package com.ralnora.farmnews.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.adapter.ExpertAdapter;
import com.ralnora.farmnews.entity.request.AskExpertListRequestEntity;
import com.ralnora.farmnews.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.FooterView;

public class ExpertActivity extends BaseActivity {
    private ListView listView;
    ExpertAdapter mAdapter;
    FooterView footerView;
    Boolean isLoading = false;
    /**
     * 1 while more pages may exist and 0 once paging has stopped; only a page-1 response sets it
     * back to 1.
     */
    int hasMore = 1;
    /**
     * Next page number to request; getData stores the page it asks for here and the success
     * callback then adds one.
     */
    int page = 1;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_expert);
        listView = (ListView) findViewById(R.id.list_view);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);
        mAdapter = new ExpertAdapter(mContext, false);
        footerView.setText(R.string.loading, true);

        int pandding = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(pandding, pandding, pandding, pandding);
        listView.addFooterView(footerView);
        listView.setAdapter(mAdapter);
        // Asked before the scroll listener is set: setting it calls onScroll at once, which would
        // otherwise ask for page 1 a second time.
        getData(page);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount counts the footer too: with 20 experts plus the footer (21 rows)
                // and rows 10 to 17 showing, 10 + 8 = 18 > 17, so the next page is asked for.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading && hasMore == 1) {
                    getData(page);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits right after the last expert, at position getCount(), so tapping
                // it returns and leaves the screen open.
                if (position >= mAdapter.getCount()) {
                    return;
                }
                Intent intent = new Intent();
                // The item is cast to Parcelable so it can travel in the result Intent under the
                // data key.
                intent.putExtra("data", (Parcelable) mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Sends one request for 20 experts on the given page; the callback runs later, so isLoading
     * stays true until it answers.
     */
    final void getData(final int page) {
        isLoading = true;
        this.page = page;

        AskExpertListRequestEntity requestEntity = new AskExpertListRequestEntity();

        requestEntity.setPageNum(page);
        requestEntity.setPageSize(20);
        requestEntity.setOrderBy("HOTTEST");
        mDataInterface.askExpertList(mContext, requestEntity, new HttpResponse2(AskExpertListResponseEntity.class) {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof AskExpertListResponseEntity) {
                    AskExpertListResponseEntity responseEntity = (AskExpertListResponseEntity) o;
                    // A page-1 response replaces the list instead of adding to it, and reopens
                    // paging.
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
                        footerView.setText(R.string.nothing_more, false);
                    }
                    // Added after the footer text is set, so an empty page adds no rows and only
                    // switches the footer to the nothing-more text.
                    mAdapter.addAll(responseEntity.getContent());
                    ExpertActivity.this.page++;
                }
                isLoading = false;
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToastUtil.debug(mContext, "error" + errorNo + ":" + strMsg);
                isLoading = false;
                // Any failure stops paging. errorNo 109 gets the nothing-more text and every other
                // code a failure message, both shown with the false flag used for the end of the
                // list.
                hasMore = 0;
                if (errorNo == 109) {
                    footerView.setText(R.string.nothing_more, false);
                } else {
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                }
            }
        });
    }
}
