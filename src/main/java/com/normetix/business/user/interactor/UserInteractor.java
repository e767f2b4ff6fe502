/*
 * Wraps the account gateway calls: each public method puts its arguments into a parameter map,
 * calls UserService, turns the reply into a value the presenters use, and through onMain runs the
 * request on the io scheduler with results on the Android main thread. The phone check and sign-in
 * compare the code with VerifyRespModel.OK, while the other calls treat code 1 as success through
 * ok.
 */
package com.normetix.business.user.interactor;

import com.normetix.api.service.UserService;
import com.normetix.base.model.BaseRespModel;
import com.normetix.business.user.model.CodeViewModel;
import com.normetix.business.user.model.ModifyViewModel;
import com.normetix.business.user.model.RegisterViewModel;
import com.normetix.business.user.model.VerifyRespModel;
import com.normetix.business.user.model.VerifyViewModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The account calls: requests on the io scheduler, replies (as view models) on the main thread.
 */
public class UserInteractor {
    private final UserService userService;

    public UserInteractor(UserService userService) {
        this.userService = userService;
    }

    public Observable<VerifyViewModel> userPhoneVerify(String userLoginPhone) {
        Map<String, Object> params = new HashMap<>();
        params.put("userLoginPhone", userLoginPhone);
        // Any code other than VerifyRespModel.OK yields a VerifyViewModel holding false rather
        // than an error.
        return onMain(userService.userPhoneVerify(params)
                .map(resp -> new VerifyViewModel(resp.getCode() == VerifyRespModel.OK)));
    }

    /** The account's user id, or 0 when phone and password do not sign in. */
    public Observable<Integer> userLogin(String userLoginPhone, String userPwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("userLoginPhone", userLoginPhone);
        params.put("userPwd", userPwd);
        return onMain(userService.userLogin(params)
                .map(resp -> resp.getCode() == VerifyRespModel.OK ? resp.getUserId() : 0));
    }

    public Observable<CodeViewModel> userSendCode(String userLoginPhone) {
        Map<String, Object> params = new HashMap<>();
        params.put("userLoginPhone", userLoginPhone);
        // A refused send becomes an error carrying the gateway's message, so subscribers must
        // handle onError; a success yields the phone the code went to.
        return onMain(userService.userSendCode(params).map(resp -> {
            if (!ok(resp)) {
                throw new IllegalStateException(resp.getMessage());
            }
            return new CodeViewModel(userLoginPhone);
        }));
    }

    public Observable<RegisterViewModel> userRegister(String userLoginPhone, String userPwd, String phoneAuthCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("userLoginPhone", userLoginPhone);
        params.put("userPwd", userPwd);
        params.put("phoneAuthCode", phoneAuthCode);
        return onMain(userService.userRegister(params)
                .map(resp -> new RegisterViewModel(ok(resp), resp.getMessage())));
    }

    public Observable<ModifyViewModel> updatePassword(String userId, String userLoginPhone, String userOldPassword,
                                                      String userNewPassword) {
        Map<String, Object> params = new HashMap<>();
        // The key names follow the gateway: the new password goes as userPwd, the old one as
        // userOldPwd.
        params.put("userId", userId);
        params.put("userLoginPhone", userLoginPhone);
        params.put("userOldPwd", userOldPassword);
        params.put("userPwd", userNewPassword);
        return onMain(userService.updatePassword(params)
                .map(resp -> new ModifyViewModel(ok(resp), resp.getMessage())));
    }

    private static boolean ok(BaseRespModel resp) {
        return resp.getCode() == 1;
    }

    /**
     * Only the subscribe and observe schedulers are added; nothing runs until the caller
     * subscribes.
     */
    private static <T> Observable<T> onMain(Observable<T> o) {
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
