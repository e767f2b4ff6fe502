/*
 * Screen for setting a new password by phone. The number is prefilled from the "phoneNumber"
 * intent extra; the user requests a code, types a password and presses next. Clicks go to the
 * injected RegisterPresenter, which reports back through the UserRegisterView methods.
 * sendCodeSuccess starts a 60-second countdown that locks the resend control. showSuccessActivity
 * routes to the success page with the number and password, then finishes. The timer is cancelled
 * on both exit paths so it stops touching views after the screen closes.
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
import android.widget.CompoundButton;

import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityForgetPasswordResetBinding;
import com.normetix.business.user.model.SuccessSetExtraModel;
import com.normetix.business.user.presenter.RegisterPresenter;

import java.util.HashMap;

import javax.inject.Inject;

@Deprecated
public class ForgetPasswordResetActivity extends BaseActivity<ActivityForgetPasswordResetBinding> implements UserRegisterView  {

    /**
     * Filled by ForgetPasswordResetActivity_MembersInjector. It must be set before any click
     * handler runs, since each handler calls it directly.
     */
    @Inject
    RegisterPresenter forgetPasswordPresenter;

    @InjectComponent("UserComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        setTitle(R.string.title_forget_password);

        viewBinding.edtPhoneNumberForPassword.setText(getIntent().getStringExtra("phoneNumber"));
        initBtn();
    }
    private void initBtn(){
        // Attaches the show-password listener when the screen is created. onPasswordCheckClick
        // ignores its View argument, so passing the checkbox only satisfies the signature.
        onPasswordCheckClick(viewBinding.chkPassword);
        viewBinding.edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables next only for 6 to 16 characters inclusive: 5 disables it, 6 or 16
                // enable it, and 17 disables it again. Until the first edit, the button keeps
                // whatever state the layout gives it.
                if(viewBinding.edtPassword.getText().toString().length()>=6 && viewBinding.edtPassword.getText().toString().length()<=16){
                    viewBinding.btnNext.setBackgroundResource(R.drawable.bg_base_btn_pressed);
                    viewBinding.btnNext.setEnabled(true);
                }else{
                    viewBinding.btnNext.setBackgroundResource(R.drawable.bg_base_btn_normal);
                    viewBinding.btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password_reset;
    }

    public void onNextButtonClick(View view) {
        forgetPasswordPresenter.updatePassword("", viewBinding.edtPhoneNumberForPassword.getText().toString(), viewBinding.edtCode.getText().toString(), viewBinding.edtPassword.getText().toString());
    }

    @Override
    public void showPhoneNumberErrorMessage(String message) {
        viewBinding.edtPhoneNumberForPassword.setError(message);
    }

    /**
     * Counts down 60 seconds, ticking every second. onTick shows the whole seconds left, so 59999
     * ms remaining displays 59 before the suffix text.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            viewBinding.txtSendCode.setBackground(null);
            viewBinding.txtSendCode.setText(millisUntilFinished / 1000 + "S重新获取");
            viewBinding.txtSendCode.setTextColor(getResources().getColor(R.color.text_color_40));
            viewBinding.txtSendCode.setEnabled(false);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // When the countdown ends, this restores the clickable background and colour and
            // re-enables the control so a new code can be requested.
            viewBinding.txtSendCode.setBackground(getResources().getDrawable(R.drawable.btn_green_selector));
            viewBinding.txtSendCode.setText("重新获取验证码");
            viewBinding.txtSendCode.setTextColor(getResources().getColor(R.color.base_white));
            viewBinding.txtSendCode.setEnabled(true);
        }
    };
    @Override
    public void sendCodeSuccess() {
        // Disabling the control right away covers the gap before the first onTick, which would
        // disable it anyway.
        timer.start();
        viewBinding.txtSendCode.setEnabled(false);
    }

    public void onSendCodeClick(View view) {
        forgetPasswordPresenter.sendCode(viewBinding.edtPhoneNumberForPassword.getText().toString(), RegisterPresenter.TYPE_RESET_PASSWORD);
    }

    public void onPasswordCheckClick(View view) {
        viewBinding.chkPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked shows the password as plain text; unchecked adds the password
                    // variation so the text is masked again.
                    viewBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    viewBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }
    @Override
    public void showSuccessActivity() {
        // Sends flag "modify" with the phone number and new password under "extra_data" to the
        // "success_set_user" route. viewFinish then stops the timer and closes this screen.
        SuccessSetExtraModel extraModel = new SuccessSetExtraModel();
        extraModel.setFlag("modify");
        extraModel.setPhoneNumber(viewBinding.edtPhoneNumberForPassword.getText().toString());
        extraModel.setPassword(viewBinding.edtPassword.getText().toString());
        HashMap<String, Object> extra = new HashMap<>(1);
        extra.put("extra_data", extraModel);
        LPRouter.go(this, "success_set_user", extra);
        viewFinish();
    }
    @Override
    public void showRegisterErrorMessage(String message) {
        // Picks where to show the message by substring match: one keyword sends it to the phone
        // field, another to the code field, and anything else becomes a long toast. message must
        // be non-null here.
        if (message.contains("手机")) {
            viewBinding.edtPhoneNumberForPassword.setError(message);
        } else if (message.contains("验证码")) {
            viewBinding.edtCode.setError(message);
        } else {
            showLongToast(message);
        }
    }

    @Override
    public void viewFinish() {
        // Cancelling before finishing keeps onTick and onFinish from updating views of a closed
        // activity.
        timer.cancel();
        super.viewFinish();
    }

    @Override
    public void onBackPressed() {
        // Back explicitly opens the login route, then cancels the timer before the default back
        // handling runs.
        LPRouter.go(this, "login");
        timer.cancel();
        super.onBackPressed();
    }
}
