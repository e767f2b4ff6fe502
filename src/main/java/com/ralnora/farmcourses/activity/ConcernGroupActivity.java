/*
 * Lists the tags of type 2 and marks the ones the current user follows; a row's follow state is
 * switched through updateGroup. queryGroupCategory chains two requests, first the first 20 tags
 * and then the user's first 20 followed tags. It fills the adapter only after the second answer,
 * flagging each tag whose tagId matches. The activity stays registered with EventBus from onCreate
 * to onDestroy, so a NetworkEventBus message 1 reloads the list even while paused. Leaving with
 * Back and each accepted follow change post SecondEventBus messages to other subscribers.
 */
package com.ralnora.farmcourses.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.GroupListAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.request.UserTagFavoriteListRequestEntity;
import com.ralnora.farmcourses.entity.request.UserTagFavoriteUpdateRequestEntity;
import com.ralnora.farmcourses.entity.request.UserTagListRequestEntity;
import com.ralnora.farmcourses.entity.response.UserTagFavoriteListResponseEntity;
import com.ralnora.farmcourses.entity.response.UserTagFavoriteUpdateResponseEntity;
import com.ralnora.farmcourses.entity.response.UserTagListResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.IpHelper;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ypy.eventbus.EventBus;

public class ConcernGroupActivity extends BaseActivity {
    private ListView listView;
    private GroupListAdapter mAdapter;
    /**
     * Holds the first request's answer so the nested callback can flag its entries. Those same
     * entry objects are then put into the adapter.
     */
    private UserTagListResponseEntity response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_concern_group);
        listView = (ListView) findViewById(R.id.group_list);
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
        mAdapter = new GroupListAdapter(context);

        listView.setAdapter(mAdapter);
        queryGroupCategory();
    }

    //查询关注的问答标签
    private void queryGroupCategory() {
        UserTagListRequestEntity entity = new UserTagListRequestEntity();
        entity.setPageNum(1);
        entity.setPageSize(20);
        entity.setAppCode("Ngonline");
        entity.setTypeId(2);
        mDataInterface.userTagList(context, entity, new HttpResponse2(UserTagListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof UserTagListResponseEntity) {
                    response = (UserTagListResponseEntity) bean;
                    UserTagFavoriteListRequestEntity entity = new UserTagFavoriteListRequestEntity();
                    entity.setUserId(MyApplication.getInstance().getNGUserId());
                    entity.setTypeId(2);
                    entity.setAppCode("Ngonline");
                    entity.setPageNum(1);
                    entity.setPageSize(20);
                    mDataInterface.userTagFavoriteist(context, entity, new HttpResponse2(UserTagFavoriteListResponseEntity.class) {
                        @Override
                        public void onSuccess(Object bean) {
                            if (bean instanceof UserTagFavoriteListResponseEntity) {
                                UserTagFavoriteListResponseEntity response1 = (UserTagFavoriteListResponseEntity) bean;

                                // Each tag is compared with the followed list, and the scan stops
                                // at its first match. For example, tags A, B and C with only B
                                // followed flag only B.
                                if (response1.getContent() != null && response1.getContent().size() > 0) {
                                    for (UserTagListResponseEntity.ContentEntity answer : response.getContent()) {
                                        for (UserTagFavoriteListResponseEntity.ContentEntity record : response1.getContent()) {
                                            if (answer.getTagId().equals(record.getTagId())) {
                                                answer.setFavorite(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The adapter is replaced only here, so if either request fails
                                // the rows already shown stay.
                                mAdapter.clear();
                                if (response.getContent() != null) {
                                    mAdapter.addAll(response.getContent());
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error) {
                            ToastUtil.debug(context, error);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                ToastUtil.debug(context, statusCode + error);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed() has started finishing this activity.
        EventBus.getDefault().post(new SecondEventBus("22"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible stretch of the screen is timed under
        // this page name.
        AnalyticsUtil.onPageStart("关注的作物");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    /**
     * 关注作物
     */
    public void updateGroup(final Boolean action, final int position) {
        UserTagFavoriteUpdateRequestEntity entity = new UserTagFavoriteUpdateRequestEntity();
        // true is sent as action 1 and false as 0. The tag id is read from the adapter row at
        // position when the request is built.
        entity.setAction(action ? 1 : 0);
        entity.setUserId(MyApplication.getInstance().getNGUserId());
        entity.setAppCode("Ngonline");
        entity.setTypeId(2);
        entity.setIpAddress(IpHelper.getIp(context));
        entity.setTagId(mAdapter.getItem(position).getTagId());
        mDataInterface.userTagFavoriteUpdate(context, entity, new HttpResponse2(UserTagFavoriteUpdateResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                // The row changes only when the server returns code 1. Any other reply, or a
                // failure, leaves the row as it was.
                if (bean instanceof UserTagFavoriteUpdateResponseEntity
                        && ((UserTagFavoriteUpdateResponseEntity) bean).getCode() == 1) {
                    // The same position is used again when the reply arrives, and
                    // notifyDataSetChanged redraws the list with the new flag.
                    mAdapter.getData().get(position).setFavorite(action);
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new SecondEventBus("0"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                ToastUtil.debug(context, statusCode + error);
            }
        });
    }

    //重新加载
    @SuppressWarnings("unused")
    public void onEventMainThread(NetworkEventBus event) {
        try {
            // Only message 1 triggers a reload, and other values are ignored. A
            // NullPointerException raised while reading the message or reloading is swallowed.
            switch (event.getmMsg()) {
                case 1:
                    queryGroupCategory();
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {

        }
    }

}
