/*
 * Refreshes the signed-in user's profile from the gateway and links the user to the training
 * platform, each request running on the io scheduler with replies handled on the main thread.
 * Replies write into the app component's UserInfoModel and then save it through the app's
 * NormetixBiz; only a profile refresh also sends the local broadcast. Registration on the training
 * platform chains into sign-in there, and both keep the platform account in the user's extend
 * info. Failures are only logged.
 */
package com.normetix.business.user.tool;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normetix.api.service.UserService;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.user.model.response.UserInfoRespModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Keeps the app's user up to date from the gateway: the account's name and avatar, and the
 * training platform's account. A change is saved and told as the local broadcast
 * "user_data_updata_broadcast_tag".
 */
public class UserInfoTool {
    private static final UserInfoTool DEFAULT = new UserInfoTool();

    public static UserInfoTool getDefault() {
        return DEFAULT;
    }

    private static UserService service() {
        return NormetixApp.getAppComponent().getRetrofit().create(UserService.class);
    }

    private static NormetixApp app() {
        return (NormetixApp) NormetixApp.getAppComponent().getApplication();
    }

    /** Reads the account of userId (a guest has none) into the user. */
    public void userInfoQuery(int userId) {
        // Ids of zero or below send no request.
        if (userId <= 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        service().userInfoQuery(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    UserInfoRespModel.Content c = resp.getContent();
                    UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
                    // The reply is dropped unless its code is 1, it has content and it is for the
                    // user now signed in, so a reply arriving after a sign-out or a switch of user
                    // changes nothing.
                    if (resp.getCode() != 1 || c == null || c.userId != user.getUserId()) {
                        return;
                    }
                    // With no nick name the account name is shown instead.
                    user.setNickName(c.nickName != null ? c.nickName : c.userName);
                    user.setAvatarUrl(c.avatarUrl);
                    keepTrainingAccount(user, c);
                    changed();
                }, e -> Timber.w("user info not read: %s", e.getMessage()));
    }

    /** Signs the user in on the training platform and keeps its account. */
    public void ngOnlineUserAuth() {
        UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
        if (user.isGuest()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("userLoginPhone", user.getLoginPhone());
        // The user captured above is the one updated, even if the app's user changes before the
        // reply arrives.
        service().ngOnlineUserAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Saved only when the reply carried a training platform account; no broadcast
                    // is sent.
                    if (resp.getCode() == 1 && resp.getContent() != null && keepTrainingAccount(user, resp.getContent())) {
                        app().getNormetixBiz().saveUserInfo();
                    }
                }, e -> Timber.w("training platform sign-in failed: %s", e.getMessage()));
    }

    /** Makes the user known to the training platform, then signs in there. */
    public void ngOnlineUserRegister() {
        UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
        if (user.isGuest()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("userLoginPhone", user.getLoginPhone());
        service().ngOnlineUserRegister(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> ngOnlineUserAuth(),
                        e -> Timber.w("training platform registration failed: %s", e.getMessage()));
    }

    private static boolean keepTrainingAccount(UserInfoModel user, UserInfoRespModel.Content c) {
        // Returns false and writes nothing when the reply has no platform account; otherwise both
        // extend info keys are replaced, and the true result tells callers to save.
        if (c.third == null || c.third.njtg == null) {
            return false;
        }
        user.getExtendInfo().put("njtgUserAccount", String.valueOf(c.third.njtg.accountId));
        user.getExtendInfo().put("njtgHuanxinAccount", c.third.njtg.imusername);
        return true;
    }

    private static void changed() {
        app().getNormetixBiz().saveUserInfo();
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("user_data_updata_broadcast_tag"));
    }
}
