/*
 * Lets the signed-in user change their password. All setup happens in onCreate, and the base-class
 * hooks are left empty. The title bar's right button runs a chain of input checks and sends the
 * user id with the old and new passwords only when all checks pass. On success the stored
 * auto-login user id is reset and SuccessActivity opens with the account name and new password; on
 * failure a toast is shown. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.ralnora.farmcourses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.request.ModifyPasswordRequestEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.UserInfo;
import com.ralnora.farmcourses.util.UserManager;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.ralnora.farmcourses.widget.TitleBar;

public class ModifyPasswordActivity extends BaseActivity {
    private EditText et_old_password;
    private EditText et_new_password;
    private EditText et_new_password_again;
    private TitleBar ModifyPasswordTitleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        et_old_password = (EditText) findViewById(R.id.et_old_password);
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_new_password_again = (EditText) findViewById(R.id.et_new_password_again);
        ModifyPasswordTitleBar = (TitleBar) findViewById(R.id.password_title);
        ModifyPasswordTitleBar.setTitle("修改密码");
        ModifyPasswordTitleBar.setRightButtonVisibility(View.VISIBLE);
        ModifyPasswordTitleBar.setRightButtonTitle("确定");
        ModifyPasswordTitleBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyPasswordActivity.this.onBackPressed();
            }
        });
        ModifyPasswordTitleBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and only the first failure is shown. For example, an
                // empty old password is reported even if both new fields are also invalid.
                if (et_old_password.getText().toString().length() == 0) {
                    ToastUtil.show(context, "请输入旧密码");
                } else if (et_new_password.getText().toString().length() == 0) {
                    ToastUtil.show(context, "请输入新密码");
                } else if (et_new_password_again.getText().toString().length() == 0) {
                    ToastUtil.show(context, "请再次输入新密码");
                } else if (et_new_password.getText().toString().length() < 6 || et_new_password.getText().toString().length() > 16) {
                    ToastUtil.show(context, "请输入6-16位新密码");
                } else if (et_new_password_again.getText().toString().length() < 6 || et_new_password_again.getText().toString().length() > 16) {
                    ToastUtil.show(context, "请输入6-16位新密码");
                } else if (!et_new_password_again.getText().toString().equals(et_new_password.getText().toString())) {
                    ToastUtil.show(context, "两次输入密码不一致");
                } else if (et_old_password.getText().toString().equals(et_new_password.getText().toString())) {
                    ToastUtil.show(context, "输入新旧密码一致");
                } else {
                    ModifyPasswordRequestEntity entity = new ModifyPasswordRequestEntity();
                    entity.setUserId(MyApplication.getInstance().getNGUserId());
                    entity.setUserOldPassword(et_old_password.getText().toString());
                    // Held in a final local so the anonymous callback below can read it.
                    final String newPassword = et_new_password.getText().toString();
                    entity.setUserNewPassword(newPassword);
                    // Login info is read before the request is sent, so the account name passed to
                    // SuccessActivity is the one at submit time.
                    final UserInfo userInfo = UserManager.getUserLoginInfo(context);
                    mDataInterface.modifyPassword(context, entity, new HttpResponse(String.class) {
                        @Override
                        public void onSuccess(Object object) {
                            //修改成功 清除当前自动登录信息
                            SharedPreferencesUtil.putInt(context, "xyn_userId", 0);
                            // The new password is the value captured when the request was
                            // submitted. Finishing keeps back navigation from
                            // returning to this form.
                            Intent intent = new Intent(context, SuccessActivity.class);
                            // The "from" extra tells SuccessActivity this is the password-change
                            // flow; the account name and new password travel with it.
                            intent.putExtra("from", "modify");
                            intent.putExtra("phoneNumber", userInfo.getLoginAccountName());
                            intent.putExtra("password", newPassword);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailure(int errorNo, String errorMsg) {
                            // This code gets a specific message; any other failure shows a general one.
                            if (errorNo == 103) { // 用户原始密码输入不正确
                                ToastUtil.show(context, "旧密码不正确");
                            } else {
                                ToastUtil.show(context, "修改密码失败");
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        // Tracking starts after super.onResume and ends in onPause before super.onPause, so each
        // visible period forms one start/end pair.
        super.onResume();
        AnalyticsUtil.onPageStart("修改密码");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }
}
