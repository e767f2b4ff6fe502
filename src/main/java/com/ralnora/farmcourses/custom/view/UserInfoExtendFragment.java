/*
 * Supplies the entries shown on the user's personal page by overriding the three item-building
 * hooks of NgUserInfoFragment: a main section of four entries, a settings list of thirteen, and a
 * frequently-used row of four. Each entry is a CommonGridItem made through its builder from a
 * title, an icon and a router key naming the destination page. Entries can also carry a map of
 * extra parameters, a show type, a login flag and a tracking title. Nothing is kept between calls:
 * every hook builds and returns a new list whose order follows its add calls. The expert-info
 * callback is overridden with an empty body.
 */
package com.ralnora.farmcourses.custom.view;

import com.ralnora.farmcourses.R;
import com.normetix.api.ServerUrlUtil;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.business.expertgroup.model.ExpertDetailInfoModel;
import com.normetix.business.user.view.NgUserInfoFragment;
import com.normetix.common.adapter.item.CommonGridItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoExtendFragment extends NgUserInfoFragment {


    /**
     * Builds the main section. None of its four entries set a show type, login flag or tracking
     * title, so those stay at whatever the builder leaves them.
     */
    @Override
    protected List<CommonGridItem> buildMainSection() {
        List<CommonGridItem> mainList = new ArrayList();

        // The study page gets a single extra, extra_type 1. Elsewhere the same key carries 3 and 5
        // for two entries that share one route, so the number is the only thing telling those
        // requests apart.
        HashMap<String, Object> parameterExtra = new HashMap<>();
        parameterExtra.put("extra_type", 1);
        mainList.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.label_my_study))
                .setIconResId(R.drawable.icon_ng_study)
                .setRouterConfig("user_study")
                .setExtraParameter(parameterExtra)
                .build());

        // This entry passes its data as the plain string parameter "1" through setParameter, not
        // through an extra map like its neighbours.
        mainList.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.label_my_training_class))
                .setRouterConfig("ngtrain_class_detail")
                .setIconResId(R.drawable.icon_ng_trainclass)
                .setParameter("1")
                .build());

        // Here extra_type holds the String "我的", while the other entries put Integers under the
        // same key. The values under this key are therefore not all of one type.
        HashMap<String, Object> proApplyExtra = new HashMap<>();
        proApplyExtra.put("extra_type", "我的");
        mainList.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.label_profarmer_declare))
                .setIconResId(R.drawable.icon_ng_apply_for)
                .setRouterConfig("pro_apply_entry")
                .setExtraParameter(proApplyExtra)
                .build());

        // The community entry carries no extras and no login flag, only title, icon and route.
        mainList.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.label_my_scoiety))
                .setIconResId(R.drawable.icon_ng_community)
                .setRouterConfig("community_self_info")
                .build());

        return mainList;
    }

    /**
     * Builds the settings list. Show types run in consecutive blocks: the first entry uses 5, the
     * next six use 1 and the last six use 2. Every entry sets a tracking title alongside its
     * display title; most take the display title from a string resource.
     */
    @Override
    protected List<CommonGridItem> buildSettingItem() {
        List<CommonGridItem> settingItems = new ArrayList();
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getResources().getString(R.string.label_my_courses))
                .setRouterConfig("my_bought_course_list")
                .setIconResId(R.drawable.icon_my_courses)
                .setShowType(5)
                .setTitleForSensor("我的课程")
                .setIsNeedLogin(true)
                .build());


        // The route "user_setting" is also used by the final Settings entry. This one passes no
        // extras, while that one passes extra_type 0 and an about section, so the two differ only
        // in their parameters and display fields.
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getResources().getString(R.string.title_my_agriculture_extension))
                .setRouterConfig("user_setting")
                .setIconResId(R.drawable.icon_my_service)
                .setShowType(1)
                .setTitleForSensor("我的服务")
                .setIsNeedLogin(true)
                .build());

        // Unlike most entries in this list, the finance entry leaves the login flag unset, so it
        // keeps the builder's default.
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.title_zhinong_finance))
                .setRouterConfig("zhinong_finance")
                .setIconResId(R.drawable.icon_user_finance_extrance)
                .setShowType(1)
                .setTitleForSensor("智农金融")
                .build());

        // Discovery explicitly needs no login and asks for a divider, as do the live-management,
        // manage-center and class-apply entries after it.
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.tab_bottom_bar_discovery))
                .setRouterConfig("discovery_main")
                .setIconResId(R.drawable.icon_new_discovery)
                .setShowType(1)
                .setTitleForSensor("发现")
                .setIsNeedLogin(false)
                .isShowDivider(true)
                .build());
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.tab_bottom_bar_live_management))
                .setRouterConfig("live_management")
                .setIconResId(R.drawable.icon_live_management)
                .setShowType(1)
                .setTitleForSensor("直播管理")
                .setIsNeedLogin(true)
                .isShowDivider(true)
                .build());

        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getResources().getString(R.string.label_manage_center))
                .setIconResId(R.drawable.icon_new_manage_center)
                .setRouterConfig("new_control_center")
                .setShowType(1)
                .setTitleForSensor("管理中心")
                .setIsNeedLogin(true)
                .isShowDivider(true)
                .build());

        // The title is a literal rather than a string resource. The item is added with
        // setIsVisible(false), so it is in the returned list but flagged as not visible.
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle("班级报名")
                .setIconResId(R.drawable.icon_class_apply)
                .setRouterConfig("class_apply_page")
                .setShowType(1)
                .setTitleForSensor("班级报名")
                .setIsNeedLogin(true)
                .setIsVisible(false)
                .isShowDivider(true)
                .build());

        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getResources().getString(R.string.label_user_feedback))
                .setIconResId(R.drawable.icon_new_feedback)
                .setRouterConfig("user_feed_back_audio")
                .setShowType(2)
                .setTitleForSensor("用户反馈")
                .setIsNeedLogin(true)
                .build());

        // Only the course-advice entry is marked new with setIsNew(true).
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getResources().getString(R.string.label_course_advice))
                .setIconResId(R.drawable.icon_advice_entrance)
                .setRouterConfig("user_advice")
                .setShowType(2)
                .setTitleForSensor("课程建议")
                .setIsNeedLogin(true)
                .setIsNew(true)
                .build());

        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getResources().getString(R.string.title_certification_management))
                .setRouterConfig("certification_list")
                .setIconResId(R.drawable.icon_certification_managment)
                .setShowType(2)
                .setTitleForSensor("证书管理")
                .setIsNeedLogin(true)
                .build());

        // The invite page parameters are made on every call, so getInviteFriendsUrl is read each
        // time the list is rebuilt. The same string resource serves as the web page title and the
        // entry title.
        WebViewParams params = new WebViewParams.Maker()
                .setNeedPassport(false)
                .setTitle(getString(R.string.title_invite_friends))
                .setShowShareBtn(false)
                .setWebViewCore(WebViewParams.CORE_NATIVE)
                .setUrl(ServerUrlUtil.getInviteFriendsUrl())
                .make();
        // The generic "web_view" route receives the whole WebViewParams object under extra_data
        // rather than a bare URL.
        HashMap<String, Object> extraParamAdvice = new HashMap<>();
        extraParamAdvice.put("extra_data", params);
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.title_invite_friends))
                .setRouterConfig("web_view")
                .setExtraParameter(extraParamAdvice)
                .setIconResId(R.drawable.icon_new_invite_friends)
                .setShowType(2)
                .setTitleForSensor("邀请好友")
                .setIsNeedLogin(true)
                .build());

        // For the contact page, extra_data is the String "我的", the same literal the pro-apply
        // entry puts under extra_type.
        HashMap<String, Object> extraParamContact = new HashMap<>();
        extraParamContact.put("extra_data", "我的");
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.label_contact_us))
                .setIconResId(R.drawable.icon_new_contact_us)
                .setRouterConfig("contact_us")
                .setShowType(2)
                .setTitleForSensor("联系我们")
                .setIsNeedLogin(false)
                .setExtraParameter(extraParamContact)
                .build());

        //关于我们section
        List<CommonGridItem> aboutSection = new ArrayList<>();

        // A one-item list holding only a title with the divider off and no route. It is not added
        // to the settings list itself; it travels to the settings page as data.
        aboutSection.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getResources().getString(R.string.label_about_us))
                .isShowDivider(false)
                .build());

        // extra_data holds a List here, a WebViewParams for the invite entry and a String for
        // contact, so its value type depends on the route reading it.
        HashMap<String, Object> extraParamSetting = new HashMap<>();
        extraParamSetting.put("extra_data", aboutSection);
        extraParamSetting.put("extra_type", 0);

        // The last entry sets the divider off explicitly and needs no login, so settings stay
        // reachable while signed out.
        settingItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getResources().getString(R.string.btn_set))
                .setRouterConfig("user_setting")
                .setExtraParameter(extraParamSetting)
                .setIconResId(R.drawable.icon_new_setting)
                .isShowDivider(false)
                .setShowType(2)
                .setTitleForSensor("设置")
                .setIsNeedLogin(false)
                .build());
        return settingItems;
    }

    /**
     * Builds the frequently-used row. All four entries require login.
     */
    @Override
    protected List<CommonGridItem> buildAlwaysUseItem() {
        List<CommonGridItem> alwaysUseItems = new ArrayList();
        // Collection and browsing history share the route "course_category_with_user_list" and
        // differ only in extra_type: 3 here, 5 below. Changing either number changes which list
        // the shared page is asked for.
        HashMap<String, Object> parameterExtra = new HashMap<>();
        parameterExtra.put("extra_type", 3);
        alwaysUseItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.label_my_collection))
                .setIconResId(R.drawable.icon_big_collection)
                .setRouterConfig("course_category_with_user_list")
                .setExtraParameter(parameterExtra)
                .setTitleForSensor("我的收藏")
                .setIsNeedLogin(true)
                .build());

        // My Works goes to its own route with no extras.
        alwaysUseItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.label_my_work))
                .setRouterConfig("my_short_video_center")
                .setIconResId(R.drawable.icon_big_my_work)
                .setTitleForSensor("我的作品")
                .setIsNeedLogin(true).build());

        HashMap<String, Object> parameterExtraScan = new HashMap<>();
        parameterExtraScan.put("extra_type", 5);
        alwaysUseItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.label_scan_record))
                .setIconResId(R.drawable.icon_big_history)
                .setRouterConfig("course_category_with_user_list")
                .setExtraParameter(parameterExtraScan)
                .setTitleForSensor("浏览记录")
                .setIsNeedLogin(true)
                .build());

        alwaysUseItems.add(new CommonGridItem.Builder<CommonGridItem>()
                .setTitle(getString(R.string.label_my_order))
                .setIconResId(R.drawable.icon_big_my_order)
                .setRouterConfig("my_order")
                .setTitleForSensor("我的订单")
                .setIsNeedLogin(true)
                .build());
        return alwaysUseItems;
    }

    /**
     * The body is empty, so expert details delivered through this callback have no effect on this
     * screen.
     */
    @Override
    public void loadMyHunanExpertSuccess(ExpertDetailInfoModel myHunanExpertInfo) {

    }

}
