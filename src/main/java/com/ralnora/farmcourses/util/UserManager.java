/*
 * Saves and restores login credentials in two separate stores. setLoginInfo writes the account
 * fields as one JSON object into the private file "LoginInfo", after passing the text through the
 * key-based character shift in encryptData, and then copies the fields onto the object returned by
 * UserInfo.get(). The setUserLoginInfo overloads put the same fields into the "SomeInfo"
 * preferences, with the account and password passed through Security.encryptData. getUserLoginInfo
 * reads that store back, logout wipes it, and nothing shown reads the "LoginInfo" file back.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 用户管理类；
 */
public class UserManager {
    /**
     * Both inner holders are non-static, so they can only be created through an enclosing
     * UserManager instance.
     */
    public class GetVerifyCodeData {
        private String mobileNum;
        private int counter;

        public String getMobileNum() {
            return mobileNum;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }

        public int getCounter() {
            return counter;
        }

        public void setCounter(int counter) {
            this.counter = counter;
        }
    }

    public class AuthData {
        private int authType;
        private String openId;
        private String userId;

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static final int AUTH_TYPE_QQ = 23;
    public static final int AUTH_TYPE_WX = 24;  // 微信
    public static final int AUTH_TYPE_WX_UNION_ID = 25;
    /**
     * Mobile login uses -1, which is distinct from the -10 that getUserLoginInfo returns when no
     * auth type was ever saved.
     */
    public static final int AUTH_TYPE_MOBILE = -1;
    private static final String USER_ID = "user_id";
    private static final String TAG = "UserManager";

    private static final String KEY = "GZBIFANG...NGOLINE";
    /**
     * The length is cached so the loop in encryptPrivate can wrap its key index without calling
     * length() on every character.
     */
    private static final int KEY_LENGTH = KEY.length();

    public static String encryptData(String pattern) {
        // Null and empty input are returned unchanged, so encryptPrivate always receives at least
        // one character.
        if (pattern == null || pattern.length() <= 0) {
            return pattern;
        }
        return encryptPrivate(pattern);
    }

    private static String encryptPrivate(String encrypted) {
        int len = encrypted.length();
        int j = 0;
        char[] res = new char[len];
        for (int i = 0; i < len; i++) {
            // The key index wraps to the start once it passes the last key character, so input
            // longer than the key reuses the key cyclically.
            if (j > (KEY_LENGTH - 1)) {
                j = j % KEY_LENGTH;
            }
            int c = encrypted.codePointAt(i) + KEY.codePointAt(j);
            // Sums above 65535 are reduced modulo 65535 so they fit in a char; for example, 65600
            // becomes 65. The output has one char per input char.
            if (c > 65535) {
                c = c % 65535;
            }
            res[i] = (char) c;
            j = j + 1;
        }
        return String.valueOf(res);
    }

    /**
     * Null is ignored and an IOException is swallowed, so finally blocks can call this without
     * their own try.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioe) {
            }
        }
    }

    public static boolean setLoginInfo(Context context, int authType, String mobile, String password,
                                       String openId, String wxOpenId, String userId) {
        FileOutputStream fos = null;
        // Any exception during open, build or write makes the method return false, and UserInfo is
        // updated only after the write and flush succeed.
        try {
            fos = context.openFileOutput("LoginInfo", 4);
            JsonObject jsonObj = new JsonObject();
            jsonObj.add("auth_type", new JsonPrimitive(authType));
            jsonObj.add("mobile", new JsonPrimitive(ValueUtil.getNotNullString(mobile)));
            jsonObj.add("password", new JsonPrimitive(ValueUtil.getNotNullString(password)));
            jsonObj.add("open_id", new JsonPrimitive(ValueUtil.getNotNullString(openId)));
            jsonObj.add("wx_open_id",
                    new JsonPrimitive(ValueUtil.getNotNullString(wxOpenId)));
            jsonObj.add(USER_ID, new JsonPrimitive(ValueUtil.getNotNullString(userId)));
            // The whole JSON text, not each field, is shifted by encryptData before being written
            // as bytes in the default charset.
            fos.write(encryptData(jsonObj.toString()).getBytes());
            fos.flush();

            UserInfo userInfo = UserInfo.get();
            userInfo.setLoginAccountName(mobile);
            userInfo.setPassword(password);
            userInfo.setId(userId);
            userInfo.setAuthType(authType);
            userInfo.setOpenId(openId);
            userInfo.setWxOpenId(wxOpenId);
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            close(fos);
        }
    }

    public static void logout(Context context) {
        // Clearing removes every key in "SomeInfo", including the njtg entries written by the
        // longer setUserLoginInfo overload; commit writes synchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("SomeInfo", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 把用户名密码保存了 本地
     */
    public static void setUserLoginInfo(Context context, int authType, String mobile, String password,
                                        String openId, String wxOpenId, String userId) {
        SharedPreferences sp = context.getSharedPreferences("SomeInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("authType", authType);
        // Only the account and password are encoded; the auth type and the ids are stored as
        // given, and getUserLoginInfo decodes only these two.
        String loginAccount = Security.encryptData(mobile);
        String pwd = Security.encryptData(password);
        editor.putString("loginAccount", loginAccount);
        editor.putString("password", pwd);
        editor.putString("openId", openId);
        editor.putString("wxOpenId", wxOpenId);
        editor.putString("userId", userId);
        editor.commit();
    }

    /**
     * 把用户名密码保存了 本地, with the user's account on the training platform (njtg).
     */
    public static void setUserLoginInfo(Context context, int authType, String mobile, String password,
                                        String openId, String wxOpenId, String userId,
                                        String njtgUserId, String njtgHxId, int njtgAccountId) {
        // The base fields are committed first, and a second editor then adds the njtg keys in a
        // separate commit.
        setUserLoginInfo(context, authType, mobile, password, openId, wxOpenId, userId);
        context.getSharedPreferences("SomeInfo", Context.MODE_PRIVATE).edit()
                .putString("njtgUserId", njtgUserId)
                .putString("njtgHxId", njtgHxId)
                .putInt("njtgAccountId", njtgAccountId)
                .commit();
    }

    /**
     * 读取之前保存的用户名密码信息
     */
    public static UserInfo getUserLoginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("SomeInfo", Context.MODE_PRIVATE);
        UserInfo info = new UserInfo();
        // Missing keys fall back to -10, "" and 0. The encoded account and password are read first
        // and then replaced by their decoded values.
        info.setAuthType(sp.getInt("authType", -10));
        info.setLoginAccountName(sp.getString("loginAccount", ""));
        info.setPassword(sp.getString("password", ""));
        info.setLoginAccountName(Security.decryptData(info.getLoginAccountName()));
        info.setPassword(Security.decryptData(info.getPassword()));
        info.setOpenId(sp.getString("openId", ""));
        info.setWxOpenId(sp.getString("wxOpenId", ""));
        info.setId(sp.getString("userId", ""));
        info.setNjtg_UserId(sp.getString("njtgUserId", ""));
        info.setNjtg_hxId(sp.getString("njtgHxId", ""));
        info.setNjtg_accountId(sp.getInt("njtgAccountId", 0));
        return info;
    }
}
