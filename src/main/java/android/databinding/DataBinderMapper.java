/*
 * Looks up the binding class for an inflated layout from the tag on the layout's root view. A
 * static table, filled once when the class loads, maps each tag to a binding class name.
 * getDataBinder builds that class by reflection through its (DataBindingComponent, View)
 * constructor. getLayoutId goes the other way: it cuts the layout name out of a known tag and
 * reads the layout's resource id from the R.layout class by reflection. convertBrIdToString gives
 * the names of the binding variable ids it knows.
 */
package android.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's binder mapper (data binding's generated form): finds the binding class of a layout
 * by the root tag the layout carries ("layout/<name>_0") and makes it for the inflated view.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;
    /**
     * Keys are root-view tags of the form "layout/<name>_0" and values are fully qualified class
     * names. Only the static block below writes to it, so it is read-only after class loading.
     */
    private static final Map<String, String> LAYOUTS = new HashMap<>();

    static {
        // Each key's "<name>" part must match a field of R.layout, or getLayoutId cannot resolve
        // the key to an id.
        LAYOUTS.put("layout/activity_article_detail_0", "com.normetix.business.databinding.ActivityArticleDetailBinding");
        LAYOUTS.put("layout/activity_community_mail_box_detail_0", "com.normetix.business.databinding.ActivityCommunityMailBoxDetailBinding");
        LAYOUTS.put("layout/activity_forget_password_reset_0", "com.normetix.business.databinding.ActivityForgetPasswordResetBinding");
        LAYOUTS.put("layout/activity_main_tab_base_0", "com.normetix.business.databinding.ActivityMainTabBaseBinding");
        LAYOUTS.put("layout/activity_new_password_set_0", "com.normetix.business.databinding.ActivityNewPasswordSetBinding");
        LAYOUTS.put("layout/activity_password_set_0", "com.normetix.business.databinding.ActivityPasswordSetBinding");
        LAYOUTS.put("layout/activity_pro_apply_entry_0", "com.normetix.business.databinding.ActivityProApplyEntryBinding");
        LAYOUTS.put("layout/activity_pro_apply_phone_list_0", "com.normetix.business.databinding.ActivityProApplyPhoneListBinding");
        LAYOUTS.put("layout/activity_pro_apply_statement_0", "com.normetix.business.databinding.ActivityProApplyStatementBinding");
        LAYOUTS.put("layout/activity_pro_apply_type_list_0", "com.normetix.business.databinding.ActivityProApplyTypeListBinding");
        LAYOUTS.put("layout/activity_success_set_0", "com.normetix.business.databinding.ActivitySuccessSetBinding");
        LAYOUTS.put("layout/activity_train_experience_0", "com.normetix.business.databinding.ActivityTrainExperienceBinding");
        LAYOUTS.put("layout/activity_user_register_0", "com.normetix.business.databinding.ActivityUserRegisterBinding");
        LAYOUTS.put("layout/activity_young_farmer_apply_detail_new_0", "com.normetix.business.databinding.ActivityYoungFarmerApplyDetailNewBinding");
        LAYOUTS.put("layout/fragment_community_article_list_0", "com.normetix.business.databinding.FragmentCommunityArticleListBinding");
        LAYOUTS.put("layout/fragment_course_main_0", "com.normetix.business.databinding.FragmentCourseMainBinding");
        LAYOUTS.put("layout/fragment_hot_infomation_main_0", "com.normetix.business.databinding.FragmentHotInfomationMainBinding");
        LAYOUTS.put("layout/fragment_ng_user_info_0", "com.normetix.business.databinding.FragmentNgUserInfoBinding");
        LAYOUTS.put("layout/fragment_web_view_0", "com.normetix.business.databinding.FragmentWebViewBinding");
        LAYOUTS.put("layout/item_my_info_0", "com.normetix.business.databinding.ItemMyInfoBinding");
        LAYOUTS.put("layout/view_course_info_evalution_header_0", "com.normetix.business.databinding.ViewCourseInfoEvalutionHeaderBinding");
    }

    public DataBinderMapper() {
    }

    /**
     * The layoutId argument is not read; the lookup goes only by the view's tag. An unknown tag
     * gives null, and any reflective failure is rethrown unchecked with the tag in the message.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // A null tag, or a tag that is not a String, gives null here instead of being used as a
        // key.
        String bindingClass = tag instanceof String ? LAYOUTS.get(tag) : null;
        if (bindingClass == null) {
            return null;
        }
        try {
            // getConstructor finds only public constructors, so each mapped class needs a public
            // (DataBindingComponent, View) constructor or the call fails into the catch below.
            return (ViewDataBinding) Class.forName(bindingClass)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot bind " + tag, e);
        }
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 when the tag is null or not in the table, so an unknown tag never reaches the
     * reflective lookup.
     */
    int getLayoutId(String tag) {
        if (tag == null || !LAYOUTS.containsKey(tag)) {
            return 0;
        }
        // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix, e.g.
        // "layout/item_my_info_0" becomes "item_my_info"; the fixed 2 holds because every key in
        // the table ends in "_0".
        String name = tag.substring("layout/".length(), tag.length() - 2);
        return layoutIdOf(name);
    }

    private static int layoutIdOf(String name) {
        try {
            // R.layout fields are static, so getInt takes null as the instance.
            return com.normetix.business.R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field gives 0, the same result as an unknown tag.
            return 0;
        }
    }

    /**
     * Id 0 gives "_all" and id 3 gives "myItem"; any other id gives null.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case 0:
                return "_all";
            case 3:
                return "myItem";
            default:
                return null;
        }
    }
}
