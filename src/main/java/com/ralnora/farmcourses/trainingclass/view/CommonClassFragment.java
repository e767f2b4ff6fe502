/*
 * Pages through training classes of one class state in a pull-to-refresh list, with a footer that
 * shows loading, end-of-list or sign-up. initUI attaches the footer and adapter and loads page 1.
 * Pull-to-refresh, two EventBus events and getAllData restart from page 1, while the scroll
 * listener asks for page+1 as the user nears the end. getData shares hasMore, isLoading, page and
 * requestSeq with its callbacks: isLoading keeps scrolling from firing duplicate requests, and
 * requestSeq drops replies to superseded requests. The EventBus registration lasts from
 * onCreateView to onDestroyView.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.request.CommonClassRequest;
import com.ralnora.farmcourses.entity.response.CommonClassResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.trainingclass.adapter.CommonClassAdapter2;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.StringUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.UrlManageUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.normetix.common.UserBehaviorLogTool;
import com.ypy.eventbus.EventBus;

public class CommonClassFragment extends BaseFragment {

    /**
     * Argument key for the class state; onCreate reads the same key as a literal string.
     */
    private static final String EXTRA_CLASS_STATE = "extra_class_state";
    private RefreshView listView;
    private CommonClassAdapter2 adapter;

    /**
     * 1 while more pages may exist, 0 once an empty page or a failure has been seen; only a
     * successful page-1 reply sets it back to 1.
     */
    private int hasMore = 1;
    /**
     * Last page whose reply was applied; it is updated in the success callback, not when the
     * request is sent.
     */
    private int page = 1;
    /**
     * Set when a request is sent and cleared when its reply is handled; the scroll listener loads
     * nothing while it is true.
     */
    private Boolean isLoading = false;
    /**
     * Number of the most recent request; replies to older requests are ignored.
     */
    private int requestSeq = 0;
    private CommonClassFooterView footerView;
    /**
     * Sent as the request's state unless it is "all", which switches to the all-classes request;
     * "teaching" also decides how the footer ends.
     */
    private String classState = "teaching";

    public static CommonClassFragment newInstance(String classState) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CLASS_STATE, classState);
        CommonClassFragment fragment = new CommonClassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments, the fragment falls back to "teaching".
            classState = getArguments() == null ?"teaching":getArguments().getString("extra_class_state");
        }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the onEvent handlers run only
        // while the view exists.
        EventBus.getDefault().register(this);
        View mMainView = inflater.inflate(R.layout.fragment_class_main, container, false);

        return mMainView;
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.list_common_class);
        // Created here but added to the list only in initUI.
        footerView = new CommonClassFooterView(mContext);
        footerView.setBackgroundResource(R.color.white);

    }
    @Override
    protected void initListener() {
        listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
              getAllData();
            }
        });
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Starts the next page once fewer than four rows lie beyond the visible ones. For
                // example, with totalItemCount 21, first 14 and 4 visible, 18 > 17 fires. The
                // isLoading and hasMore checks keep repeated scroll events from sending the same
                // request again.
                if((firstVisibleItem+visibleItemCount >totalItemCount-4) && !isLoading && hasMore==1){
                    getData(page+1);
                }
            }
        });

    }
    @Override
    protected void initUI() {
        //把loading脚添加到listview中
        listView.getRefreshableView().addFooterView(footerView);

        adapter = new CommonClassAdapter2(mContext, classState);
        listView.setAdapter(adapter);
        getAllData();
    }
    @Override
    public void onResume() {
        super.onResume();
        UserBehaviorLogTool.getDefault().onFragmentResume(getContext(), getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        super.onPause();
        UserBehaviorLogTool.getDefault().onPause(getContext());
    }


    /**
     * Builds and sends one request for a page of 20 items. Each call takes a new sequence number,
     * so if a refresh starts while a later page is still loading, only the refresh's reply is
     * applied.
     */
    private void getData(final int page){
        isLoading = true;
        final int seq = ++requestSeq;
        footerView.setText(R.string.loading,true);
        CommonClassRequest entity;
        // Requests other than "all" carry the user id, the user's city area name and the state;
        // "all" sends only the paging fields.
        if(!classState.equals("all")) {
            entity = new CommonClassRequest(MyApplication.getInstance().getNGUserId() + "");
            entity.setLocation_name(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCity().areaName);
            entity.setState(classState);
        }else
            entity = new CommonClassRequest();
        entity.setPage(page);
        entity.setPage_size(20);
         HttpResponse2 classResponse = new HttpResponse2(CommonClassResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                // Drops replies from requests that a newer getData call has superseded; the newer
                // call's own reply handles the footer and isLoading.
                if (seq != requestSeq) {
                    return;
                }
                LogUtil.e("ClassMainFragment", StringUtil.toString(bean));
                if (bean instanceof CommonClassResponseEntity) {
                    CommonClassResponseEntity responseEntity = (CommonClassResponseEntity) bean;
                    // A page-1 reply replaces the list and re-enables paging, which is how a
                    // refresh revives paging after the end was reached.
                    if (page == 1) {
                        //第一次加载 初始化的时候要 清空adapter
                        adapter.clear();
                        hasMore = 1;
                    }
                    if (responseEntity.getData() != null) {
                        //添加新加载的内容
                        adapter.addAll(responseEntity.getData());
                    }
                    // A footer hidden by an earlier failure is shown again once the list has rows.
                    if(adapter.getCount() != 0){
                        footerView.setVisibility(View.VISIBLE);
                    }
                    //根据返回的内容 进行判断,和更改footerview的状态 hasmore是用来判断是否还有下一页的标志 ,1即有,0即没有
                    if (responseEntity.getData() == null || responseEntity.getData().size() == 0) {
                        // Only an empty or missing page ends paging. A short page of 7 items still
                        // leaves hasMore at 1, so the next scroll fetches one more page; that page
                        // comes back empty and sets 0 here.
                        hasMore = 0;
                        //这里意味着数据已经刷新完
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    }
                    else if (hasMore == 0) {
                        // In the "teaching" state, the end of the list becomes a sign-up button
                        // that opens the apply web page with title and toolbar shown. Other states
                        // show a hint that depends on whether any class was loaded.
                        if(classState.equals("teaching")) {
                            footerView.loadingFinish(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent =  ViewWebPage.actionView(getContext().getApplicationContext(),"培育班",UrlManageUtil.getApplyUrl());
                                    intent = ViewWebPage.showTitle(ViewWebPage.getPassport(intent));
                                    intent = ViewWebPage.showToolbar(intent);
                                    intent.putExtra("extra_title","培育班");
                                    startActivity(intent);

                                }
                            });
                        }
                        else {
                            if (adapter.getCount() == 0) {
                                footerView.setText(R.string.nothing, false);
                            } else {
                                footerView.setText(R.string.nothing_more, false);
                            }
                        }
                    }

                    isLoading = false;
                }
                listView.onRefreshComplete();
                // Stored only after the reply is applied, so the next scroll asks for the page
                // after this one.
                CommonClassFragment.this.page = page;
            }


            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.e("commonclasserror:", statusCode + errorMsg);
                // Same superseded check as in onSuccess, placed after the log call so that stale
                // failures are still logged.
                if (seq != requestSeq) {
                    return;
                }
                // Status 109 ends paging, and with rows already shown the footer says no more. Any
                // other failure, or 109 on an empty list, toasts the error, hides the footer and
                // also stops paging until a page-1 reload succeeds.
                if (statusCode == 109) {
                    hasMore = 0;
                }
                if (statusCode == 109 && adapter.getCount() != 0) {
                    footerView.setText("没有更多了", false);
                } else {
                    ToastUtil.debug(mContext, "error" + statusCode + ":" + errorMsg);
                    footerView.setVisibility(View.GONE);
                    hasMore = 0;
                }
                listView.onRefreshComplete();
                isLoading = false;
            }
        };
        if(!classState.equals("all"))
            mDataInterface.getCommonClass(mContext,entity,classResponse);
        else
            mDataInterface.getAllClass(mContext,entity,classResponse);

    }

    /**
     * A network message of 1 reloads only when the list is empty, so a filled list is left alone.
     */
    public void onEvent(NetworkEventBus eventBus) {
        // 网络更改
        if (eventBus.getmMsg() == 1) {
            if (adapter.getCount() == 0) {
               getAllData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }
    /**
     * Message "22" empties the list at once and reloads from page 1.
     */
    public void onEvent(SecondEventBus sec) {
        if (sec.getmMsg().equals("22")) {
            adapter.clear();
            getAllData();
        }
    }

    /**
     * Starts over at page 1; that reply clears the adapter and sets hasMore back to 1.
     */
    private void getAllData(){
        page = 1;
        getData(page);
    }


    }
