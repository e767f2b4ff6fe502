/*
 * Drives the phone sign-up and password screens. Each public method shows a progress dialog,
 * starts one UserInteractor request, and in the subscribe callbacks dismisses the dialog and
 * reports the outcome to the UserRegisterView. sendCode first checks the number with a verify
 * request. Depending on the screen type, it then either reports a field error or goes on to
 * sendCodeToUser, which starts a second request. view, interactor and currentContext come from
 * BasePresenter and must be set before any method runs. No scheduler is chosen here, so callbacks
 * run on whatever thread the interactor's streams emit on.
 */
package com.normetix.business.user.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.R;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.business.user.model.CodeViewModel;
import com.normetix.business.user.model.ModifyViewModel;
import com.normetix.business.user.model.RegisterViewModel;
import com.normetix.business.user.model.VerifyViewModel;
import com.normetix.business.user.view.UserRegisterView;
import com.normetix.common.utils.Utility;

import io.reactivex.functions.Consumer;

@Deprecated
public class RegisterPresenter extends BasePresenter<UserInteractor, UserRegisterView> {
    public RegisterPresenter() {
    }
    /**
     * Screen types passed to sendCode, which decide how the verify result is read. With any other
     * value, the success callback only dismisses the progress dialog.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_RESET_PASSWORD = 1;
    public void sendCode(String userLoginPhone, final int viewType) {
        // A null from Utility.checkMobile means the input was not accepted as a phone number. In
        // that case no request is made and the phone field gets an error instead.
        final String userPhone = Utility.checkMobile(Utility.checkMobile(userLoginPhone));
        if (userPhone != null) {
            view.showProgressText(currentContext.getResources().getString(R.string.dialog_send_code_loading), false);
            interactor.userPhoneVerify(userPhone)
                .subscribe(new Consumer<VerifyViewModel>() {
                    @Override
                    public void accept(VerifyViewModel verifyViewModel) throws Exception {
                        view.dismissProgressText();
                        // When isVerify() is true, registration is blocked but a reset is allowed;
                        // when false, the opposite holds. For example, TYPE_REGISTER with
                        // isVerify() true shows a phone-field error and sends no code.
                        switch (viewType) {
                            case TYPE_REGISTER:
                                if (verifyViewModel.isVerify()) {
                                    view.showPhoneNumberErrorMessage("该手机号码已被注册");
                                } else {
                                    sendCodeToUser(userPhone);
                                }
                                break;
                            case TYPE_RESET_PASSWORD:
                                if (verifyViewModel.isVerify()) {
                                    sendCodeToUser(userPhone);
                                } else {
                                    view.showPhoneNumberErrorMessage("用户账号不存在或无效的手机号码");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed verify request shows the throwable's message as a toast, and no
                        // code is sent.
                        view.dismissProgressText();
                        view.showToast(throwable.getMessage());
                    }
                });
        } else {
            view.showPhoneNumberErrorMessage("请输入有效手机号码");
        }
    }

    /**
     * Second step of sendCode, reached only after the verify check passes. On success it calls
     * view.sendCodeSuccess(), which in ForgetPasswordResetActivity starts the resend countdown.
     */
    private void sendCodeToUser(String userPhone) {
        if (userPhone != null) {
            view.showProgressText(currentContext.getResources().getString(R.string.dialog_send_code_loading), false);
            interactor.userSendCode(userPhone)
                .subscribe(new Consumer<CodeViewModel>() {
                    @Override
                    public void accept(CodeViewModel codeViewModel) throws Exception {
                        view.dismissProgressText();
                        view.showLongToast("验证码发送成功");
                        view.sendCodeSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgressText();
                        // On failure this shows a fixed long toast rather than the throwable's
                        // message. sendCodeSuccess is not called, so the screen's countdown does
                        // not start.
                        view.showLongToast("验证码发送失败");
                    }
                });
        } else {
            view.showPhoneNumberErrorMessage("请输入有效手机号码");
        }
    }

    /**
     * Passes the three inputs to userRegister without checking them. A reply with
     * getRegisterSuccess() false is not an error signal, so its server message goes to
     * showRegisterErrorMessage. Thrown errors reach the Throwable consumer as a toast.
     */
    public void register(String userLoginPhone, String userPwd, String phoneAuthCode) {
        view.showProgressText(currentContext.getResources().getString(R.string.dialog_register_loading), false);
        interactor.userRegister(userLoginPhone, userPwd, phoneAuthCode)
            .subscribe(new Consumer<RegisterViewModel>() {
                @Override
                public void accept(RegisterViewModel registerViewModel) throws Exception {
                    if (registerViewModel.getRegisterSuccess()) {
                        view.dismissProgressText();
                        view.showLongToast("注册成功");
                        view.showSuccessActivity();
                    } else {
                        view.dismissProgressText();
                        view.showRegisterErrorMessage(registerViewModel.getMessage());
                    }
                }
            },
            new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    view.dismissProgressText();
                    view.showToast(throwable.getMessage());
                }
            });
    }

    /**
     * Follows the same pattern as register, but uses the modify request and the password progress
     * text. The dialog is dismissed before the result is checked, so both outcomes close it.
     */
    public void updatePassword(String userId, String userLoginPhone, String userOldPassword, String userNewPassword) {
        view.showProgressText(currentContext.getResources().getString(R.string.dialog_modify_password_loading), false);
        interactor.updatePassword(userId, userLoginPhone, userOldPassword, userNewPassword)
            .subscribe(new Consumer<ModifyViewModel>() {
                @Override
                public void accept(ModifyViewModel modifyViewModel) throws Exception {
                    view.dismissProgressText();
                    if (modifyViewModel.getModifySuccess()) {
                        view.showLongToast("修改成功");
                        view.showSuccessActivity();
                    } else {
                        view.showRegisterErrorMessage(modifyViewModel.getMessage());
                    }
                }
            },
            new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    view.dismissProgressText();
                    view.showToast(throwable.getMessage());
                }
            });
    }
}
