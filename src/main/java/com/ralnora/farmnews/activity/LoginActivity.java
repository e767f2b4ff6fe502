/*
 * Login screen that checks a typed phone number and password, or gets QQ or WeChat credentials
 * through ShareSDK, then signs in with the server through mDataInterface. Each successful sign-in
 * stores login data with UserManager, calls c.a().e with update objects, and calls syncInfo.
 * syncInfo fetches the member's phone and avatar and sends them to userBind. Only when that bind
 * succeeds does the activity write userId into MyApplication, return result 1003 with the bind
 * response under "user", and finish. The userId field carries the id from the login callback to
 * that last step, so it must be set before syncInfo runs.
 */
package com.ralnora.farmnews.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.google.gson.Gson;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmnews.entity.entity.FirstEventBus;
import com.ralnora.farmnews.entity.entity.SecondEventBus;
import com.ralnora.farmnews.entity.entity.UserInfoQueryResponse;
import com.ralnora.farmnews.entity.request.ExpertDetailQueryRequestEntity;
import com.ralnora.farmnews.entity.request.InfoBindRequestEntity;
import com.ralnora.farmnews.entity.request.MemberInfoQueryRequestEntity;
import com.ralnora.farmnews.entity.request.OtherLoginRequestEntity;
import com.ralnora.farmnews.entity.request.UserLoginRequestEntity;
import com.ralnora.farmnews.entity.response.ExpertDetailResponseEntity;
import com.ralnora.farmnews.entity.response.InfoResponseEntity;
import com.ralnora.farmnews.entity.response.OtherLoginResponseEntity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.SharedPreferencesUtil;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.UserManager;
import com.ralnora.farmnews.util.http.DataInterface;
import com.ralnora.farmnews.util.http.HttpResponse;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ypy.eventbus.c;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    EditText et_login_phone_number;
    //et_login_password是输入的密码
    EditText et_login_password;
    TextView tv_login;
    private TextView tv_register;
    private ImageView back;
    private TextView tv_forget_password;
    TextView phone_number_hint;
    TextView password_hint;
    /**
     * Set by each login success callback and read only in infoBind's success handler, which copies
     * it into MyApplication.
     */
    int userId;
    View line1;
    View line2;
    /**
     * Kept up to date by the two text watchers in initUI; the login button is enabled only while
     * both flags are true.
     */
    boolean editPhone;
    boolean editPassword;
    /**
     * Holds the last "用户名或密码不存在" toast so that a repeated failure cancels it before showing a new
     * one instead of queueing another.
     */
    Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        // The layout is inflated first so that every findViewById below finds its view.
        setContentView(R.layout.activity_login);
        et_login_phone_number = (EditText) findViewById(R.id.et_login_phone_number);
        et_login_password = (EditText) findViewById(R.id.et_login_password);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        back = (ImageView) findViewById(R.id.back);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        phone_number_hint = (TextView) findViewById(R.id.phone_number_hint);
        password_hint = (TextView) findViewById(R.id.password_hint);
        line1 = (View) findViewById(R.id.line1);
        line2 = (View) findViewById(R.id.line2);
    }

    @Override
    protected void initListener() {
        // Only these four views are routed to onClick; the QQ and WeChat handlers further down are
        // not registered here.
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
                // Register and forget-password both use request code 1001, so onActivityResult can
                // pass on a 1003 result from either screen.
                Intent intent = new Intent(mContext,
                        RegisterActivity.class);
                startActivityForResult(intent,1001);
                break;
            case R.id.tv_forget_password:
                Intent intent1 = new Intent(mContext,
                        ForgetPasswordActivity.class);
                startActivityForResult(intent1,1001);
                break;
        }
    }


    @Override
    protected void initUI() {
        // ShareSDK is initialised before either third-party login handler can call getPlatform or
        // create a Wechat instance.
        ShareSDK.initSDK(this);
        et_login_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty phone field greys out and disables the login button; a non-empty one
                // enables it only if the password watcher has already set editPassword. Example:
                // type the password first, then one phone digit, and the button becomes active.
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
            public void afterTextChanged(Editable s) {

            }
        });

        et_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher: clearing the password disables the button, and typing
                // enables it only when editPhone is already true.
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
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // Both hints and underline colours are reset first, so only the failure found on this
        // attempt is shown.
        phone_number_hint.setVisibility(View.GONE);
        line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        password_hint.setVisibility(View.GONE);
        line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        // The phone check is by length only. "1380000000" (10 chars) fails, any 11 chars pass, and
        // longer input also passes, because there is no upper bound or digit check.
        if (et_login_phone_number.getText().toString().equals("") || et_login_phone_number.getText().toString().length() < 11) {
            phone_number_hint.setVisibility(View.VISIBLE);
            phone_number_hint.setText("请输入有效手机号码");
            line1.setBackgroundColor(getResources().getColor(R.color.red));
        } else if (et_login_password.getText().toString().length() < 6 || et_login_password.getText().toString().length() > 16) {
            password_hint.setVisibility(View.VISIBLE);
            password_hint.setText("请输入6-16位数字或字母");
            line2.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            // Without a connected network only a toast is shown and no request is sent.
            if (!isNetworkAvailable(this)) {
                ToastUtil.show(mContext, "网络异常");
            } else {
                UserLoginRequestEntity userLoginRequestEntity = new UserLoginRequestEntity();
                userLoginRequestEntity.setUserLoginPhone(et_login_phone_number.getText().toString());
                userLoginRequestEntity.setUserPwd(et_login_password.getText().toString());

                // The login response is parsed as a String, which onSuccess below reads as the
                // numeric user id.
                mDataInterface.userLogin(
                        mContext,
                        userLoginRequestEntity,
                        new HttpResponse(String.class) {

                            @Override
                            public void onFailure(int code, String msg) {
                                // Only codes 101 and 102 give feedback here; any other failure
                                // code shows nothing on this screen.
                                if (code == 101 || code == 102) {
                                    if (toast != null) {
                                        toast.cancel();
                                    }
                                    toast = Toast.makeText(mContext, "用户名或密码不存在", Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            }

                            @Override
                            public void onSuccess(Object t) {
                                phone_number_hint.setVisibility(View.GONE);
                                line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));
                                password_hint.setVisibility(View.GONE);
                                line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));
                                // The success value is the user id as text, for example "42" gives
                                // userId 42. Non-numeric text would make Integer.valueOf throw
                                // NumberFormatException.
                                userId = Integer.valueOf(t.toString());
                                DataInterface.getInstance().userInfoDeviceAdd(mContext);
                                mDataInterface.setProvinceTag(mContext, MyApplication.getInstance().getLocationProvice());
                                // Phone login passes -1 where the QQ and WeChat paths pass 23 and
                                // 24. It also passes the phone number, the password lowercased,
                                // empty strings for the third-party fields, and the id as a
                                // string.
                                UserManager.setUserLoginInfo(mContext, -1, et_login_phone_number
                                        .getText().toString(), et_login_password.getText().toString().toLowerCase(), "", "", "" + Integer.valueOf(t.toString()));
                                c.a().e(new EventBusUpdateQuestion(3));
                                c.a().e(new SecondEventBus("22"));
                                // The screen stays open here; it finishes only after the member
                                // query and the bind both succeed.
                                syncInfo(Integer.valueOf(t.toString()));

                            }

                        });

            }
        }
    }

    /**
     * 是否专家
     */
    private void isExpert() {
        // Queries expert details for the id already held in MyApplication. Only a response whose
        // code is 1 sets isExpert to true; failures and other codes leave the flag unchanged.
        ExpertDetailQueryRequestEntity expertDetailQueryRequestEntity = new ExpertDetailQueryRequestEntity();
        expertDetailQueryRequestEntity.setUserId(MyApplication.getInstance().getUserId());
        mDataInterface.expertDetailQuery(mContext,
                expertDetailQueryRequestEntity,
                new HttpResponse2(ExpertDetailResponseEntity.class) {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof ExpertDetailResponseEntity) {
                            ExpertDetailResponseEntity entity = (ExpertDetailResponseEntity) object;
                            if (entity.getCode() == 1) {
                                MyApplication.getInstance().setIsExpert(true);
                            }
                        }
                    }
                });
    }

    public void BtnQQLoginClick(View view) {
        // removeAccount(true) drops any stored QQ authorisation, so each tap asks the user to
        // authorise again.
        Platform qzone = ShareSDK.getPlatform(mContext, QQ.NAME);
        qzone.removeAccount(true);
        qzone.showUser(null);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                // Token, open id and nickname are read from the platform's db; the server request
                // is then built and sent inside runOnUiThread, so it and every later UI step run
                // on the main thread.
                final String accessToken = platform.getDb().getToken();
                final String openId = platform.getDb().getUserId();
                final String nickname = platform.getDb().get("nickname");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // QQ login sends the app code "agroheadlines", store 19, auth type 23 and
                        // userFrom 1; the WeChat path differs only in auth type 24 and an added
                        // union id.
                        OtherLoginRequestEntity entity = new OtherLoginRequestEntity();
                        entity.setAppCode("agroheadlines");
                        entity.setStoreId(19);
                        entity.setAuthType(23);
                        entity.setOuterToken(accessToken);
                        entity.setOuterUserId(openId);
                        entity.setOuterNickName(nickname);
                        entity.setUserFrom(1);
                        mDataInterface.userOtherLogin(mContext, entity, new HttpResponse(OtherLoginResponseEntity.class) {
                            @Override
                            public void onFailure(int code, String msg) {
                                // On code 101 the credentials go to PhoneBindActivity with
                                // QQWeiXin set to 1; other failure codes are ignored.
                                if (code == 101) {
                                    Intent intent = new Intent(mContext, PhoneBindActivity.class);
                                    intent.putExtra("QQWeiXin", 1);
                                    intent.putExtra("accessToken", accessToken);
                                    intent.putExtra("openId", openId);
                                    intent.putExtra("nickname", nickname);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onSuccess(Object object) {
                                if (object instanceof OtherLoginResponseEntity) {
                                    OtherLoginResponseEntity entity = (OtherLoginResponseEntity) object;
                                    userId = entity.getUserId();
                                    // The open id is stored in place of a phone and password,
                                    // along with auth type 23 and the server's user id.
                                    UserManager.setUserLoginInfo(mContext, 23, "", "", openId, "", "" + entity.getUserId());
                                    c.a().e(new EventBusUpdateQuestion(3));
                                    c.a().e(new SecondEventBus("22"));
                                    if (!TextUtils.isEmpty(SharedPreferencesUtil.getString(mContext, "channelId", ""))) {
                                        DataInterface.getInstance().userInfoDeviceAdd(mContext);
                                    }
                                    DataInterface.getInstance().userInfoDeviceAdd(mContext);
                                    mDataInterface.setProvinceTag(mContext, MyApplication.getInstance().getLocationProvice());
                                    syncInfo(Integer.valueOf(object.toString()));
                                }

                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            // A missing QQ client gets an install prompt; any other error text is
                            // passed to ToastUtil.debug.
                            if (throwable instanceof QQClientNotExistException) {
                                ToastUtil.show(LoginActivity.this, "请先安装QQ");
                            } else {
                                ToastUtil.debug(LoginActivity.this, throwable.toString());
                            }
                    }
                });

            }

            // Cancelling QQ authorisation does nothing; the WeChat flow shows a toast instead.
            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }


    public void BtnWeiXinLoginClick(View view) {
        // Same flow as the QQ handler, but SSOSetting(true) is set before showUser and the unionid
        // value is read as well.
        Platform platform = new Wechat(this);
        platform.removeAccount(true);
        platform.SSOSetting(true);
        platform.showUser(null);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                final String accessToken = platform.getDb().getToken();
                final String openId = platform.getDb().getUserId();
                final String nickname = platform.getDb().get("nickname");
                final String unionid = platform.getDb().get("unionid");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OtherLoginRequestEntity entity = new OtherLoginRequestEntity();
                        entity.setAppCode("agroheadlines");
                        entity.setStoreId(19);
                        // Auth type 24 marks WeChat in both the request and the UserManager
                        // record; the union id is added to the request.
                        entity.setAuthType(24);
                        entity.setOuterToken(accessToken);
                        entity.setOuterUserId(openId);
                        entity.setUserFrom(1);
                        entity.setOuterNickName(nickname);
                        entity.setOuterUnionId(unionid);
                        mDataInterface.userOtherLogin(mContext, entity, new HttpResponse(OtherLoginResponseEntity.class) {
                            @Override
                            public void onFailure(int code, String msg) {
                                // The PhoneBindActivity hand-off uses QQWeiXin 2 and also passes
                                // unionid, which the QQ hand-off lacks.
                                if (code == 101) {
                                    Intent intent = new Intent(mContext, PhoneBindActivity.class);
                                    intent.putExtra("QQWeiXin", 2);
                                    intent.putExtra("accessToken", accessToken);
                                    intent.putExtra("openId", openId);
                                    intent.putExtra("nickname", nickname);
                                    intent.putExtra("unionid", unionid);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onSuccess(Object object) {
                                if (object instanceof OtherLoginResponseEntity) {
                                    OtherLoginResponseEntity entity = (OtherLoginResponseEntity) object;
                                    userId = entity.getUserId();
                                    // Stores auth type 24 with the open id; the steps that follow
                                    // match the QQ success path.
                                    UserManager.setUserLoginInfo(mContext, 24, "", "", openId, "", "" + entity.getUserId());
                                    c.a().e(new EventBusUpdateQuestion(3));
                                    c.a().e(new SecondEventBus("22"));
                                    DataInterface.getInstance().userInfoDeviceAdd(mContext);
                                    mDataInterface.setProvinceTag(mContext, MyApplication.getInstance().getLocationProvice());
                                    syncInfo(Integer.valueOf(object.toString()));
                                }

                            }
                        });

                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing WeChat client gets an install prompt; other errors go to
                        // ToastUtil.debug.
                        if (throwable instanceof WechatClientNotExistException) {
                            ToastUtil.show(LoginActivity.this, "请先安装微信");
                        } else {
                            ToastUtil.debug(LoginActivity.this, throwable.toString());
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show(LoginActivity.this, "微信登陆取消");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period of this screen is reported as
        // one "登录" page view.
        AnalyticsUtil.onPageStart("登录");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Either the JumpMyInfo or the JumpIndex extra calls c.a().e with FirstEventBus("0")
        // before the screen closes; if both are true it is called twice.
        if (getIntent().getBooleanExtra("JumpMyInfo", false)) {
            c.a().e(new FirstEventBus("0"));
        }

        if (getIntent().getBooleanExtra("JumpIndex",false)){
            c.a().e(new FirstEventBus("0"));
        }
        super.onBackPressed();
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A null ConnectivityManager or an
     * empty or null info array falls through to false. The state and type of each network checked
     * are printed to standard output.
     */
    public boolean isNetworkAvailable(Activity activity) {
        boolean flag = false;
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager
                    .getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return flag;
    }


    /**
     * Entry point after every successful login; it only starts the member-info query, which in
     * turn leads to infoBind.
     */
    final void syncInfo(int id) {
        getUserNameAndPortrait(id);
    }


    private void getUserNameAndPortrait(final int id) {
        // Asks for member details with userFrom 1 and store 19, the same values the third-party
        // login requests use, and the id from the login response.
        MemberInfoQueryRequestEntity memberInfoQueryRequestEntity = new MemberInfoQueryRequestEntity();
        memberInfoQueryRequestEntity.setUserFrom(1);
        memberInfoQueryRequestEntity.setStoreId(19);
        memberInfoQueryRequestEntity.setUserId(id);
        mDataInterface.memberInfoQuery(mContext,
                memberInfoQueryRequestEntity,
                new HttpResponse(UserInfoQueryResponse.class) {
                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure shows the server message and logs it, and the chain stops
                        // here, so the login screen stays open and MyApplication's user id is not
                        // updated.
                        ToastUtil.show(mContext, msg);
                        Log.v("logiactivity", msg);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof UserInfoQueryResponse) {
                            UserInfoQueryResponse response = (UserInfoQueryResponse) object;
                            // The name sent to the bind is the login phone from the registration
                            // part, and the avatar comes from the user-data part of the response.
                            String name = response.getUserRegBean().getUserLoginPhone();
                            String avatar = response.getUserDataBean().getUserAvatarUrl();
                            InfoBindRequestEntity entity = new InfoBindRequestEntity();
                            // Every bind request uses the fixed type "ralnora" together with the
                            // id passed into getUserNameAndPortrait.
                            entity.setType("ralnora");
                            entity.setId(id);
                            entity.setName(name);
                            entity.setAvatar(avatar);
                            infoBind(entity);
                        }
                    }
                });
    }


    final void infoBind(final InfoBindRequestEntity infoQueryRequestEntity) {
        // The whole bind request is logged as JSON before it is sent.
        Log.v("entity", new Gson().toJson(infoQueryRequestEntity).toString());
        mDataInterface.userBind(mContext,
                infoQueryRequestEntity,
                new HttpResponse(InfoResponseEntity.class) {
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.show(mContext, msg);
                        Log.v("logiactivity", msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ToastUtil.show(mContext, "登录成功");
                        // This is the only place that writes userId to MyApplication, so isExpert
                        // and other readers of that id see it only after the whole chain has
                        // succeeded.
                        MyApplication.getInstance().setUserId(userId);

                        Intent intent = new Intent();
                        intent.putExtra("user", responseString);

                        // Result code 1003 carries the raw bind response under "user"; the same
                        // code is what onActivityResult passes on from the child screens.
                        setResult(1003, intent);
                        finish();
                    }

                    @Override
                    public void onSuccess(Object t) {
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1003 result from the register or forget-password screen is returned unchanged and this
        // screen closes; a 1003 with null data, or any other result, leaves the login screen open.
        if (requestCode == 1001 && resultCode == 1003) {
            if (data != null){
                setResult(1003,data);
                finish();
            }
        }
    }
}
