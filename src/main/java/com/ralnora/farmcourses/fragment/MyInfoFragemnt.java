/*
 * Builds the user's profile screen: a header with name, phone and avatar, a set of labelled rows
 * (study record, points, study time, statistics, settings) and a four-cell shortcut grid.
 * onCreateView registers with EventBus and fills the grid entries, findView and initUI look up and
 * wire the views, and the server data is fetched once, when setUserVisibleHint first reports the
 * fragment visible. Later refreshes come from a local broadcast, which reloads the profile and
 * training class, and from EventBus events, which redraw the grid or reload points. onDestroyView
 * removes both the EventBus and the broadcast registrations.
 */
package com.ralnora.farmcourses.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ModifyPortraitActivity;
import com.ralnora.farmcourses.activity.SettingActivity;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.cloudresponse.UserInfoResBo;
import com.ralnora.farmcourses.entity.cloudresponse.UserRoleResBo;
import com.ralnora.farmcourses.entity.entity.AppConfigSection;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.event.GetCointEventBus;
import com.ralnora.farmcourses.entity.request.UserLearningTimeRequestEntity;
import com.ralnora.farmcourses.entity.response.UserLearningTimeResponse;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.profarmer.view.ApplyEntryActivity;
import com.ralnora.farmcourses.statistical.view.StatisticalMainActivity;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingClassListRequestBo;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingClassListResponseBo;
import com.ralnora.farmcourses.trainingclass.view.NGClassDetailActivity;
import com.ralnora.farmcourses.util.ImageViewUtil;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ServerUris;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.UrlManageUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.normetix.apt.LPRouter;
import com.normetix.business.user.tool.UserInfoTool;
import com.normetix.common.UserBehaviorLogTool;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInfoFragemnt extends BaseFragment {
    private TextView tv_user_name, tv_region, tv_user_phone;
    private ImageView iv_portrait;
    /**
     * Only forwarded as extras to ModifyPortraitActivity, together with userName and urlPortrait.
     */
    private String city_name, province_name;
    private Map provinceMap = new HashMap();

    /**
     * Copied from the app's cached user info by getUserNameAndPortrait and sent on to
     * ModifyPortraitActivity when the edit button is tapped.
     */
    private String userName;
    private String urlPortrait;
    private UserinfoDataUpdateReceiver receiver;
    private GridView configGirdView;
    /**
     * The order of this list defines the grid positions 0 to 3 that the item click listener and
     * GridAdapter.getMyView test by index.
     */
    private List<AppConfigSection> configSectionList;
    private GridAdapter gridAdapter;
    /**
     * First training class returned by getCountryClass, or null when the request fails, reports a
     * non-1 code or returns an empty list; grid item 1 opens it or shows a toast when it is null.
     */
    private MyTrainingClassListResponseBo.TrainingClassBo countryClassModel;
    private TextView studyTimeTxt, courseCoinTxt;
    /**
     * userPointTxt, courseCoinTxt and statisticalLlayout are filled or shown by the getPassport
     * response.
     */
    private TextView userPointTxt;
    private View statisticalLlayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView; the two onEvent methods
        // receive FirstEventBus and GetCointEventBus posts.
        EventBus.getDefault().register(this);
        configSectionList = new ArrayList<>();
        // Entries are added in this order, so the collect page is position 0, training class 1,
        // farmer application 2 and community 3.
        AppConfigSection down = new AppConfigSection(R.drawable.config_collect,"我的收藏");
        AppConfigSection grop = new AppConfigSection(R.drawable.icon_country_class,"我的培训班");
        AppConfigSection question = new AppConfigSection(R.drawable.config_farmer_apply,"新型职业农民申请");
        AppConfigSection sns = new AppConfigSection(R.drawable.config_question,"我的社区");

        configSectionList.add(down);
        configSectionList.add(grop);
        configSectionList.add(question);
        configSectionList.add(sns);

        return inflater.inflate(R.layout.fragment_my_info, container, false);
    }

    public static MyInfoFragemnt newInstance() {
        MyInfoFragemnt fragemnt = new MyInfoFragemnt();
        return fragemnt;
    }

    /**
     * Ensures lazyLoad runs at most once per fragment instance, however often the visibility hint
     * changes.
     */
    private boolean hasInit = false;

    /**
     * Each of the three loaders writes into views, so the views looked up in findView and initUI
     * must already exist when this runs.
     */
    private void lazyLoad() {
        getUserNameAndPortrait();
        getUserLearningTime();
        getCountryClass();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint returns the value just passed to super, so loading starts the first
        // time the fragment is reported visible.
        if (!hasInit && getUserVisibleHint()) {
            lazyLoad();
            hasInit = true;
        }
    }
    @Override
    protected void findView() {
        tv_region = (TextView) this.findViewById(R.id.tv_region);
        iv_portrait = (ImageView) this.findViewById(R.id.avatar_image);
        tv_user_name = (TextView) this.findViewById(R.id.tv_user_name);
        tv_user_phone = (TextView) this.findViewById(R.id.tv_user_phone);
        configGirdView = (GridView) findViewById(R.id.config_grid);
        // The adapter keeps a reference to configSectionList itself rather than its own list, so
        // notifyDataSetChanged redraws from the same entries.
        gridAdapter = new GridAdapter(getContext());
        gridAdapter.setList(configSectionList);
        configGirdView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        // The receiver listens for the user data update action through LocalBroadcastManager, so
        // only broadcasts sent inside this app reach it.
        receiver = new UserinfoDataUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_data_updata_broadcast_tag");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);

        // 更新个人信息，获取用户角色数据
        UserInfoTool.getDefault().userInfoQuery(MyApplication.getInstance().getNormetixBiz().userInfo.getUserId());
    }

    @Override
    protected void initListener() {
        iv_portrait.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        configGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions follow the order of configSectionList built in onCreateView.
                if (position == 0) {
                    Intent intent = ViewWebPage.actionView(getContext().getApplicationContext(), "", UrlManageUtil.getCollectionUrl());
                    // Each ViewWebPage helper takes the intent and returns it, so they can be
                    // chained; the collect page is opened with a toolbar, a title and the
                    // passport.
                    intent = ViewWebPage.showToolbar(ViewWebPage.showTitle(ViewWebPage.getPassport(intent)));
                    MyInfoFragemnt.this.startActivity(intent);
                } else if (position == 1) {
                    // countryClassModel stays null until getCountryClass answers, so a tap before
                    // the response arrives also shows the "no training class" toast.
                    if (countryClassModel == null)
                        ToastUtil.show(mContext, "未加入任何培训班");
                    else {
                        Intent intent4 = new Intent(mContext, NGClassDetailActivity.class);
                        intent4.putExtra("country_class", countryClassModel);
                        startActivity(intent4);
                    }
                } else if (position == 2) {
                    MyInfoFragemnt.this.startActivity(ApplyEntryActivity.class);
                } else if (position == 3) {
                    // 跳转到我的社区
                    LPRouter.go(getActivity(), "community_self_info");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        UserBehaviorLogTool.getDefault().onFragmentResume(getContext(), this.getClass().getSimpleName());
        // Re-reading the phone on every resume shows a number changed on another screen without
        // waiting for a broadcast.
        tv_user_phone.setText(MyApplication.getInstance().getNormetixBiz().userInfo.getLoginPhone());
    }
    @Override
    public void onPause() {
        super.onPause();
        UserBehaviorLogTool.getDefault().onPause(getContext());
    }
    @Override
    public void onClick(View view) {
        // Dispatch is by view id; ids without a case here take no action.
        switch (view.getId()) {
            case R.id.img_modify_info: {
                Intent intent = new Intent(getActivity(), ModifyPortraitActivity.class);
                intent.putExtra("username", userName);//通过intent对象调用putExtra方法打包数据
                intent.putExtra("urlPortrait", urlPortrait);
                intent.putExtra("province_name",province_name);
                intent.putExtra("city_name",city_name);
                startActivity(intent);
                break;
            }
            case R.id.llayout_study_record: {
                Intent intent = ViewWebPage.actionView(getContext().getApplicationContext(), "", UrlManageUtil.getLearnLogUrl());
                intent = ViewWebPage.getPassport(ViewWebPage.showToolbar(ViewWebPage.showTitle(intent)));
                startActivity(intent);
                break;
            }
            case R.id.llayout_statistical:
                startActivity(StatisticalMainActivity.class);
                break;
            case R.id.llayout_setting:
                startActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    protected void initUI() {
        // Each row reuses one layout with txt_name as its label and txt_sub as a value field;
        // initUI sets the labels and keeps the value fields for the network callbacks.
        View studyRecord = findViewById(R.id.llayout_study_record);
        TextView txtName = (TextView) studyRecord.findViewById(R.id.txt_name);
        txtName.setText("学习记录");
        studyRecord.setOnClickListener(this);

        View courseCoin = findViewById(R.id.llayout_course_coin);
        txtName = (TextView) courseCoin.findViewById(R.id.txt_name);
        txtName.setText("我的积分");
        courseCoinTxt = (TextView) courseCoin.findViewById(R.id.txt_sub);
        // The cash value is hidden here, although getPassport still writes the cash into it.
        courseCoinTxt.setVisibility(View.GONE);
        courseCoin.setOnClickListener(this);

        View studyTime = findViewById(R.id.llayout_my_study_time);
        txtName = (TextView) studyTime.findViewById(R.id.txt_name);
        txtName.setText("总学习时长");
        studyTimeTxt = (TextView) studyTime.findViewById(R.id.txt_sub);
        studyTimeTxt.setVisibility(View.VISIBLE);
        studyTime.setOnClickListener(this);

        statisticalLlayout = findViewById(R.id.llayout_statistical);
        txtName = (TextView) statisticalLlayout.findViewById(R.id.txt_name);
        txtName.setText(getString(R.string.label_statistical));
        statisticalLlayout.setOnClickListener(this);
        // Hidden by default; getPassport shows it only when the server marks the user as a report
        // admin.
        statisticalLlayout.setVisibility(View.GONE);

        View userPointView = findViewById(R.id.llayout_user_point);
        txtName = (TextView) userPointView.findViewById(R.id.txt_name);
        txtName.setText("积分");
        userPointTxt = (TextView) userPointView.findViewById(R.id.txt_sub);
        userPointTxt.setVisibility(View.VISIBLE);

        findViewById(R.id.img_modify_info).setOnClickListener(this);
        txtName = (TextView) findViewById(R.id.llayout_setting).findViewById(R.id.txt_name);
        txtName.setText("设置");
        findViewById(R.id.llayout_setting).setOnClickListener(this);

        // 更新个人信息，获取用户角色数据
        UserInfoTool.getDefault().userInfoQuery(MyApplication.getInstance().getNormetixBiz().userInfo.getUserId());
    }

    private void getUserNameAndPortrait() {
        // getPassport starts an asynchronous request for points and role, while the lines below
        // fill the header synchronously from the cached user info.
        getPassport();
        userName = MyApplication.getInstance().getNormetixBiz().userInfo.getNickName();
        tv_user_name.setText(userName);
        MyApplication.getInstance().setUserName(userName);
        urlPortrait = MyApplication.getInstance().getNormetixBiz().userInfo.getAvatarUrl();
        tv_user_phone.setText(MyApplication.getInstance().getNormetixBiz().userInfo.getLoginPhone());
        // The name and avatar URL are stored on MyApplication and then persisted to
        // SharedPreferences under sp_avatar_me and sp_nick_me.
        MyApplication.getInstance().setUserHeadImg(urlPortrait);

        ImageViewUtil.setUserAvatarWithURLString(mContext, urlPortrait, iv_portrait);
        SharedPreferencesUtil.putString(getContext(), "sp_avatar_me", urlPortrait);
        LogUtil.e("Avatar save:", MyApplication.getInstance().getUserHeadImg()+"##-----");
        SharedPreferencesUtil.putString(getContext(), "sp_nick_me", MyApplication.getInstance().getUserName());
        LogUtil.e("Nick save:", MyApplication.getInstance().getUserName()+"##-----");


    }

    private void getUserLearningTime() {
        UserLearningTimeRequestEntity entity = new UserLearningTimeRequestEntity();
        // The numeric user id is turned into a string by concatenating it with an empty string.
        entity.setUserId(MyApplication.getInstance().getNGUserId() + "");
        mDataInterface.getUserLearningTime(mContext, entity, new HttpResponse2(UserLearningTimeResponse.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof UserLearningTimeResponse) {
                    UserLearningTimeResponse timeResponse = (UserLearningTimeResponse) bean;
                    // Setting "0" first means an empty or missing data list leaves "0" on screen
                    // instead of a stale value.
                    studyTimeTxt.setText("0");
                    if (timeResponse.getData() != null && timeResponse.getData().size() > 0) {
                        // Total seconds are split into hh:mm:ss; for example, 3725 gives 3725/3600
                        // = 1, 3725%3600/60 = 2 and 3725%60 = 5, shown as "01:02:05". Hours beyond
                        // 99 simply print more digits.
                        String timeTotal = String.format("%02d", timeResponse.getData().get(0).getTotalTime() / 3600) +
                                ":" + String.format("%02d", timeResponse.getData().get(0).getTotalTime() % 3600 / 60) +
                                ":" + String.format("%02d", timeResponse.getData().get(0).getTotalTime() % 3600 % 60);
                        studyTimeTxt.setText(timeTotal);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                studyTimeTxt.setText("0");
            }
        });
    }

    /**
     * Only message 14 redraws the grid, so the community label is re-evaluated; Integer.valueOf
     * throws NumberFormatException if the message is not numeric.
     */
    public void onEvent(FirstEventBus event) {
        if (Integer.valueOf(event.getmMsg()) == 14) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    public void onEvent(GetCointEventBus event) {
        // A "refresh" message re-fetches points, cash and the admin flag through getPassport.
        if (event.getmMsg().equals("refresh")) {
            getPassport();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The receiver registered in findView is removed from the same LocalBroadcastManager
        // instance, which getInstance returns per application.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    private void getPassport() {
        // The request carries the user id as a string.
        UserRoleResBo role = new UserRoleResBo("" + MyApplication.getInstance().getNGUserId());
        ServerUris.getUserInfo(mContext, role, new HttpResponse2(UserInfoResBo.class) {
            @Override
            public void onSuccess(Object res) {
                if (res instanceof UserInfoResBo) {
                    UserInfoResBo data = (UserInfoResBo) res;
                    // A response with no data or no roles is ignored, which leaves the points,
                    // cash and statistics row as they were.
                    if (data == null || data.getData() == null || data.getData().getRoles() == null)
                        return;
                    // The point value goes straight to setText, while the cash is concatenated
                    // with an empty string to make it a string.
                    userPointTxt.setText(data.getData().getUserPoint());
                    courseCoinTxt.setText(data.getData().getCash() + "");

                    // The statistics row is shown only when reportAdmin is present and isAdmin is
                    // true; otherwise it is hidden again.
                    if(data.getData().getReportAdmin()!=null && data.getData().getReportAdmin().isAdmin())
                        statisticalLlayout.setVisibility(View.VISIBLE);
                    else
                        statisticalLlayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    private void getCountryClass() {
        MyTrainingClassListRequestBo requestBo = new MyTrainingClassListRequestBo();
        requestBo.setUserId(MyApplication.getInstance().getNGUserId());
        requestBo.setClassStatus(3);
        mDataInterface.getMyTrainingClass(mContext, requestBo, new HttpResponse2(MyTrainingClassListResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                MyTrainingClassListResponseBo responseBo = (MyTrainingClassListResponseBo) bean;
                // Only code 1 counts as success; from the content list only the first class is
                // kept, and any others are ignored.
                if (responseBo.getCode() == 1) {
                    if (responseBo.getContent().size() > 0) {
                        countryClassModel = responseBo.getContent().get(0);
                    } else
                        countryClassModel = null;
                } else
                    countryClassModel = null;
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failure clears the cached class so a tap on grid item 1 shows the toast, and
                // the status code and message are shown to the user.
                countryClassModel = null;
                ToastUtil.show(mContext, "getMyTrainingClass error, statusCode: " + statusCode + ", errorMsg: " + errorMsg);
            }
        });
    }

    /**收到用户信息更新广播时，刷新用户名、头像和培训班*/
    class UserinfoDataUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the header, redraws the grid so the position 3 label follows the current
            // expert flag, and re-fetches the training class; LocalBroadcastManager delivers this
            // on the main thread.
            getUserNameAndPortrait();
            gridAdapter.notifyDataSetChanged();
            getCountryClass();
        }
    }

    /**
     * Shows one icon and label per AppConfigSection, using the list handed over in setList.
     */
    private class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<AppConfigSection> configSectionList;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setList(List<AppConfigSection> list) {
            configSectionList = list;
        }

        @Override
        public int getCount() {
            // With no list set, the grid shows zero cells instead of failing.
            return configSectionList != null ? configSectionList.size() : 0;
        }

        @Override
        public AppConfigSection getItem(int position) {
            return configSectionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so the item click listener in initListener branches on
            // position, not on id.
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            return getMyView(position, convertView, parent);
        }

        /**
         * Recycles cell views: a new cell is inflated and given a Holder as its tag, and a reused
         * cell takes the Holder back from its tag to skip the findViewById lookups.
         */
        public View getMyView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_grid_config, parent, false);//通过解析item布局文件
                holder = new Holder();
                convertView.setTag(holder);//给view设置标记

                holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
            } else {
                holder = (Holder) convertView.getTag();//取出holder

            }
            AppConfigSection item = getItem(position);
            holder.textView.setText(item.getName());
            // The icon is applied as the view's background resource, not as its image source.
            holder.iconView.setBackgroundResource(item.getIcon());
            // Position 3 ignores its stored name and reads "questions to answer" for experts or
            // "my community" otherwise, so a change in expert status needs notifyDataSetChanged to
            // show.
            if (position == 3) {
                if (MyApplication.getInstance().isExpert())
                    holder.textView.setText("待回答问题");
                else
                    holder.textView.setText("我的社区");
            }
            return convertView;
        }

        public class Holder {
            public ImageView iconView;
            public TextView textView;
        }
    }
}
