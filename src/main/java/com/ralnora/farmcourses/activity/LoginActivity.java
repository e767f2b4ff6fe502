/*
 * Implements the login screen, with phone-and-password login and QQ and WeChat authorization.
 * findView inflates the layout and binds the views, initListener routes clicks to onClick, and
 * initUI reads the complete-info flag and wires two text watchers that enable the login button
 * only while both fields hold text. A phone login is validated locally and sent with
 * userLogin_ngonline; a result code of 1 goes to setGlobalUserInfo, which stores the user in
 * MyApplication and UserManager, posts EventBus events, binds the user and then leaves through
 * onBackPressed. A third-party login authorizes through ShareSDK and then calls userOtherLogin;
 * success stores the openId-based login, and status 101 opens PhoneBindActivity with the
 * authorization data.
 */
package com.ralnora.farmcourses.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.request.ExpertDetailQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.OtherLoginRequestEntity;
import com.ralnora.farmcourses.entity.request.UserBindRequestBo;
import com.ralnora.farmcourses.entity.request.UserLoginRequestEntity;
import com.ralnora.farmcourses.entity.response.ExpertDetailResponseEntity;
import com.ralnora.farmcourses.entity.response.OtherLoginResponseEntity;
import com.ralnora.farmcourses.entity.response.UserLoginInfoResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.NetwokUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.UserManager;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.normetix.business.statistical.tool.AppTimeRecodUtil;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    /**
     * Intent extra key for a boolean that initUI reads into needCompleteInfo; setGlobalUserInfo
     * later passes that value on to userLogin.
     */
    public static final String KEY_EXTRA_NEED_COMPLETE_INFO = "key_extra_need_complete_info";
    private boolean needCompleteInfo = false; // 是否需要完善个人信息

    public static final String KEY_EXTRA_EXPERT = "key_expert_login";
    private EditText et_login_phone_number; // 登录手机号输入栏
    private EditText et_login_password; // 登陆密码输入栏
    private TextView tv_login; // 登录按钮
    private TextView tv_register; // 注册按钮
    private ImageView back;
    private TextView tv_forget_password;
    private TextView phone_number_hint;
    private TextView password_hint;
    private View line1;
    private View line2;

    /**
     * Each flag is true while its field holds at least one character. Each text watcher checks the
     * other field's flag, so the login button is enabled only when both flags are true.
     */
    private boolean editPhone;
    private boolean editPassword;

    /**
     * Holds the last error toast so that showLoginError can cancel it before showing the next one.
     * Without it, quick repeated failures would queue their toasts one after another.
     */
    private Toast toast;

    public static LoginActivity newInstance() {
        LoginActivity loginActivity = new LoginActivity();
        return loginActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_login);
        et_login_phone_number = (EditText) findViewById(R.id.et_login_phone_number);
        et_login_password = (EditText) findViewById(R.id.et_login_password);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        back = (ImageView) findViewById(R.id.back);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        phone_number_hint = (TextView) findViewById(R.id.phone_number_hint);
        password_hint = (TextView) findViewById(R.id.password_hint);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
    }

    @Override
    protected void initListener() {
        // The activity is the click listener for all four views, and onClick tells them apart by
        // view id.
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        back.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                // Register and forgot password start new screens without finishing this one, so
                // the user comes back here with the typed text still in place.
                Intent intent = new Intent(context, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                Intent intentforget = new Intent(context, ForgetPasswordActivity.class);
                startActivity(intentforget);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUI() {
        // Defaults to false when the launching intent does not carry the extra.
        needCompleteInfo = getIntent().getBooleanExtra(KEY_EXTRA_NEED_COMPLETE_INFO, false);
        View status = findViewById(R.id.status);
        int actionBarHeight = 0;
        // The status placeholder takes the status bar height only on API 19 and up. On older
        // versions, or when the reported height is 0, it keeps the height from its layout.
        if (Build.VERSION.SDK_INT >= 19) {
            actionBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (actionBarHeight > 0) status.getLayoutParams().height = actionBarHeight;
        status.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        et_login_phone_number.addTextChangedListener(new TextWatcher() {

            @SuppressWarnings("deprecation")
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher reads the field itself rather than s. An empty phone field disables
                // the button whatever the password holds. When the phone is non-empty but the
                // password flag is false, the button is left as it was, so it stays disabled.
                if (et_login_phone_number.getText().toString().length() == 0) {
                    editPhone = false;
                    tv_login.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_login.setEnabled(false);

                } else if (et_login_phone_number.getText().toString().length() > 0) {
                    editPhone = true;
                    if (editPassword) {
                        tv_login.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
                        tv_login.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        et_login_password.addTextChangedListener(new TextWatcher() {

            @SuppressWarnings("deprecation")
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the phone watcher. For example, with the phone set to "1", typing
                // "a" sets editPassword to true, finds editPhone true, and enables the button with
                // the clickable background.
                if (et_login_password.getText().toString().length() == 0) {
                    editPassword = false;
                    tv_login.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_login.setEnabled(false);
                } else if (et_login_password.getText().toString().length() > 0) {
                    editPassword = true;
                    if (editPhone) {
                        tv_login.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
                        tv_login.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // Clears both error hints and underline colors first, so only the error from this attempt
        // is shown.
        phone_number_hint.setVisibility(View.GONE);
        line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));

        password_hint.setVisibility(View.GONE);
        line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));

        // A phone shorter than 11 characters is rejected, and the empty check is already covered
        // by the length test. Longer input and non-digit characters pass. For example, a
        // 10-character entry shows the hint and a red underline.
        if (et_login_phone_number.getText().toString().equals("") || et_login_phone_number.getText().toString().length() < 11) {
            phone_number_hint.setVisibility(View.VISIBLE);
            phone_number_hint.setText("请输入有效手机号码");
            line1.setBackgroundColor(getResources().getColor(R.color.red));
        } else if (et_login_password.getText().toString().length() < 6 || et_login_password.getText().toString().length() > 16) {
            password_hint.setVisibility(View.VISIBLE);
            password_hint.setText("请输入6-16位数字或字母");
            line2.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            //登录
            if (!NetwokUtil.isNetConnected(this)) {
                ToastUtil.show(context, "网络异常");
            } else {
                // Declared final so the anonymous callback can capture them and pass them to
                // setGlobalUserInfo.
                final String phone = et_login_phone_number.getText().toString();
                final String password = et_login_password.getText().toString();
                UserLoginRequestEntity entity = new UserLoginRequestEntity();
                entity.setUserLoginPhone(phone);
                entity.setUserPwd(password);

                mDataInterface.userLogin_ngonline(context, entity, new HttpResponse2(UserLoginInfoResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        UserLoginInfoResponseEntity loginResp = (UserLoginInfoResponseEntity) bean;
                        // Only result code 1 counts as success. Any other code, together with the
                        // server's message, goes to showLoginError.
                        if (loginResp.getCode() == 1) {
                            //登录成功
                            setGlobalUserInfo(loginResp, phone, password);
                        } else {
                            showLoginError(loginResp.getCode(), loginResp.getMessage());
                        }
                    }


                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // The HTTP status takes the place of the result code here, so a status of
                        // 101 or 102 also produces the fixed credentials message.
                        showLoginError(statusCode, errorMsg);
                    }
                });

            }
        }
    }

    /**
     * Codes 101 and 102 map to a fixed message that the username or password does not exist. Any
     * other code shows the message passed in.
     */
    private void showLoginError(int code, String errormsg) {
        if (toast != null) toast.cancel();
        if (code == 101 || code == 102) {
            toast = Toast.makeText(context, "用户名或密码不存在", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, errormsg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }


    /**
     * qq登录操作
     */
    public void BtnQQLoginClick(View v) {
        // removeAccount(true) clears the stored QQ authorization so that every tap asks for
        // authorization again. showUser(null) starts the authorization and user fetch.
        Platform plat_qq = ShareSDK.getPlatform(QQ.NAME);
        plat_qq.removeAccount(true);//每次都授权
        plat_qq.showUser(null);
        plat_qq.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, final Throwable throwable) {
                // The toast is posted through runOnUiThread. A missing QQ client gets a
                // user-facing prompt; any other error is only passed to ToastUtil.debug.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (throwable instanceof QQClientNotExistException) {
                            // 没安装QQ
                            ToastUtil.show(LoginActivity.this, "请先安装QQ");
                        } else {
                            ToastUtil.debug(LoginActivity.this, throwable.toString());
                        }
                    }
                });
            }

            @Override
            public void onComplete(final Platform plat_qq, int arg1, HashMap<String, Object> res) {
                // The token, openId and nickname come from the platform's stored data. They are
                // final so the nested request callbacks can use them, and they are forwarded to
                // the bind screen.
                final String accessToken = plat_qq.getDb().getToken();
                final String openId = plat_qq.getDb().getUserId();
                final String nickname = plat_qq.getDb().get("nickname");

                LoginActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        OtherLoginRequestEntity entity = new OtherLoginRequestEntity();
                        // QQ requests use auth type 23 and WeChat requests use 24; the same value
                        // is later stored as the login type in UserManager. The app code, store id
                        // 22 and userFrom 1 are identical for both platforms.
                        entity.setAppCode("Declare");
                        entity.setStoreId(22);
                        entity.setAuthType(23);
                        entity.setOuterToken(accessToken);
                        entity.setOuterUserId(openId);
                        entity.setOuterNickName(nickname);
                        entity.setUserFrom(1);
                        mDataInterface.userOtherLogin(context, entity, new HttpResponse(OtherLoginResponseEntity.class) {
                            @Override
                            public void onSuccess(Object bean) {
                                // A bean of any other type is ignored: no toast, no stored login,
                                // and the screen stays open.
                                if (bean instanceof OtherLoginResponseEntity) {
                                    OtherLoginResponseEntity entity = (OtherLoginResponseEntity) bean;
                                    ToastUtil.show(context, "登录成功");

                                    // Only the login type, openId and server user id are stored
                                    // here; the phone and password slots are empty strings, and
                                    // the trailing account id is 0.
                                    UserManager.setUserLoginInfo(context, 23, "", "", openId, "", entity.getUserId() + "", "", "", 0);

                                    MyApplication.getInstance().setUserId(entity.getUserId());
                                    AppTimeRecodUtil.getDefault().recordAppStart();
                                    // These are the same two events the phone login posts after it
                                    // stores its user info.
                                    EventBus.getDefault().post(new EventBusUpdateQuestion(3));
                                    EventBus.getDefault().post(new SecondEventBus("22"));
                                    DataInterface.getInstance().userInfoDeviceAdd(context);
                                    // Closing through onBackPressed also posts FirstEventBus("0")
                                    // when the launching intent asked for it.
                                    onBackPressed();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                // Status 101 sends the user to phone binding with QQWeiXin set to
                                // 1 and the authorization data. This screen stays open under it.
                                // Any other failure only shows a toast that includes the error
                                // message.
                                if (statusCode == 101) {
                                    // 跳转手机号绑定页面
                                    Intent intent = new Intent(context, PhoneBindActivity.class);
                                    intent.putExtra("QQWeiXin", 1);
                                    intent.putExtra("accessToken", accessToken);
                                    intent.putExtra("openId", openId);
                                    intent.putExtra("nickname", nickname);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show(context, "登录失败 " + errorMsg);
                                }
                            }
                        });
                    }
                });
            }

            // Cancelling QQ authorization does nothing, while the WeChat cancel shows a debug
            // toast.
            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
    }


    /**
     * 微信登录操作
     */
    public void BtnWeiXinLoginClick(View v) {
        // The WeChat platform is built directly instead of through ShareSDK.getPlatform. As with
        // QQ, removeAccount(true) forces a fresh authorization on each tap.
        Platform plat = new Wechat();
        plat.removeAccount(true);// 每次都授权
        plat.SSOSetting(true);
        plat.showUser(null);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtil.debug(LoginActivity.this, "微信登录取消");
            }

            @Override
            public void onComplete(final Platform platform, int arg1, HashMap<String, Object> res) {
                final String accessToken = platform.getDb().getToken();
                final String openId = platform.getDb().getUserId();
                final String nickname = platform.getDb().get("nickname");
                // WeChat also supplies a unionid. It is sent as the outer union id and, on status
                // 101, added to the bind screen's extras.
                final String unionid = platform.getDb().get("unionid");
                LoginActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        OtherLoginRequestEntity entity = new OtherLoginRequestEntity();
                        entity.setAppCode("Declare");
                        entity.setStoreId(22);
                        entity.setAuthType(24);
                        entity.setOuterToken(accessToken);
                        entity.setOuterUserId(openId);
                        entity.setUserFrom(1);
                        entity.setOuterNickName(nickname);
                        entity.setOuterUnionId(unionid);

                        mDataInterface.userOtherLogin(context, entity, new HttpResponse(OtherLoginResponseEntity.class) {
                            @Override
                            public void onSuccess(Object bean) {
                                if (bean instanceof OtherLoginResponseEntity) {
                                    OtherLoginResponseEntity entity = (OtherLoginResponseEntity) bean;
                                    ToastUtil.show(context, "登录成功");

                                    // This matches the QQ branch except that login type 24 is
                                    // stored.
                                    UserManager.setUserLoginInfo(context, 24, "", "", openId, "", entity.getUserId() + "", "", "", 0);

                                    MyApplication.getInstance().setUserId(entity.getUserId());
                                    AppTimeRecodUtil.getDefault().recordAppStart();
                                    EventBus.getDefault().post(new EventBusUpdateQuestion(3));
                                    EventBus.getDefault().post(new SecondEventBus("22"));
                                    DataInterface.getInstance().userInfoDeviceAdd(context);
                                    onBackPressed();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                if (statusCode == 101) {
                                    // 跳转手机号绑定页面
                                    Intent intent = new Intent(context, PhoneBindActivity.class);
                                    // QQWeiXin is 2 for WeChat, and unionid is added to the
                                    // extras.
                                    intent.putExtra("QQWeiXin", 2);
                                    intent.putExtra("accessToken", accessToken);
                                    intent.putExtra("openId", openId);
                                    intent.putExtra("nickname", nickname);
                                    intent.putExtra("unionid", unionid);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show(context, "登录失败 " + errorMsg);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Platform arg0, int arg1, final Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (throwable instanceof WechatClientNotExistException) {
                            ToastUtil.show(LoginActivity.this, "请先安装微信");
                        } else {
                            ToastUtil.debug(LoginActivity.this, throwable.toString());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the onPageEnd call in onPause, so each visible period is
        // recorded once.
        AnalyticsUtil.onPageStart("登录");
    }

    @Override
    protected void onPause() {
        // The page end is recorded before super.onPause runs.
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // super runs first, and the extras are checked afterwards. When both JumpMyInfo and
        // JumpIndex are true, FirstEventBus("0") is posted twice.
        super.onBackPressed();
        if (getIntent().getBooleanExtra("JumpMyInfo", false)) {
            EventBus.getDefault().post(new FirstEventBus("0"));
        }
        if (getIntent().getBooleanExtra("JumpIndex", false)) {
            EventBus.getDefault().post(new FirstEventBus("0"));
        }

    }

    /**
     * 判断是否是专家
     */
    private void isExpert() {
        ExpertDetailQueryRequestEntity entity = new ExpertDetailQueryRequestEntity();
        entity.setUserId(MyApplication.getInstance().getNGUserId());
        mDataInterface.expertDetailQuery(context, entity, new HttpResponse2(ExpertDetailResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof ExpertDetailResponseEntity) {
                    ExpertDetailResponseEntity entity = (ExpertDetailResponseEntity) bean;
                    if (entity.getCode() == 1) {
                        MyApplication.getInstance().setIsExpert(true);
                        EventBus.getDefault().post(new FirstEventBus("14"));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    /**
     * It is reached only after a result code of 1. The hints are reset again, and Integer.parseInt
     * throws NumberFormatException if the returned user id is not numeric, before anything else is
     * stored.
     */
    private void setGlobalUserInfo(final UserLoginInfoResponseEntity loginResp, final String phone, final String password) {
        phone_number_hint.setVisibility(View.GONE);
        line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));

        password_hint.setVisibility(View.GONE);
        line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        ToastUtil.show(context, "登录成功");
        MyApplication.getInstance().setUserId(Integer.parseInt(loginResp.getContent().getUserId()));

        // 设备添加
        DataInterface.getInstance().userInfoDeviceAdd(context);

        // Without a third or njtg section, the values stay as empty strings and 0. Otherwise
        // njtgUserId is the account id as text; for example, account id 57 gives "57" and 57.
        String njtgUserId = "";
        String njtgHxId = "";
        int accountId = 0;
        if (loginResp.getContent().getThird() != null && loginResp.getContent().getThird().getNjtg() != null) {
            njtgUserId = loginResp.getContent().getThird().getNjtg().getAccountId() + "";
            njtgHxId = loginResp.getContent().getThird().getNjtg().getImusername();
            accountId = loginResp.getContent().getThird().getNjtg().getAccountId();
        }
        final String finalNjtgUserId = njtgUserId;
        final String finalNjtgHxId = njtgHxId;
        final int finalAccountId = accountId;

        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise. The extend-info map is updated and written back, and the password is set
        // before userLogin receives the id, phone and needCompleteInfo.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> userExtendInfo = MyApplication.getInstance().getNormetixBiz().userInfo.getExtendInfo();
                userExtendInfo.put("user_info_key_njtg_userid", finalNjtgUserId);
                userExtendInfo.put("user_info_key_njtg_hxid", finalNjtgHxId);
                userExtendInfo.put("user_info_key_njtg_accountid", finalAccountId + "");
                MyApplication.getInstance().getNormetixBiz().userInfo.setExtendInfo(userExtendInfo);
                MyApplication.getInstance().getNormetixBiz().userInfo.setPassword(password);
                MyApplication.getInstance().getNormetixBiz().userLogin(Integer.parseInt(loginResp.getContent().getUserId()), phone, needCompleteInfo);
                AppTimeRecodUtil.getDefault().recordAppStart();
            }
        });

        // A login type of -1 marks a phone login, as opposed to 23 or 24 for QQ and WeChat. The
        // phone, password and njtg values are stored with it.
        UserManager.setUserLoginInfo(context, -1, phone, password, "", "", loginResp.getContent().getUserId() + "", njtgUserId, njtgHxId, accountId);
        EventBus.getDefault().post(new EventBusUpdateQuestion(3));
        EventBus.getDefault().post(new SecondEventBus("22"));

        // 绑定用户
        mDataInterface.toBindUser(context, new UserBindRequestBo(loginResp.getContent().getUserId()), new HttpResponse2(BaseResponBo.class) {
            @Override
            public void onSuccess(Object bean) {
                // A non-zero code only shows a toast, while the login result counts success as 1.
                // Whatever the bind result, the screen closes, and the local login stays stored.
                if (bean instanceof BaseResponBo) {
                    BaseResponBo data = (BaseResponBo) bean;
                    if (data.getCode().intValue() != 0) {
                        ToastUtil.show(context, "绑定用户失败 ");
                    }
                }
                onBackPressed();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed bind request also shows a toast and closes the screen, without undoing
                // the login stored above.
                ToastUtil.show(context, "绑定用户失败 " + errorMsg);
                onBackPressed();
            }
        });
    }
}
