/*
 * Lists group tags of type 2 and lets the user follow or unfollow them. queryGroupCategory first
 * fetches up to twenty tags, then the current user's favorite tags of the same type. It marks each
 * listed tag whose id matches as favorite and refills the adapter. updateGroup sends a follow or
 * unfollow for the tag at a list position, and once the server reports success it flips that row's
 * flag locally. A NetworkEventBus message of 1 reruns the whole load, and onResume and onPause
 * mark the page for analytics.
 */
package com.ralnora.farmnews.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.adapter.GroupListAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.NetworkEventBus;
import com.ralnora.farmnews.entity.entity.SecondEventBus;
import com.ralnora.farmnews.entity.request.UserTagFavoriteListRequestEntity;
import com.ralnora.farmnews.entity.request.UserTagFavoriteUpdateRequestEntity;
import com.ralnora.farmnews.entity.request.UserTagListRequestEntity;
import com.ralnora.farmnews.entity.response.UserTagFavoriteListResponseEntity;
import com.ralnora.farmnews.entity.response.UserTagFavoriteUpdateResponseEntity;
import com.ralnora.farmnews.entity.response.UserTagListResponseEntity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.IpHelper;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ypy.eventbus.c;

public class ConcernGroupActivity extends BaseActivity {
    private ListView listView;
    GroupListAdapter mAdapter;

    /**
     * The tag list from the first request, kept in a field so the nested favorites callback can
     * reach it. That callback's own response parameter hides this field, hence the
     * ConcernGroupActivity.this qualifier.
     */
    UserTagListResponseEntity response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c.a().a(this);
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
        mAdapter = new GroupListAdapter(mContext);
        listView.setAdapter(mAdapter);

        queryGroupCategory();
    }

    private void queryGroupCategory() {
        UserTagListRequestEntity entity = new UserTagListRequestEntity();
        entity.setPageNum(1);
        entity.setPageSize(20);
        entity.setAppCode("ngonline");
        // Type 2 is used for the tag list, the favorites list and updates alike, so all three must
        // change together.
        entity.setTypeId(2);
        mDataInterface.userTagList(mContext, entity, new HttpResponse2(UserTagListResponseEntity.class) {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof UserTagListResponseEntity) {
                    ConcernGroupActivity.this.response = (UserTagListResponseEntity) response;

                    UserTagFavoriteListRequestEntity entity = new UserTagFavoriteListRequestEntity();
                    entity.setUserId(MyApplication.getInstance().getUserId());
                    entity.setTypeId(2);
                    entity.setAppCode("ngonline");
                    entity.setPageNum(1);
                    entity.setPageSize(20);
                    mDataInterface.userTagFavoriteist(mContext, entity, new HttpResponse2(UserTagFavoriteListResponseEntity.class) {
                        @Override
                        public void onSuccess(Object response) {
                            if (response instanceof UserTagFavoriteListResponseEntity) {
                                UserTagFavoriteListResponseEntity tagFavoriteListResponseEntity = (UserTagFavoriteListResponseEntity) response;
                                // With no favorites, or a null list, the tags are still shown, all
                                // unmarked.
                                if (tagFavoriteListResponseEntity.getContent() != null && tagFavoriteListResponseEntity.getContent().size() > 0) {
                                    // For tags A, B and C with favorite C, only C is marked. The
                                    // inner loop stops at the first match, and ids are compared
                                    // with equals rather than ==.
                                    for (UserTagListResponseEntity.ContentEntity entity2 : ConcernGroupActivity.this.response.getContent()) {
                                        for (UserTagFavoriteListResponseEntity.ContentEntity entity1 : tagFavoriteListResponseEntity.getContent()) {
                                            if (entity2.getTagId().equals(entity1.getTagId())) {
                                                entity2.setFavorite(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Clearing first keeps a reload from repeating rows. The adapter
                                // is filled only after both requests succeed, so a failure in
                                // either leaves the old list, and ToastUtil.debug reports the
                                // message.
                                mAdapter.clear();
                                mAdapter.addAll(ConcernGroupActivity.this.response.getContent());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtil.debug(mContext, msg);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.debug(mContext, code + msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        c.a().e(new SecondEventBus("22"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c.a().d(this);
    }

    /**
     * 页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart("关注的作物");
    }

    @Override
    protected void onPause() {
        // Page end is reported before super.onPause, just as page start is reported after
        // super.onResume.
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    /**
     * 关注分组
     * @param action true为关注，false为取消关注
     * @param position 分组位置
     */
    public void updateGroup(final Boolean action, final int position) {
        UserTagFavoriteUpdateRequestEntity entity = new UserTagFavoriteUpdateRequestEntity();
        // true is sent as 1 (follow) and false as 0 (unfollow).
        entity.setAction(action ? 1 : 0);
        entity.setUserId(MyApplication.getInstance().getUserId());
        entity.setAppCode("ngonline");
        entity.setTypeId(2);
        entity.setIpAddress(IpHelper.getIp(mContext));
        // position must be a valid adapter index. The tag id is read from the row currently at
        // that index.
        entity.setTagId(mAdapter.getItem(position).getTagId());
        mDataInterface.userTagFavoriteUpdate(mContext, entity, new HttpResponse2(UserTagFavoriteUpdateResponseEntity.class) {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof UserTagFavoriteUpdateResponseEntity) {
                    UserTagFavoriteUpdateResponseEntity updateResponseEntity = (UserTagFavoriteUpdateResponseEntity) response;
                    // Only code 1 changes the row. Any other code leaves the flag unchanged and
                    // shows no message.
                    if (updateResponseEntity.getCode() == 1) {//操作成功
                        mAdapter.getData().get(position).setFavorite(action);
                        // Redraws the list so the row shows the new follow state.
                        mAdapter.notifyDataSetChanged();
                        c.a().e(new SecondEventBus("0"));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.debug(mContext, code + msg);
            }
        });
    }

    public void onEventMainThread(NetworkEventBus event) {
        try{
            // Only message 1 reloads. A NullPointerException while reading the event is caught and
            // ignored, leaving the list as it was.
            if (event.getmMsg() == 1){
                queryGroupCategory();
            }
        }catch (NullPointerException e){

        }


    }
}
