/*
 * Shows a paged list of today's live classes, 20 per page, with pull-to-refresh and loading of the
 * next page when the user scrolls near the end. Every load goes through getData, which numbers
 * requests so only the latest response is applied, and which drops entries whose start time is not
 * today. Page 1 is reloaded from scratch on pull-to-refresh, on a SecondEventBus event with
 * message "22", and every 60 seconds through a Timer that posts to a main-thread Handler. When the
 * list ends up empty, a hint and a button appear; the button posts LiveEventEntity(1) on the
 * EventBus.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.LiveEventEntity;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.request.CommonClassRequest;
import com.ralnora.farmcourses.entity.response.LiveClassResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.trainingclass.adapter.TodayLiveClassAdapter;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class TodayLiveFragment extends BaseFragment {

    private TodayLiveClassAdapter adapter;
    private RefreshView listView;
    private FooterView footerView;
    /**
     * Holds 1 while further pages may exist. It is set to 0 on an empty page or any failure, and
     * back to 1 when page 1 loads.
     */
    private int hasMore = 1;
    /**
     * Last page applied; only a successful, current response updates it, so the scroll listener
     * asks for page + 1.
     */
    private int page = 1;
    /**
     * True while a request is in flight; it blocks further next-page loads from the scroll
     * listener.
     */
    private Boolean isLoading = false;
    /**
     * Numbers each request; only the response of the latest request is applied.
     */
    private int requestSeq = 0;
    private TextView textView;
    private Button button;

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_today_live, container, false);
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.list_live_class);
        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);
        textView = (TextView) findViewById(R.id.txt_hint);
        button = (Button) findViewById(R.id.btn_live);
    }

    @Override
    protected void initListener() {
        listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1; getData clears the adapter once
                // that response arrives.
                getData(1);
            }
        });

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads when the last visible row is within four of the end. For example, first
                // 14, visible 3 and total 20 give 17 > 16. It is skipped while loading or when
                // hasMore is 0.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading) {
                    if (hasMore == 1) {
                        getData(page + 1);
                    }
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LiveEventEntity(1));
            }
        });
    }

    @Override
    protected void initUI() {
        // Registered here and unregistered in onDestroyView, so onEvent receives events only while
        // the view exists.
        EventBus.getDefault().register(this);
        // A new Timer and TimerTask are made each time, because a cancelled Timer and an already
        // scheduled TimerTask cannot be scheduled again.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first reload comes after 60 seconds, then one every 60 seconds.
        timer.schedule(task, 60000, 60000);
        int padding = ValueUtil.dp2px(8F, mContext);
        footerView.setPadding(padding, padding, padding, padding);
        listView.getRefreshableView().addFooterView(footerView);
        adapter = new TodayLiveClassAdapter(mContext);
        listView.setAdapter(adapter);
        getData(page);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        //停止刷新
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    private void getData(final int page) {
        // Each call takes a new number. A response whose number is no longer the latest returns
        // early, so a slow page 2 cannot land after a fresh page 1.
        final int seq = ++requestSeq;
        isLoading = true;
        footerView.setText(R.string.loading, true);
        CommonClassRequest entity = new CommonClassRequest(MyApplication.getInstance().getNGUserId() + "");
        entity.setPage(page);
        entity.setType("today");
        entity.setPage_size(20);
        mDataInterface.getLiveClass(mContext, entity, new HttpResponse2(LiveClassResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (seq != requestSeq) {
                    return;
                }
                if (bean instanceof LiveClassResponseEntity) {
                    LiveClassResponseEntity responseEntity = (LiveClassResponseEntity) bean;
                    // Page 1 replaces the list rather than appending, and it re-enables paging.
                    if (page == 1) {
                        adapter.clear();
                        hasMore = 1; // 重新下拉刷新都要将hasMore置1
                    }
                    if (responseEntity.getData() != null) {
                        adapter.addAll(responseEntity.getData());
                    }

                    // 如果不是今日，删除列表内该项
                    int len;
                    if (responseEntity.getData() != null) {
                        len = responseEntity.getData().size();
                        for (int i = 0; i < len; i++) {
                            // Removes from the adapter each received entry whose start time,
                            // formatted by DateUtil.getTime, is not "今日"; the start time string
                            // must parse as a long.
                            if (!DateUtil.getTime(
                                    Long.parseLong(responseEntity.getData().get(i).getStartTime()),
                                    "yyyy/MM/dd").equals("今日")) {
                                adapter.remove(responseEntity.getData().get(i));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // 如果条目为0，就提示信息
                    if (adapter.getCount() == 0) {
                        // When the list is empty, the footer is hidden and the hint and button are
                        // shown; otherwise the reverse.
                        footerView.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        button.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        button.setVisibility(View.GONE);
                    }

                    // An empty or missing page ends paging. A page whose entries were all removed
                    // as not today still counts as non-empty here, since only the adapter was
                    // changed.
                    if (responseEntity.getData() == null || responseEntity.getData().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        if (adapter.getCount() != 0) {
                            footerView.setText(R.string.nothing_more, false);
                        } else {
                            footerView.setText(R.string.nothing, false);
                        }
                    }
                    isLoading = false;
                }

                listView.onRefreshComplete();
                // Records the page that was loaded, so the next scroll load requests the one after
                // it.
                TodayLiveFragment.this.page = page;
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (seq != requestSeq) {
                    return;
                }
                // Status 109 ends paging and, with items already shown, reads as the end of the
                // list. Any other code, or 109 on an empty list, shows a debug toast and a failure
                // text, and paging stays stopped until a page-1 load succeeds.
                if (statusCode == 109) {
                    hasMore = 0;
                }
                if (statusCode == 109 && adapter.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    ToastUtil.debug(mContext, "error" + statusCode + ":" + errorMsg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }
                listView.onRefreshComplete();
                isLoading = false;
            }
        });
    }

    /**
     * EventBus calls this for posted SecondEventBus events; the message "22" clears the list and
     * reloads page 1.
     */
    public void onEvent(SecondEventBus sec){
        if(sec.getmMsg().equals("22")) {
            adapter.clear();
            page = 1;
            getData(page);
        }
    }

    /**
     * Handles the timer's message 1 on the main thread by clearing the list and reloading page 1.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.clear();
                    page=1;
                    getData(page);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private TimerTask task;
    Timer timer;
}
