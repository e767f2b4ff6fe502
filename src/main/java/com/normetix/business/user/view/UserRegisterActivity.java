/*
 * Hosts a phone-number registration form and passes its input to an injected RegisterPresenter,
 * which calls back through the UserRegisterView methods. The password watcher enables the register
 * button, and a checkbox switches the password between masked and plain text. After a code is
 * sent, a 60-second countdown locks the send-code button. On success, the phone number and
 * password go to a success screen and this screen closes; closing and the back path both cancel
 * the countdown.
 */
package com.normetix.business.user.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityUserRegisterBinding;
import com.normetix.business.user.model.SuccessSetExtraModel;
import com.normetix.business.user.presenter.RegisterPresenter;

import java.util.HashMap;

import javax.inject.Inject;

@Deprecated
public class UserRegisterActivity extends BaseActivity<ActivityUserRegisterBinding> implements UserRegisterView {
    @Inject
    RegisterPresenter registerPresenter;
    @Inject
    UserInfoModel globalUserInfo;

    // Countdown before a new verification code may be requested
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            // Removing the background and disabling the button keep it in a locked look until
            // onFinish restores it.
            viewBinding.txtSendCode.setBackground(null);
            // Integer division truncates, so 59999 ms left shows 59 and 999 ms shows 0.
            viewBinding.txtSendCode.setText(String.valueOf(millisUntilFinished / 1000) + "S重新获取");
            viewBinding.txtSendCode.setTextColor(getResources().getColor(R.color.text_color_40));
            viewBinding.txtSendCode.setEnabled(false);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Restores the green background, white text and enabled state, so the user may request
            // another code.
            viewBinding.txtSendCode.setBackground(getResources().getDrawable(R.drawable.btn_green_selector));
            viewBinding.txtSendCode.setText("重新获取验证码");
            viewBinding.txtSendCode.setTextColor(getResources().getColor(R.color.base_white));
            viewBinding.txtSendCode.setEnabled(true);
        }
    };

    @Override
    @InjectComponent("UserComponent")
    protected void onCreateSubView(Bundle savedInstanceState) {
        // onPasswordCheckClick runs here once to install the checkbox listener; without it,
        // toggling the checkbox would not change how the password is shown.
        setTitle(R.string.title_register_act_register);
        initBtn();
        onPasswordCheckClick(viewBinding.chkPassword);
    }

    private void initBtn() {
        // The register button is enabled only while the password is 6 to 16 characters long: 5
        // disables it, 6 and 16 enable it, 17 disables it again.
        viewBinding.edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((viewBinding.edtPassword.getText().toString().length() >= 6) && (viewBinding.edtPassword.getText()
                        .toString()
                        .length() <= 16)) {
                    viewBinding.btnRegister.setBackgroundResource(R.drawable.bg_base_btn_pressed);
                    viewBinding.btnRegister.setEnabled(true);
                } else {
                    viewBinding.btnRegister.setBackgroundResource(R.drawable.bg_base_btn_normal);
                    viewBinding.btnRegister.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    public void onProtocolClick(View view) {
        LPRouter.go(this, "register_protocol");
    }

    public void onRegisterClick(View view) {
        if (checkProtocolHint(viewBinding.chkProtocol.isChecked())) {
            // The register request is sent only when the protocol checkbox is ticked; otherwise
            // checkProtocolHint shows the hint and nothing is sent.
            registerPresenter.register(viewBinding.edtPhoneNumber.getText().toString(), viewBinding.edtPassword.getText()
                    .toString(), viewBinding.edtCode.getText().toString());
        }
    }

    public void onSendCodeClick(View view) {
        // Only the phone number is passed; the presenter reports the result through
        // sendCodeSuccess or an error callback.
        registerPresenter.sendCode(viewBinding.edtPhoneNumber.getText().toString(), 0);
    }

    public void onPasswordCheckClick(View view) {
        // Each call replaces the listener on the same checkbox rather than adding a second one.
        viewBinding.chkPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Checked shows plain text; unchecked restores the masked password input type.
                    viewBinding.edtPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                } else {
                    viewBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    public void onLoginClick(View view) {
        // Delegates to onBackPressed, so it also opens the login route and stops the countdown.
        onBackPressed();
    }

    /**
     * Returns true only when the box is ticked; it also shows or hides the hint so the view
     * matches the returned value.
     */
    public boolean checkProtocolHint(boolean isChecked) {
        boolean canCommitRegister = true;
        if (!isChecked) {
            viewBinding.txtProtocolHint.setVisibility(View.VISIBLE);
            viewBinding.txtProtocolHint.setText("请勾选协议");
            canCommitRegister = false;
        } else {
            viewBinding.txtProtocolHint.setVisibility(View.GONE);
        }
        return canCommitRegister;
    }

    @Override
    public void showPhoneNumberErrorMessage(String formatMessage) {
        viewBinding.edtPhoneNumber.setError(formatMessage);
    }

    @Override
    public void showRegisterErrorMessage(String errorHint) {
        // Picks the field from the message text: one substring puts the error on the phone field,
        // another on the code field, and any other message appears as a long toast.
        if (errorHint.contains("手机")) {
            viewBinding.edtPhoneNumber.setError(errorHint);
        } else if (errorHint.contains("验证码")) {
            viewBinding.edtCode.setError(errorHint);
        } else {
            showLongToast(errorHint);
        }
    }

    @Override
    public void showSuccessActivity() {
        SuccessSetExtraModel successData = new SuccessSetExtraModel();
        successData.setFlag("register");
        successData.setPhoneNumber(viewBinding.edtPhoneNumber.getText().toString());
        // Both fields are read here, before viewFinish, so the success screen gets the values the
        // user submitted.
        successData.setPassword(viewBinding.edtPassword.getText().toString());
        // Capacity 1 fits the single extra_data entry.
        HashMap<String, Object> extraInfo = new HashMap<>(1);
        extraInfo.put("extra_data", successData);
        LPRouter.go(this, "success_set_user", extraInfo);
        viewFinish();
    }

    @Override
    public void sendCodeSuccess() {
        // Also disabling the button here blocks a second tap before the first tick runs.
        timer.start();
        viewBinding.txtSendCode.setEnabled(false);
    }

    @Override
    public void viewFinish() {
        // Cancelling first stops later ticks from updating the button after the screen is
        // finished.
        timer.cancel();
        super.viewFinish();
    }

    @Override
    public void onBackPressed() {
        LPRouter.go(this, "login");
        timer.cancel();
        super.onBackPressed();
    }
}
