/*
 * Hosts the app's main screen: a five-page ViewPager driven by a custom tab bar, plus start-up
 * work for app updates, network watching and device location. Tab clicks, EventBus events and the
 * "changetab" intent extra all end in viewPager.setCurrentItem, mostly through changeTab, which
 * sends guests to the login route for pages 2 and 4; onPageSelected then calls refreshSelectState
 * to sync the tab bar. Start-up runs the update check first, and its noUpdate, cancel and ignore
 * callbacks lead to updateUserIndustryLocation. That method may ask for the industry region before
 * starting location. A location fix is matched against the local province, city and county tables
 * and the result is posted as a LocationEventBus to subscribers and to the hot-information
 * fragment.
 */
package com.ralnora.farmcourses.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.event.LocationEventBus;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.event.TabChangeEventBus;
import com.ralnora.farmcourses.fragment.DiscoveryFragment;
import com.ralnora.farmcourses.fragment.FarmerServiceFragment;
import com.ralnora.farmcourses.fragment.MyInfoFragemnt;
import com.ralnora.farmcourses.ngonline.model.NGUserRequestBo;
import com.ralnora.farmcourses.ngonline.model.NGUserResponseBo;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.util.tool.AppConfigDataUtil;
import com.ralnora.farmcourses.util.tool.LocationTool;
import com.ralnora.farmcourses.widget.AppUpdateDialogCreator;
import com.normetix.apt.LPRouter;
import com.normetix.business.community.view.HotInfomationMainFragment;
import com.normetix.business.course.view.CourseMainFragment;
import com.normetix.dbutil.LocationDBFactory;
import com.normetix.dbutil.model.CityModel;
import com.normetix.dbutil.model.CountyModel;
import com.normetix.dbutil.model.ProvinceModel;
import com.ypy.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Built in initUI with the shared toolbar; it sits on page 1, the only page where
     * refreshSelectState shows that toolbar.
     */
    public CourseMainFragment courseMainFragment;

    /**
     * Page 0. Besides the pager, it is called directly by the network receiver and by
     * notificateFragmentLocationEvent, so it must exist before either can fire.
     */
    private HotInfomationMainFragment hotInfomationMainFragment;
    private Toolbar toolbar;

    private ViewPager viewPager;
    private FragmentAdapter adapter;
    private LinearLayout mTabbar;
    /**
     * Null until registerReceiver runs, and reset to null in onDestroy so that it is unregistered
     * at most once.
     */
    private ConnectionChangeReceiver myReceiver;
    private ProgressDialog progressDialog;

    /**
     * Request code for SetFarmerLocationActivity; onActivityResult starts location only when this
     * code comes back with RESULT_OK.
     */
    private static final int REQUEST_INDUSTRY_REGION = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from setting up the update check is swallowed, so a failed check never
        // blocks the screen; in that case updateUserIndustryLocation is not reached from here.
        try {
            checkVersion();
        } catch (Exception e) {

        }
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_main);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initListener() {
        // mTabbar is assigned here, and refreshSelectState reads it, so this hook must run before
        // initUI.
        mTabbar = (LinearLayout) findViewById(R.id.tab_bar);
        mTabbar.findViewById(R.id.tab_course).setOnClickListener(this);
        mTabbar.findViewById(R.id.tab_class).setOnClickListener(this);
        mTabbar.findViewById(R.id.tab_question).setOnClickListener(this);
        mTabbar.findViewById(R.id.tab_news).setOnClickListener(this);
        mTabbar.findViewById(R.id.tab_mine).setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        //首次登陆是要获取城市ID
        if (SharedPreferencesUtil.getInt(context, "fistLogin", 0) == 0) {
            getCityCode();
            SharedPreferencesUtil.putInt(context, "fistLogin", 1);
            Intent intent = new Intent(context, WelcomeActivity.class);
            startActivity(intent);
        }
        // Registered before the pages are built so that tab and location events posted during
        // setup reach onEvent and onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        hotInfomationMainFragment = new HotInfomationMainFragment(getResources().getString(R.string.app_name));
        hotInfomationMainFragment.locationDefaultSelect(0, null);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);

        // The list order fixes the page indices used everywhere else: 0 hot information, 1
        // courses, 2 farmer service, 3 discovery, 4 my info.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(hotInfomationMainFragment);
        courseMainFragment = new CourseMainFragment(toolbar, false);
        fragments.add(courseMainFragment);
        fragments.add(FarmerServiceFragment.newInstance());
        fragments.add(DiscoveryFragment.newInstance());
        fragments.add(MyInfoFragemnt.newInstance());
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit of 6 is above the five pages, so every page stays attached; FragmentAdapter
        // also never destroys its fragments.
        viewPager.setOffscreenPageLimit(6);
        viewPager.addOnPageChangeListener(this);
        // Start on page 0, then sync the tab bar by hand, since setting the current page here may
        // not fire onPageSelected.
        changeTab(0);
        refreshSelectState();
        registerReceiver();

        // Blocking, non-cancelable dialog while region data is cached; both callbacks dismiss it,
        // and onDestroy dismisses it if the activity dies first.
        if (!AppConfigDataUtil.getDefault().hasAppCacheLocationInfo(context)) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("初始化……");
            progressDialog.show();
            progressDialog.setCancelable(false);
            AppConfigDataUtil.getDefault().cacheAppLocationInfo(context, new AppConfigDataUtil.AppConfigDataUtilListner() {
                @Override
                public void onSuccess() {
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(String errorMsg) {
                    progressDialog.dismiss();
                    ToastUtil.show(context, "缓存地域信息失败:" + errorMsg);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // -1 is the default when the extra is missing, so an intent without "changetab" leaves
            // the current page alone.
            int selectIndex = intent.getIntExtra("changetab", -1);
            if (selectIndex != -1)
                changeTab(selectIndex);
        } catch (Exception e) {

        }
    }

    /**
     * Pairs tab bar children with pages by index, so the child order in the layout must match the
     * fragment order; for example, on page 3 only child 3 is selected.
     */
    private void refreshSelectState() {
        int currentItem = this.viewPager.getCurrentItem();
        for (int childAt = 0; childAt < mTabbar.getChildCount(); childAt++) {
            if (childAt == currentItem)
                mTabbar.getChildAt(childAt).setSelected(true);
            else
                mTabbar.getChildAt(childAt).setSelected(false);
        }

        // Hide the toolbar first so that leaving page 1 always hides it again.
        toolbar.setVisibility(View.GONE);
        if (currentItem == 1) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tab_course:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_class:
                viewPager.setCurrentItem(1, false);
                break;
            // The question tab does not switch directly; isUserInfoFill moves to page 2 only after
            // a guest check and a profile check on the server.
            case R.id.tab_question:
                isUserInfoFill();
                break;
            case R.id.tab_news:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.tab_mine:

                // Guests are sent to login instead of to page 4, the same rule changeTab applies.
                if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                    viewPager.setCurrentItem(4, false);
                } else {
                    LPRouter.go(this, "login");
                }

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        refreshSelectState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Single gate for programmatic tab changes: a guest asking for index 2 or 4 is routed to login
     * and the page stays put; any other index switches without animation.
     */
    private void changeTab(int index) {
        if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest() && (index == 2 || index == 4)) {
            LPRouter.go(this, "login");
        } else {
            viewPager.setCurrentItem(index, false);
        }
    }

    public void getCityCode() {
        // Today's date, for example "2024/03/05" in yyyy/MM/dd form, is stored under "dateBefore"
        // before the request, so it is saved even if the request fails.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String date = sDateFormat.format(new Date());
        SharedPreferencesUtil.putString(context, "dateBefore", date);
        mDataInterface.getCity(context, null, new HttpResponse2(String.class) {
            @Override
            public void onSuccess(Object bean) {
                // Only a String result is stored as "CityCode"; any other result type is ignored.
                if (bean instanceof String) {
                    String responseCity = (String) bean;
                    SharedPreferencesUtil.putString(context, "CityCode", responseCity);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.debug(context, statusCode + errorMsg);
            }
        });
    }

    public void onEventMainThread(FirstEventBus event) {
        try {
            // The event message is parsed as a page index; -1 means no tab change.
            int index = Integer.valueOf(event.getmMsg());
            if (index != -1)
                changeTab(index);
        } catch (NullPointerException e) {

        }
    }

    private long time = 0;

    /**
     * Exit needs two presses within 2000 ms. With time 0 the first press always gives a large gap,
     * so it only records the time and shows a toast. A second press 1500 ms later finishes the
     * activity; one 2500 ms later records a new time and shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - time < 2000) {
            this.finish();
        } else {
            time = System.currentTimeMillis();
            ToastUtil.show(context, "再次点击退出" + getString(R.string.app_name));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Undo both registrations from initUI and registerReceiver so the activity is not held
        // after destruction.
        if (myReceiver != null) {
            context.unregisterReceiver(myReceiver);
            myReceiver = null;
        }

        EventBus.getDefault().unregister(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 发布问题按钮
     */
    public void BtnAddQuestion(View view) {
        // Guests are sent to login; signed-in users open the question publishing screen.
        if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            startActivity(QuestionPublishActivity.class);
        } else {
            LPRouter.go(this, "login");
        }
    }

    public void registerReceiver() {
        // Guard so repeated calls never register a second receiver for connectivity changes.
        if (null == myReceiver) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            myReceiver = new ConnectionChangeReceiver();
            context.registerReceiver(myReceiver, filter);
        }
    }

    //广播接收者
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // The network counts as up when there is no mobile network info, or when mobile or
            // Wi-Fi reports connected. Up posts NetworkEventBus(1), a SecondEventBus with "22" and
            // tells page 0 to reconnect; down posts NetworkEventBus(0) and shows a toast.
            if (mobNetInfo == null || mobNetInfo.isConnected() || wifiNetInfo.isConnected()) {
                EventBus.getDefault().post(new NetworkEventBus(1));
                EventBus.getDefault().post(new SecondEventBus("22"));
                hotInfomationMainFragment.networkReConnect();
            } else {
                EventBus.getDefault().post(new NetworkEventBus(0));
                ToastUtil.show(MainActivity.this.context, "请检查网络连接");
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Locating started by updateUserIndustryLocation or onActivityResult is stopped whenever
        // the activity leaves the screen.
        LocationTool.getDefault().stopLocation();
    }

    // 切换tab bar
    public void onEvent(TabChangeEventBus eventBus) {
        // Only indices 0 to 4, the five pages, are acted on; anything outside is ignored before
        // changeTab.
        int index = Integer.parseInt(eventBus.getmMsg());
        if (index < 0 || index > 4) {
            return;
        } else {
            changeTab(index);
        }
    }

    /**
     * The strategy always shows the update and download dialogs and installs automatically. The
     * location flow continues only on noUpdate, onUserCancel and onCheckIgnore, so an available
     * update or a check error leaves location unstarted.
     */
    private void checkVersion() {
        UpdateBuilder mBuilder = UpdateBuilder.create();
        mBuilder.strategy(new UpdateStrategy() {
            @Override
            public boolean isShowUpdateDialog(Update update) {
                return true;
            }

            @Override
            public boolean isAutoInstall() {
                return true;
            }

            @Override
            public boolean isShowDownloadDialog() {
                return true;
            }
        }).updateDialogCreator(new AppUpdateDialogCreator()).checkCB(new UpdateCheckCB() {
            @Override
            public void onCheckStart() {

            }

            @Override
            public void hasUpdate(Update update) {

            }

            @Override
            public void noUpdate() {
                updateUserIndustryLocation();

            }

            @Override
            public void onCheckError(int code, String errorMsg) {

            }

            @Override
            public void onUserCancel() {
                updateUserIndustryLocation();
            }

            @Override
            public void onCheckIgnore(Update update) {
                updateUserIndustryLocation();
            }
        }).check();
    }

    // 判断个人信息是否已经填写，若未填写，需要先填写个人信息，如果填写，进入专家服务列表
    private void isUserInfoFill() {
        // Page 2 needs both a non-empty industry city and region, and then a non-empty industry
        // type name and industry name. If either pair is incomplete, a toast names the gap and
        // ModifyPortraitActivity opens; a response code other than 1 or empty content shows the
        // server message.
        if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            LPRouter.go(this, "login");
        } else {
            NGUserRequestBo requestBo = new NGUserRequestBo();
            requestBo.setUserId(MyApplication.getInstance().getNGUserId());
            mDataInterface.getNGUserInfo(context, requestBo, new HttpResponse2(NGUserResponseBo.class) {
                @Override
                public void onSuccess(Object bean) {
                    NGUserResponseBo userInfo = (NGUserResponseBo) bean;
                    if (userInfo.getCode() == 1 && userInfo.getContent() != null) {
                        if (!TextUtils.isEmpty(userInfo.getContent().getIndustryCity()) && !TextUtils.isEmpty(userInfo.getContent().getIndustryRegion())) {
                            if (!TextUtils.isEmpty(userInfo.getContent().getIndustryTypeName())
                                    && !TextUtils.isEmpty(userInfo.getContent().getIndustryName())) {
                                viewPager.setCurrentItem(2, false);
                            } else {
                                ToastUtil.show(context, "请完善主体产业，方便更好为您推荐专家");
                                startActivity(new Intent(context, ModifyPortraitActivity.class));
                            }
                        } else {
                            ToastUtil.show(context, "请填写产业所在地，方便更好为您推荐专家");
                            startActivity(new Intent(context, ModifyPortraitActivity.class));
                        }
                    } else {
                        ToastUtil.show(context, userInfo.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    ToastUtil.show(context, "获取用户信息失败: " + errorMsg);
                }
            });
        }
    }

    /**
     * Shared listener for every startLocate call. A null location or one whose type code is 167 is
     * reported as "location_gps_fail" with empty names; anything else goes through
     * sendLocationInfo.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != 167) {
                sendLocationInfo(location);
            } else {
                notificateFragmentLocationEvent(new LocationEventBus("location_gps_fail", "", "", ""));
            }
        }
    };

    /**
     * Resolves the reported names step by step: the province by name, then the city within that
     * province id, then the county within that city id. The first missing match posts
     * "location_gps_fail", and all three must match before "location_gps_change" is sent with the
     * names and the three codes.
     */
    private void sendLocationInfo(BDLocation location) {
        String cityName = location.getCity();
        String proviceName = location.getProvince();
        String regionName = location.getDistrict();

        ProvinceModel provinceModel = LocationDBFactory.getProvinceByName(proviceName);
        if (provinceModel == null) {
            notificateFragmentLocationEvent(new LocationEventBus("location_gps_fail", "", "", ""));
            return;
        }
        CityModel cityModel = LocationDBFactory.getCityByProvinceIdAndCityName(provinceModel.getProvinceId(), cityName);
        if (cityModel == null) {
            notificateFragmentLocationEvent(new LocationEventBus("location_gps_fail", "", "", ""));
            return;
        }
        CountyModel regionModel = LocationDBFactory.getRegionByCityIdAndRegionName(cityModel.getCityId(), regionName);
        if (regionModel == null) {
            notificateFragmentLocationEvent(new LocationEventBus("location_gps_fail", "", "", ""));
            return;
        }

        notificateFragmentLocationEvent(new LocationEventBus("location_gps_change",
                proviceName, cityName, regionName, provinceModel.realmGet$provinceCode(),
                cityModel.realmGet$cityCode(), regionModel.realmGet$countyCode()));
    }

    // 获取个人信息，获取所在地省市区，若省市区不存在，则进入省市区选择页面，若存在，则获取位置信息
    private void updateUserIndustryLocation() {
        // Signed-in users must have an industry city and region on the server before locating. If
        // either is empty, SetFarmerLocationActivity opens for result and onActivityResult resumes
        // the flow. Guests start locating at once.
        if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            // 当前为登录状态
            NGUserRequestBo requestBo = new NGUserRequestBo();
            requestBo.setUserId(MyApplication.getInstance().getNGUserId());
            mDataInterface.getNGUserInfo(context, requestBo, new HttpResponse2(NGUserResponseBo.class) {
                @Override
                public void onSuccess(Object bean) {
                    NGUserResponseBo userInfo = (NGUserResponseBo) bean;
                    if (userInfo.getCode() == 1 && userInfo.getContent() != null) {
                        if (!TextUtils.isEmpty(userInfo.getContent().getIndustryCity()) &&
                                !TextUtils.isEmpty(userInfo.getContent().getIndustryRegion())) {
                            LocationTool.getDefault().startLocate(mListener);
                        } else {
                            Intent intent = new Intent(context, SetFarmerLocationActivity.class);
                            startActivityForResult(intent, REQUEST_INDUSTRY_REGION);
                        }
                    } else {
                        ToastUtil.show(context, userInfo.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    ToastUtil.show(context, "获取用户信息失败: " + errorMsg);
                }
            });
        } else {
            LocationTool.getDefault().startLocate(mListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_INDUSTRY_REGION && resultCode == RESULT_OK) {
            LocationTool.getDefault().startLocate(mListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every location outcome goes two ways: posted on EventBus for subscribers, and passed
     * straight to page 0 with the message and the province, city and county names.
     */
    private void notificateFragmentLocationEvent(LocationEventBus event) {
        EventBus.getDefault().post(event);
        hotInfomationMainFragment.deviceLocationChange(event.getmMsg(), event.getProviceName(),
                event.getmCityName(), event.getCountyName());
    }

    /**
     * Fragment pager adapter over a fixed list whose fragments are kept alive. getItemId returns
     * the position, so an item id equals its index in the list.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of a crash.
            return mFragments != null ? mFragments.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Left empty so that fragments are never removed when paged out, keeping their state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // fragment 不销毁
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 如果fragment还没有added则交给父类添加，否则直接返回
            Fragment fragment = getItem(position);
            // A fragment already added to the manager is returned as is, since adding the same
            // instance a second time is not allowed.
            if (!fragment.isAdded()) {
                return super.instantiateItem(container, position);
            } else {
                return fragment;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
