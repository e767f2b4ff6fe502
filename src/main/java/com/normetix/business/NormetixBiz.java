package com.normetix.business;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.normetix.base.model.LocationModel;
import com.normetix.base.model.LoginEvent;
import com.normetix.base.model.UserInfoModel;
import com.normetix.common.RxBus;

/**
 * The platform's business state: the user (guest until a login), kept in the app's preferences.
 * A login or logout is told on the RxBus and as a local broadcast, both "rx_login_state_change".
 */
public class NormetixBiz {
    public static boolean globalDebug = false;

    private static final String PREFS = "normetix_user_info";
    private static final String KEY_USER = "user_info";

    /** The one user object: changed in place, never replaced. */
    public final UserInfoModel userInfo;
    private final Context context;
    private final Gson gson = new Gson();

    public NormetixBiz(Context context) {
        this.context = context.getApplicationContext();
        UserInfoModel saved = null;
        String json = prefs().getString(KEY_USER, null);
        if (json != null) {
            saved = gson.fromJson(json, UserInfoModel.class);
        }
        userInfo = saved != null ? saved : new UserInfoModel();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Saves the user as it stands now. */
    public void saveUserInfo() {
        prefs().edit().putString(KEY_USER, gson.toJson(userInfo)).apply();
    }

    /** A phone login (authType -1) succeeded for userId. */
    public void userLogin(int userId, String loginPhone, boolean needCompleteInfo) {
        userInfo.setUserId(userId);
        userInfo.setLoginPhone(loginPhone);
        userInfo.setAuthType(-1);
        saveUserInfo();
        notifyLoginState(0, needCompleteInfo);
    }

    /** Back to the guest; the region stays. */
    public void userLogout() {
        LocationModel location = userInfo.getLocation();
        userInfo.setUserId(0);
        userInfo.setAuthType(UserInfoModel.AUTH_TYPE_GUEST);
        userInfo.setLoginPhone("");
        userInfo.setPassword("");
        userInfo.setNickName("");
        userInfo.setAvatarUrl("");
        userInfo.getExtendInfo().clear();
        userInfo.setLocation(location);
        saveUserInfo();
        notifyLoginState(1, false);
    }

    /** Sets and saves the user's region. */
    public void setUserLocation(LocationModel.AreaItem province, LocationModel.AreaItem city,
                                LocationModel.AreaItem county) {
        userInfo.setLocation(new LocationModel(province, city, county));
        saveUserInfo();
    }

    private void notifyLoginState(int state, boolean needCompleteInfo) {
        RxBus.getDefault().post("rx_login_state_change", new LoginEvent(state));
        Intent intent = new Intent("rx_login_state_change");
        intent.putExtra("state", state);
        intent.putExtra("need_complete_info", needCompleteInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
