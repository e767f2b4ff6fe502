/*
 * Shows a paged list of experts ordered by HOTTEST and hands the tapped one back to the caller.
 * getData asks for 20 experts per page, and the page field holds the next page to ask for.
 * isLoading and hasMore (1 or 0) keep the scroll listener from sending overlapping requests or
 * asking past the end. A tap puts the chosen expert into the "data" extra, sets RESULT_OK and
 * finishes.
 */
package com.ralnora.farmcourses.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.ExpertAdapter;
import com.ralnora.farmcourses.entity.request.AskExpertListRequestEntity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;

public class ExpertActivity extends BaseActivity {
    private ListView listView;
    private ExpertAdapter mAdapter;
    private Boolean isLoading = false;
    private FooterView footerView;
    /**
     * 1 while further pages may exist, 0 after an empty page or any failure.
     */
    private int hasMore = 1;
    private int page = 1;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_expert);
        listView = (ListView) findViewById(R.id.refresh_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        View status = findViewById(R.id.status);
        int mStatusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (mStatusBarHeight > 0) {
            status.getLayoutParams().height = mStatusBarHeight;
        }
        status.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        footerView = new FooterView(context);
        footerView.setBackgroundResource(R.color.white);
        mAdapter = new ExpertAdapter(context, false);
        footerView.setText(R.string.loading, true);
        // Converts 8 dp to pixels for this screen's density, used as equal padding on all four
        // sides.
        int dp = ValueUtil.dp2px(8, context);
        footerView.setPadding(dp, dp, dp, dp);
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
                // totalItemCount includes the footer. With 20 experts it is 21, so first 14 with 4
                // visible gives 18 > 17 and starts a load.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4) {
                    if (!isLoading) {
                        if (hasMore == 1) {
                            // page already points to the next page here, because each successful
                            // load increments it.
                            getData(page);
                        }
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits at position getCount(), after the last expert, so taps on it are
                // ignored.
                if (position >= mAdapter.getCount()) {
                    return;
                }
                Intent intent = new Intent();
                // The item is cast to Parcelable so it can travel in the result intent;
                // ExpertAdapter items must implement it.
                intent.putExtra("data", (Parcelable) mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getData(final int page) {
        isLoading = true;
        // Trace: getData(1) sets page to 1, and success raises it to 2, so the next scroll calls
        // getData(2). After a failure page stays at the page that failed.
        this.page = page;
        AskExpertListRequestEntity entity = new AskExpertListRequestEntity();
        entity.setPageNum(page);
        entity.setPageSize(20);
        entity.setOrderBy("HOTTEST");
        mDataInterface.askExpertList(context, entity, new HttpResponse2(AskExpertListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof AskExpertListResponseEntity) {
                    AskExpertListResponseEntity response = (AskExpertListResponseEntity) bean;
                    // Page 1 starts a fresh list and reopens paging.
                    if (page == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }

                    if (response.getContent().size() == 0) {
                        hasMore = 0;
                    }

                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }

                    mAdapter.addAll(response.getContent());
                    ExpertActivity.this.page++;
                }
                // isLoading is cleared even when the reply has another type, but then page is not
                // advanced.
                isLoading = false;
            }

            @Override
            public void onFailure(int statusCode, String error) {
                ToastUtil.debug(context, "error" + statusCode + ":" + error);
                isLoading = false;
                // A failure stops paging until a later page 1 succeeds. Status 109 shows the
                // no-more text, and any other status shows the load-failed text.
                hasMore = 0;
                if (statusCode == 109) {
                    footerView.setText(R.string.nothing_more, false);
                } else {
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                }
            }
        });
    }
}
