/*
 * Shows the signed-in user's own questions in a pull-to-refresh list, with a footer that shows a
 * loading, end-of-list, error or login message. initUI sets up refresh and scroll listeners that
 * call getData with a page number. getData either reads a cached page through DBHelper (when
 * offline and Constant.IS_CACHE_DATA is on) or requests it through mDataInterface and caches the
 * response. The fields page, hasMore and isLoading control further paging, and requestSeq lets
 * only the newest request change the UI. EventBus registration in onCreateView is paired with
 * unregistration in onDestroyView, and its events reload from page 1.
 */
package com.ralnora.farmcourses.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.QuestionAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.constant.Constant;
import com.ralnora.farmcourses.db.DBHelper;
import com.ralnora.farmcourses.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.request.QuestionListRequestEntity;
import com.ralnora.farmcourses.entity.response.QuestionListResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.NetwokUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.normetix.apt.LPRouter;
import com.ypy.eventbus.EventBus;

/**
 * 我的提问
 */
public class MyQuestionListFragment extends BaseFragment {

    private QuestionAdapter mAdapter;
    private FooterView footerView;
    private RefreshView listView;
    /**
     * 1 while more pages may exist, 0 once an empty page, status 109 or a failure ends paging; the
     * scroll listener asks for more only while it is 1.
     */
    private int hasMore = 1;
    /**
     * Page last applied; stored after each load so the next scroll requests page + 1.
     */
    private int page = 1;
    /**
     * True while a load is in progress; keeps onScroll from sending duplicate requests for the
     * same page.
     */
    private Boolean isLoading = false;
    // Counts list requests; only the answer to the latest one is applied.
    private int requestSeq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unregistered in onDestroyView, so the onEvent handlers run only while this view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_question_list, container, false);
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.refresh_view);
        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        mAdapter = new QuestionAdapter(mContext);

        footerView.setText(R.string.loading, true);
        int padding = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(padding, padding, padding, padding);
        listView.getRefreshableView().addFooterView(footerView);

        listView.setAdapter(mAdapter);


        //listview  刷新
        listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page, which clears the adapter
                // when the answer is applied.
                getData(1);
            }
        });

        // Guests get a clickable footer instead of paging, and onClick sends them to the login
        // route; no scroll listener is installed, so no further pages are requested.
        if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            footerView.setBackgroundResource(R.drawable.white_gray_click);
            footerView.setText(R.string.please_login, this);
            mAdapter.clear();
        } else {
            //listview  加载更多的监听
            listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Fires when the visible rows reach within four of the end, e.g. first 10 +
                    // visible 8 = 18 > 20 - 4 = 16 loads the next page.
                    if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading && hasMore == 1) {
                        getData((page + 1));
                    }
                }
            });

            getData(page);
        }
    }


    /**
     * 获取我的提问列表
     *
     * @param page 分页
     */
    private void getData(final int page) {
        // Taken before the branch, so every call, including guest and offline ones, makes answers
        // still pending from earlier calls stale.
        final int seq = ++requestSeq;
        if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            mAdapter.clear();
            footerView.setText("请先登录", this);
            // Posted through mHandler, so the refresh view is completed after the current call
            // returns rather than inside it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            });

        } else {
            isLoading = true;
            //请求提问数据
            final QuestionListRequestEntity entity = new QuestionListRequestEntity();
            entity.setType(1);
            entity.setUid(MyApplication.getInstance().getNGUserId());
            entity.setPage(page);
            entity.setPageSize(20);
            // The cache is read only with no connection and caching enabled; otherwise the network
            // request is made.
            if (!NetwokUtil.isNetConnected(mContext) && Constant.IS_CACHE_DATA) {
                QuestionListResponseEntity responseEntity = DBHelper.getQuestionList(mContext, entity);
                // Page 1 means a fresh list: old rows are dropped and paging is re-enabled before
                // the empty-page check below can turn it off again.
                if (page == 1) {
                    mAdapter.clear();
                    hasMore = 1;
                }
                if (responseEntity.getData().size() == 0) {
                    hasMore = 0;
                }
                if (hasMore == 1) {
                    footerView.setText(R.string.loading, true);
                } else if (hasMore == 0 && mAdapter.getCount() != 0) {
                    footerView.setText(R.string.nothing_more, false);
                }
                isLoading = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                });
                // The cache path finishes synchronously, so the page is stored here rather than in
                // a callback.
                this.page = page;
            } else {
                mDataInterface.zhidaoQuestionList(mContext, entity, new HttpResponse2(QuestionListResponseEntity.class) {
                    @Override
                    public void onSuccess(Object content) {
                        if (content instanceof QuestionListResponseEntity) {
                            QuestionListResponseEntity responseEntity = (QuestionListResponseEntity) content;
                            // The response is cached before the staleness check, so even a
                            // superseded answer updates the local copy.
                            DBHelper.insertQuestionList(mContext, responseEntity.getData(), entity);
                            // A newer getData call has started; dropping this answer keeps an
                            // older page from overwriting newer state, and this return also skips
                            // onRefreshComplete.
                            if (seq != requestSeq) {
                                return;
                            }
                            if (page == 1) {
                                mAdapter.clear();
                                hasMore = 1;
                            }
                            if (responseEntity.getData().size() == 0) {
                                hasMore = 0;
                            }
                            if (hasMore == 1) {
                                footerView.setText(R.string.loading, true);
                            } else if (hasMore == 0 && mAdapter.getCount() != 0) {
                                footerView.setText(R.string.nothing_more, false);
                            }
                            isLoading = false;
                        }
                        listView.onRefreshComplete();
                        // Qualified because the parameter page shadows the field inside this
                        // callback.
                        MyQuestionListFragment.this.page = page;
                    }

                    @Override
                    public void onFailure(int statusCode, String desc) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Status 109 ends paging; the footer then says no questions were posted
                        // when the list is empty, or that nothing more exists otherwise.
                        if (statusCode == 109) {
                            hasMore = 0;
                        }
                        //还未发布过问题的时候
                        if (statusCode == 109 && mAdapter.getCount() == 0) {
                            footerView.setText("你还没有发布过问题", false);
                        } else if (statusCode == 109 && mAdapter.getCount() != 0) {
                            footerView.setText("没有更多了", false);
                        } else {
                            // Any other status also stops paging, so scrolling will not retry; the
                            // footer asks the user to pull to refresh, which calls getData(1).
                            ToastUtil.debug(mContext, "error" + statusCode + ":" + desc);
                            footerView.setText("加载失败，请尝试下拉刷新", false);
                            hasMore = 0;
                        }
                        listView.onRefreshComplete();
                        isLoading = false;
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The footer becomes the login button for guests, so a click on it opens the login route.
        if (v == footerView) {
            LPRouter.go(mContext, "login");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Guests who make this page visible are sent to login before the hint is passed to the
        // superclass.
        if (isVisibleToUser && MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            LPRouter.go(mContext, "login");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新界面
     */
    public void onEvent(EventBusUpdateQuestion item) {
        // Only index 3 or -1 clears the list and reloads from page 1; other indexes are ignored.
        if (item.index == 3 || item.index == -1) {
            mAdapter.clear();
            getData(1);
        }
    }

    /**
     * 网络变化的时候走这个event
     */
    public void onEvent(NetworkEventBus eventBus) {
        // Message 1 with an empty list retries the first page; a list that already has rows is
        // kept as it is.
        if (eventBus.getmMsg() == 1 && mAdapter.getCount() == 0) {

            footerView.setText(R.string.loading, true);
            getData(1);
        }
    }
}
