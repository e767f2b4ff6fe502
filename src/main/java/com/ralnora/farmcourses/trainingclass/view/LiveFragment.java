/*
 * Loads the live-course list page by page into a LiveClassAdapter and keeps it current. getData
 * asks for a page of 20 items, and its callback clears the adapter on page 1, appends the results,
 * drops courses that started more than 30 days ago and sets the footer text. Pull-to-refresh, a
 * scroll near the end of the list, an EventBus message of "22" and a timer that fires every 60
 * seconds while resumed all lead into getData. The shared fields hasMore, page, isLoading and
 * requestSeq decide whether another page may be fetched and which response is applied.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.request.CommonClassRequest;
import com.ralnora.farmcourses.entity.response.LiveClassResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.trainingclass.adapter.LiveClassAdapter;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

/*
直播Fragment
 */
public class LiveFragment extends BaseFragment {

    /**
     * 1 lets the scroll listener fetch another page and 0 stops paging; it only returns to 1 when
     * a page-1 response is applied.
     */
    private int hasMore = 1;
    /**
     * Last page whose successful response was applied; the scroll listener asks for page + 1.
     */
    private int page = 1;

    private FooterView footerView;
    private RefreshView listView;

    private LiveClassAdapter adapter;

    private Timer timer;

    /**
     * Set when getData starts and cleared by the response handlers, so scrolling does not send
     * duplicate requests while one is in flight.
     */
    private Boolean isLoading = false;
    /**
     * Numbers each request; only the response of the latest request is applied.
     */
    private int requestSeq = 0;

    /**
     * Placeholder task; onResume builds a fresh TimerTask each time because a cancelled TimerTask
     * cannot be scheduled again.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            refreshSafe();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.list_live_class);
        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);

    }

    @Override
    protected void initListener() {
        listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }
        });

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //接近列表末尾且还有更多数据时加载下一页

                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading && hasMore == 1) {
                    getData(page + 1);
                }

            }
        });

    }

    @Override
    protected void initUI() {
        EventBus.getDefault().register(this);

        int padding = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(padding, padding, padding, padding);
        listView.getRefreshableView().addFooterView(footerView);
        adapter = new LiveClassAdapter(mContext);
        listView.setAdapter(adapter);
        getData(page);
    }

    private void getData(final int page) {
        // Each call takes a new sequence number, and a callback whose seq no longer matches has
        // been overtaken by a later call and is ignored; a slow page-2 reply therefore cannot land
        // after a refresh.
        final int seq = ++requestSeq;
        isLoading = true;
        footerView.setText(R.string.loading, true);
        CommonClassRequest entity = new CommonClassRequest("" + MyApplication.getInstance().getNGUserId());
        entity.setType("recently");
        entity.setPage(page);
        entity.setPage_size(20);
        mDataInterface.getLiveClass(mContext, entity, new HttpResponse2(LiveClassResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (seq != requestSeq) {
                    return;
                }
                if (bean instanceof LiveClassResponseEntity) {
                    LiveClassResponseEntity responseEntity = (LiveClassResponseEntity) bean;
                    // A page-1 response replaces the list, which is how pull-to-refresh, the event
                    // and the timer restart paging.
                    if (page == 1) {
                        adapter.clear();
                        hasMore = 1;
                    }

                    if (responseEntity.getData() != null) {
                        adapter.addAll(responseEntity.getData());
                    }


                    // The cutoff is now minus 30 days, in seconds, and it is compared with
                    // getStartTime parsed as a seconds timestamp. For example, a course that
                    // started 40 days ago is removed from the adapter right after being added.
                    Calendar calendar = new GregorianCalendar();
                    calendar.add(Calendar.DATE, -30);
                    long time = calendar.getTimeInMillis()/1000;//将一个月前的时间换算成一个10位数的时间戳
                    if(responseEntity.getData()!=null){
                        int size = responseEntity.getData().size();
                        for(int i=0;i<size;i++){
                            long lessonEndtime = Long.parseLong(responseEntity.getData().get(i).getStartTime());
                            if(lessonEndtime<time){//如果这个课程的播出时间早于一个月前了，这个课程就不显示了，
                                adapter.remove(responseEntity.getData().get(i));
                                adapter.notifyDataSetChanged();

                            }
                        }
                    }



                    // An empty or missing page is the only successful response that ends paging.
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
                // Stored after the response is handled, so the next scroll asks for the page after
                // this one.
                LiveFragment.this.page=page;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (seq != requestSeq) {
                    return;
                }

                // Code 109 stops paging, and with rows already shown only the no-more text
                // appears. Any other outcome shows the error and the retry hint and also stops
                // paging, until a page-1 load resets hasMore.
                if (errorCode == 109) {
                    hasMore = 0;
                }

                if (errorCode == 109 && adapter.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    ToastUtil.debug(mContext, "error" + errorCode + ":" + msg);
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                    hasMore = 0;
                }
                listView.onRefreshComplete();
                isLoading = false;
            }
        });


    }

    /**
     * EventBus delivers SecondEventBus posts to this onEvent method; only the message "22" forces
     * a reload from page 1.
     */
    public void onEvent(SecondEventBus sec) {
        if (sec.getmMsg().equals("22")) {
            refresh();
        }

    }

    /**
     * Empties the list at once rather than waiting for the response, then loads page 1.
     */
    private void refresh() {
        adapter.clear();
        page=1;
        getData(page);
    }

    /**
     * A TimerTask runs on the Timer's background thread, so the refresh is posted to the UI thread
     * before it touches the adapter and views.
     */
    private void refreshSafe(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
                LogUtil.e(getClass().getSimpleName(), "自动刷新");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the task is cancelled; the Timer is kept for the next onResume, which schedules a
        // new task on it.
        if (timer != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timer == null) {
            timer = new Timer();
        }
        task=new TimerTask() {
            @Override
            public void run() {
                refreshSafe();
            }
        };
        timer.schedule(task, 60 * 1000, 60 * 1000);
    }


    @Override
    public void onDestroyView() {
        // Paired with the registration made in initUI.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
