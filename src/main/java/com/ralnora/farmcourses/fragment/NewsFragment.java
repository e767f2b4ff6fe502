/*
 * Runs a tabbed news page: a ViewPager driven by a SlidingTabLayout, a location label, a scrolling
 * announcement banner and an add button that opens a post-type menu. initUI installs a fixed
 * two-page adapter, and initData can replace it with a section-driven adapter. That adapter is
 * built from one or two chained article section queries, which loadSection sends once
 * getConfigData has stored an app config. The fragment is registered on the EventBus from
 * onCreateView to onDestroyView. Its events rebuild the pages, switch tabs and handle GPS location
 * results, which may show a dialog, save the region and post UserLocationInfoDidChangedEvent.
 */
package com.ralnora.farmcourses.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.HomeAnnouncementActivity;
import com.ralnora.farmcourses.activity.SelectLocationActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AnnouncementViewModel;
import com.ralnora.farmcourses.entity.entity.SubSectionListEntity;
import com.ralnora.farmcourses.entity.event.LocationEventBus;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.event.ReloadNewsDataEventBus;
import com.ralnora.farmcourses.entity.event.UserLocationInfoDidChangedEvent;
import com.ralnora.farmcourses.entity.request.AnnouncementsRequestEntity;
import com.ralnora.farmcourses.entity.request.AppConfigRequestModel;
import com.ralnora.farmcourses.entity.request.ArticleSectionQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.UserTagFavoriteUpdateRequestEntity;
import com.ralnora.farmcourses.entity.response.AnnouncementsResponseModel;
import com.ralnora.farmcourses.entity.response.AppConfigRespModel;
import com.ralnora.farmcourses.entity.response.ArticleSectionQueryResponseEntity;
import com.ralnora.farmcourses.entity.response.UserTagFavoriteUpdateResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ActivityJumpUtil;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.IpHelper;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.AlertDialog;
import com.ralnora.farmcourses.widget.IAlertDialog;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.LocationModel;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.community.view.CommunityArticleListFragment;
import com.normetix.business.community.view.HotInfomationFragment;
import com.normetix.common.view.popview.PopMenu;
import com.normetix.common.view.popview.PopMenuItem;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;

    /**
     * Section list taken from the latest response that had content. Page p (p ≥ 1) of the section
     * adapter shows data[p-1], because page 0 is always the headline page.
     */
    private List<SubSectionListEntity> data;
    private ViewPager viewPager;
    private TextView locationTxt;
    private LinearLayout llayoutLocation;
    private ImageView locationTipImg;
    /**
     * A new dialog is created only when none exists or the last one is no longer showing, so at
     * most one location prompt is visible.
     */
    private IAlertDialog mDialog;
    private TextView txtAnnouncement;
    /**
     * Built on the first add-button tap and reused afterwards; onBackPressed hides it.
     */
    private PopMenu popMenu;

    /**
     * The announcement last passed to showAnnouncement; the banner click hands it to
     * ActivityJumpUtil, and it stays null until an announcement is shown.
     */
    private AnnouncementViewModel announcement;
    private LinearLayout error;
    private ImageView loading;
    private RelativeLayout rlayoutAnnouncement;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration lasts until onDestroyView. The handlers touch views such as error and
        // viewPager, which are assigned only once findView has run.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Override
    protected void findView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        loading = (ImageView) findViewById(R.id.loading_image);
        error = (LinearLayout) findViewById(R.id.error_llayout);
        tabLayout = (SlidingTabLayout) findViewById(R.id.news_tab_layout);
        locationTxt = (TextView) findViewById(R.id.txt_location);
        llayoutLocation = (LinearLayout) findViewById(R.id.llayout_location);
        locationTipImg = (ImageView) findViewById(R.id.img_location_tip);
        txtAnnouncement = (TextView) findViewById(R.id.txt_announcement);
        rlayoutAnnouncement = (RelativeLayout) findViewById(R.id.rlayout_announcement);
        // Kept local because only its click listener is needed; the listener opens the post-type
        // menu or, for guests, the login route.
        Button btnAdd = (Button) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostTypeMenu();
            }
        });
    }

    @Override
    protected void initListener() {
        // Both views use the fragment itself as listener, and onClick tells them apart by view id.
        error.setOnClickListener(this);
        llayoutLocation.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        // The cast requires the loading image's drawable to be an AnimationDrawable. After this
        // the animation keeps running, and the spinner is shown or hidden only through visibility.
        AnimationDrawable loadingAnim = (AnimationDrawable) loading.getDrawable();
        loadingAnim.start();

        // Installing the default adapter ends by hiding the spinner, so the spinner started above
        // is visible only briefly.
        initHotInfomation();

        txtAnnouncement.setHorizontallyScrolling(true);
        // The banner stays hidden until checkAnnouncement receives at least one announcement.
        rlayoutAnnouncement.setVisibility(View.GONE);
        rlayoutAnnouncement.setOnClickListener(this);

        // The chain requires stored location info with a county. An empty name leaves the label's
        // layout text unchanged.
        String countyName = MyApplication.getInstance().getUserLocationInfo().getCounty().areaName;
        if (!TextUtils.isEmpty(countyName)) {
            locationTxt.setText(countyName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void showPostTypeMenu() {
        // Guests are sent to the "login" route and never see the menu.
        if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            LPRouter.go(mContext, "login");
        } else {
            if (popMenu == null) {
                // The menu is built only once, and the final list is captured by the click lambda,
                // so a clicked position indexes the same items the menu shows.
                PopMenu.Builder menuBuilder = new PopMenu.Builder().attachToActivity(getActivity()).columnCount(3);
                final List<PopMenuItem> menuitems = buildPopMenuItem();
                for (int i = 0; i < menuitems.size(); i++) {
                    menuBuilder.addMenuItem(menuitems.get(i));
                }
                popMenu = menuBuilder.setOnItemClickListener((popMenu, position) -> {
                    // The tag carries the post type. For example, position 2 has tag 31 and leads
                    // to showAddPost(31). Every tag built here is positive, so every item passes
                    // this check.
                    if (menuitems.get(position).getTag() > 0) {
                        int postType = menuitems.get(position).getTag();
                        showAddPost(postType);
                    }
                }).build();
            }
            popMenu.show();
        }
    }

    /**
     * Returns true only when an open menu was hidden, so the caller can skip its default back
     * handling in that case.
     */
    public Boolean onBackPressed() {
        Boolean consumedBackPressed = false;
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.hide();
            consumedBackPressed = true;
        }
        return consumedBackPressed;
    }

    /**
     * List order fixes the menu positions. The third argument is the tag that becomes the post
     * type in showAddPost.
     */
    private List<PopMenuItem> buildPopMenuItem() {
        List<PopMenuItem> items = new ArrayList<>();
        items.add(new PopMenuItem("发贴", getResources().getDrawable(R.drawable.ic_post_type_normal), 21));
        items.add(new PopMenuItem("长文", getResources().getDrawable(R.drawable.ic_post_type_long), 11));
        items.add(new PopMenuItem("提问", getResources().getDrawable(R.drawable.ic_post_type_question), 31));
        items.add(new PopMenuItem("产销发布", getResources().getDrawable(R.drawable.ic_post_type_capital), 41));
        return items;
    }

    private void showAddPost(int postType) {
        CommunityArticlePostViewModel viewModel = new CommunityArticlePostViewModel();
        viewModel.postType = postType;
        // Every post started from this menu uses post mode 11. The view model is passed to the
        // "community_post_article" route under the single key "extra_data".
        viewModel.postMode = 11;
        viewModel.userID = MyApplication.getInstance().getNGUserId();
        HashMap<String, Object> extra = new HashMap<>(1);
        extra.put("extra_data", viewModel);
        LPRouter.go(getActivity(), "community_post_article", extra);
    }

    /**
     * Without a cached config the config is fetched first. That path's success runs loadSection
     * but not checkAnnouncement, so the announcement is checked only when a config is already
     * cached.
     */
    private void initArticleCategory() {
        if (MyApplication.getInstance().getAppConfig() == null) {
            getConfigData();
        } else {
            loadSection();
            checkAnnouncement();
        }
    }

    private void loadSection() {
        ArticleSectionQueryRequestEntity entity = new ArticleSectionQueryRequestEntity();
        // Requires at least one config entry. Entry 0 supplies the website code and section path
        // of the first query.
        entity.setWebsiteCode(MyApplication.getInstance().getAppConfig().getData().get(0).getArticle_websiteCode());
        entity.setSectionPath(MyApplication.getInstance().getAppConfig().getData().get(0).getArticle_sectionPath());
        entity.setWithChildren(true);
        mDataInterface.articleSectionQuery(mContext, entity, new HttpResponse2(ArticleSectionQueryResponseEntity.class) {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof ArticleSectionQueryResponseEntity) {
                    final ArticleSectionQueryResponseEntity responseEntity = (ArticleSectionQueryResponseEntity) object;
                    // A second query is sent only when the config has more than one entry. It
                    // starts only after the first succeeds, so a failed first query only logs and
                    // leaves the pages as they are.
                    if (MyApplication.getInstance().getAppConfig().getData().size() > 1) {
                        ArticleSectionQueryRequestEntity entity = new ArticleSectionQueryRequestEntity();
                        entity.setWebsiteCode(MyApplication.getInstance().getAppConfig().getData().get(1).getArticle_websiteCode());
                        entity.setSectionPath(MyApplication.getInstance().getAppConfig().getData().get(1).getArticle_sectionPath());
                        entity.setWithChildren(true);
                        mDataInterface.articleSectionQuery(mContext, entity, new HttpResponse2(ArticleSectionQueryResponseEntity.class) {
                            @Override
                            public void onSuccess(Object bean) {
                                if (bean instanceof ArticleSectionQueryResponseEntity) {
                                    ArticleSectionQueryResponseEntity respModel = (ArticleSectionQueryResponseEntity) bean;
                                    // If the first response has code 1 and a section list, the
                                    // second response's sections are appended to it in place. For
                                    // example, 3 sections plus 2 give 5 section tabs, or 6 pages
                                    // with the headline. Otherwise only the second response is
                                    // shown.
                                    if (responseEntity.getCode() == 1 && (responseEntity.getContent() != null && responseEntity.getContent().getSubSectionList() != null)) {
                                        responseEntity.getContent().getSubSectionList().addAll(respModel.getContent().getSubSectionList());
                                        initData(responseEntity);
                                    } else {
                                        initData(respModel);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                // A failed second query only logs, and the first query's result is
                                // not shown.
                                LogUtil.d("SectionList", errorMsg);
                            }
                        });
                    } else {
                        initData(responseEntity);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.d("SectionList", errorMsg);
            }
        });
    }

    private void initHotInfomation() {
        // Setting null first makes the ViewPager destroy the current adapter's pages before the
        // new adapter is attached.
        viewPager.setAdapter(null);
        // Uses the child fragment manager because these pages live inside this fragment.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HotInfomationFragment();
                    case 1:
                        // The second page lists community articles filtered by 41, the same value
                        // the menu tags for its fourth post type.
                        return CommunityArticleListFragment.newInstance(41);
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "热门";
                    case 1:
                        return "产销信息";
                }
                return "";
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the ViewPager recreate its pages on a data-set change
                // instead of keeping existing ones.
                return POSITION_NONE;
            }
        });
        // With only two pages, a limit of one keeps both alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);
        loading.setVisibility(View.GONE);
    }

    private void initData(ArticleSectionQueryResponseEntity responseEntity) {
        // data is replaced only when content is present. Otherwise the previous list, possibly
        // null, is kept, and a null list leaves the pager untouched.
        if (responseEntity.getContent() != null) {
            data = responseEntity.getContent().getSubSectionList();
        }
        if (data != null) {
            viewPager.setAdapter(null);
            viewPager.setAdapter(new FragmentStatePagerAdapter(getFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Page 0 is the headline page. Page p maps to data[p-1], so page 3 opens the
                    // section at data.get(2), with its path converted to a string.
                    return position == 0 ? new NewsIndexFragment() : CategoryNewsFragment.newInstance(data.get(position - 1).getSectionPath() + "");
                }

                @Override
                public int getCount() {
                    // Page count is the section count plus one for the headline page.
                    return data == null ? 0 : data.size() + 1;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return position == 0 ? "头条" : data.get(position - 1).getSectionName();
                }

                @Override
                public int getItemPosition(Object object) {
                    return POSITION_NONE;
                }
            });
            // The limit equals the page count, so every section page stays alive after its first
            // load. Memory use therefore grows with the number of sections.
            viewPager.setOffscreenPageLimit(data.size() + 1);
            tabLayout.setViewPager(viewPager);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Called when checkAnnouncement gets a non-empty result. It stores the model for the banner
     * click and prefixes the content with the announcement label.
     */
    public void showAnnouncement(AnnouncementViewModel viewModel) {
        announcement = viewModel;
        rlayoutAnnouncement.setVisibility(View.VISIBLE);
        txtAnnouncement.setText("重要公告：" + viewModel.getContent());
    }

    public void hideAnnouncement() {
        // The null check lets a network callback call this even when findView has not assigned the
        // banner.
        if (rlayoutAnnouncement != null) {
            rlayoutAnnouncement.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.llayout_location:
                // Select type 0 opens the location picker, and the zero transitions suppress the
                // switch animation.
                intent = new Intent(mContext, SelectLocationActivity.class);
                intent.putExtra("select_type", 0);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.error_llayout:
                // Hides the error view, shows the spinner and rebuilds the default two-page
                // adapter, which hides the spinner again.
                view.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                initHotInfomation();
                break;
            case R.id.rlayout_announcement:
                ActivityJumpUtil.go(mContext, this.announcement);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onPageStart() {
        // Positions 0 and 1 report fixed page names. Any later position n reports the section at
        // data.get(n-2), so position 3 reports data.get(1).
        switch (viewPager.getCurrentItem()) {
            case 0:
                AnalyticsUtil.onPageStart("头条—头条首页");
                break;
            case 1:
                AnalyticsUtil.onPageStart("头条—本地");
                break;
            default:
                AnalyticsUtil.onPageStart("头条—栏目：" + data.get(viewPager.getCurrentItem() - 2).getSectionName());
                break;
        }
    }

    private void getConfigData() {
        DataInterface.getInstance().getAppConfig(mContext, AppConfigRequestModel.getAppConfigModel(), new HttpResponse2(AppConfigRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                AppConfigRespModel respModel = (AppConfigRespModel) bean;
                // Code 0 counts as success here, while the section merge checks for code 1. The
                // stored config lets later calls skip this fetch.
                if (respModel.getCode().intValue() == 0) {
                    MyApplication.getInstance().setAppConfig(respModel);
                    loadSection();
                } else {
                    ToastUtil.show(mContext, respModel.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(mContext, "getAppConfig error: " + statusCode + ", errorMsg: " + errorMsg);
            }
        });
    }

    public void onEvent(NetworkEventBus eventBus) {
        // Message 1 triggers the same recovery as tapping the error view, but only while the error
        // view is visible.
        if (eventBus.getmMsg() == 1 && error.getVisibility() == View.VISIBLE) {
            error.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            initHotInfomation();
        }
    }

    /**
     * Rebuilds the default two-page adapter, replacing any section adapter currently shown.
     */
    public void onEvent(ReloadNewsDataEventBus eventBus) {
        initHotInfomation();
    }

    public void onEventMainThread(Integer currentItem) {
        // A posted Integer switches to that tab. Indexes at or beyond the page count are ignored.
        if (viewPager != null && viewPager.getAdapter().getCount() > currentItem) {
            viewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * Saves the event's province, city and county as the app-wide location, with id 0 and an empty
     * last field, then updates the label. The event is posted to all listeners whether or not the
     * user is a guest.
     */
    private void toSaveUserRegion(LocationEventBus event) {
        LocationModel.AreaItem province = new LocationModel.AreaItem(0, event.getProviceCode(), event.getProviceName(), "");
        LocationModel.AreaItem city = new LocationModel.AreaItem(0, event.getmCityCode(), event.getmCityName(), "");
        LocationModel.AreaItem county = new LocationModel.AreaItem(0, event.getCountyCode(), event.getCountyName(), "");
        MyApplication.getInstance().setUserLocationInfo(province, city, county);
        String countyName = MyApplication.getInstance().getUserLocationInfo().getCounty().areaName;
        if (!TextUtils.isEmpty(countyName)) {
            locationTxt.setText(countyName);
        }
        // For signed-in users, sends a tag update with action 1, type 1, an empty tag id and
        // "city,county" as content. Both success and failure are ignored.
        if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            UserTagFavoriteUpdateRequestEntity entity = new UserTagFavoriteUpdateRequestEntity();
            entity.setAction(1);
            entity.setUserId(MyApplication.getInstance().getNormetixBiz().userInfo.getUserId());
            entity.setAppCode("Ngonline");
            entity.setTypeId(1);
            entity.setIpAddress(IpHelper.getIp(mContext));
            entity.setTagId("");
            entity.setTagContent(MyApplication.getInstance().getUserLocationInfo().getCity().areaName + "," + MyApplication.getInstance().getUserLocationInfo().getCounty().areaName);
            mDataInterface.userTagFavoriteUpdate(mContext, entity, new HttpResponse2(UserTagFavoriteUpdateResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {

                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {

                }
            });
        }
        EventBus.getDefault().post(new UserLocationInfoDidChangedEvent());
    }

    public void onEventMainThread(LocationEventBus event) {
        // Messages other than these three are ignored. A GPS change prompts only when its county
        // differs from the stored one, and a GPS failure prompts only when no county code is
        // stored.
        if (event.getmMsg().equals("location_gps_change")) {
            if (!event.getCountyName().equals(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCounty().areaName)) {
                showDialog(1, event);
            }
        } else if (event.getmMsg().equals("location_did_change")) {
            toSaveUserRegion(event);
            // Only this path re-checks the announcement after saving. Accepting the GPS dialog
            // saves the region without re-checking.
            checkAnnouncement();
        } else if (event.getmMsg().equals("location_gps_fail")) {
            if (TextUtils.isEmpty(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCounty().areaCode)) {
                showDialog(0, event);
            }
        }
    }

    private void showDialog(int dialogType, final LocationEventBus event) {
        // While a dialog is showing, later events that need one are dropped.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new AlertDialog(getContext());
            //自动定位失败，手动重选
            if (dialogType == 0) {
                mDialog.setTitle("无法确定你的位置,请选手动选择");
                mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "去选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(mContext, SelectLocationActivity.class);
                        intent.putExtra("select_type", 0);
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                });
                mDialog.show();
                //提醒用户是否切换
            } else if (dialogType == 1) {
                // Joins city and county with an underscore, so city "A" and county "B" give "A_B"
                // in the title.
                String location = event.getmCityName() + "_" + event.getCountyName();
                mDialog.setTitle("定位您在" + location + ",是否切换?");
                mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "手动选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(mContext, SelectLocationActivity.class);
                        intent.putExtra("select_type", 0);
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                });
                // The negative button accepts the detected location and saves it through
                // toSaveUserRegion.
                mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toSaveUserRegion(event);
                    }
                });
            }
            mDialog.show();
        }
    }

    private void checkAnnouncement() {

        AnnouncementsRequestEntity entity = new AnnouncementsRequestEntity();
        // Always queries with this fixed province code.
        entity.setProvince_code("000000");
        mDataInterface.getAnnouncements(mContext, entity, new HttpResponse2(AnnouncementsResponseModel.class) {
            @Override
            public void onSuccess(Object bean) {

                if (bean instanceof AnnouncementsResponseModel) {
                    AnnouncementsResponseModel announcements = (AnnouncementsResponseModel) bean;
                    // Only the first announcement is used. A non-empty result shows the banner and
                    // opens HomeAnnouncementActivity each time. A null or empty list hides the
                    // banner, and a failure only logs and leaves the banner as it was.
                    if (announcements.getData() != null && announcements.getData().size() > 0) {
                        AnnouncementsResponseModel.AnnouncementsResponseData data =
                                announcements.getData().get(0);
                        AnnouncementViewModel viewModel =
                                new AnnouncementViewModel(data.getAction(), data.getParams(), data.getContent());
                        showAnnouncement(viewModel);
                        HomeAnnouncementActivity.startActivity(mContext, viewModel);
                    } else {
                        hideAnnouncement();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.e("checkAnnouncement--------", errorMsg);
            }
        });
    }

}
