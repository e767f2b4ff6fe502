/*
 * Gets an OAuth access token by the password grant and passes it, with a type string, to the one
 * listener set through setGetTokenListener. A shared instance from getInstence keeps the token,
 * its username and its expiry time. Each getAccessToken overload either reports the cached token
 * at once or sends a form through connectInterface. That request's callback updates the token and
 * expiry, caches both through SPUtil when a Context was stored, and then notifies the listener.
 * The listener must be set before getAccessToken, or the result is dropped.
 */
package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

public class TokenGenerator {
    private static Context context;
    public getTokenListener listeners;
    private String PATH = "https://api.example//mobile/oauth/token.shtml";
    private String accessToken = "";
    private String tokenUser; // the user the token was given for
    /**
     * Static and starting at -1, so isExpired() reports true until a successful response sets a
     * real deadline.
     */
    private static Long expiredAt = -1L; //计算token是否过期

    private static Boolean isExpired() {
        Long nowTime = System.currentTimeMillis();
        return nowTime > expiredAt;
    }

    /**
     * Compares against epoch milliseconds, so callers must pass an absolute time in milliseconds,
     * not a duration in seconds.
     */
    public static boolean isExpired(double expiryTime) {
        Long nowTime = System.currentTimeMillis();
        return nowTime > expiryTime;
    }

    private final static String TAG = "TokenGenerator";
    private static TokenGenerator tokenGenerator;

    /**
     * Created on the first call; every later call returns the same object and its cached token.
     */
    public static TokenGenerator getInstence() {
        if (tokenGenerator == null) {
            tokenGenerator = new TokenGenerator();
        }
        return tokenGenerator;
    }

    private static String type;

    /**
     * A new request is made when no token is held, the deadline has passed, or a different
     * username asks. For example, switching from user A to B while A's token is still fresh still
     * fetches a new token. The type is stored statically and echoed back to the listener.
     */
    public void getAccessToken(String username, String password, String type) {
        TokenGenerator.type = type;
        if (TextUtils.isEmpty(accessToken) || isExpired() || !username.equals(tokenUser)) {
            tokenUser = username;
            try {
                connectInterface(username, password);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (listeners != null) {
                listeners.getToken(accessToken, type);
            }
        }
    }

    /**
     * Keeps only the application context, so the asynchronous callback can write the cache. This
     * overload leaves type at whatever the other overload last set, or null if it never ran.
     */
    public void getAccessToken(String username, String password, Context context) {
        TokenGenerator.context = context.getApplicationContext();
        if (TextUtils.isEmpty(accessToken) || isExpired() || !username.equals(tokenUser)) {
            tokenUser = username;
            try {
                connectInterface(username, password);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (listeners != null) {
                listeners.getToken(accessToken, type);
            }
        }
    }

    // The password and the client secret go in a POST form over https, not in the address.
    private void connectInterface(String username, String password) throws IOException {

        // Runs asynchronously: the method returns before the response arrives, and the result
        // reaches callers only through the listener.
        OkHttpUtils
                .post()
                .url(PATH)
                .addParams("client_id", "YOUR_CLIENT_ID")
                .addParams("client_secret", "YOUR_CLIENT_SECRET")
                .addParams("grant_type", "password")
                .addParams("username", username)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (context != null) {
                            // On a failed request the cached copies are blanked, but the in-memory
                            // token is kept and still reported to the listener.
                            SPUtil.putString(context, "access_token", "");
                            SPUtil.putString(context, "expires_in", "");
                        }
                        if (listeners != null) {
                            listeners.getToken(accessToken, type);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (!TextUtils.isEmpty(response)) {
                            //解析response，获取token相关key-value数据
                            HashMap<String, Object> map = null;
                            try {
                                map = JsonUtil.parseJsonToMap(response);
                            } catch (Exception e) {
                                Log.e(TAG, "getAccessToken: ", e);
                            }
                            if (map != null) {
                                accessToken = (String) map.get("access_token");
                                Object expiresValue = map.get("expires_in");
                                // A missing or non-numeric expires_in counts as 0, which puts the
                                // deadline at now, so the next call refetches. A value of 7200
                                // gives now + 7,200,000 ms.
                                double expires_in = expiresValue instanceof Number ? ((Number) expiresValue).doubleValue() : 0;
                                if (context != null) {
                                    SPUtil.putString(context, "access_token", accessToken);//缓存到本地
                                    SPUtil.putString(context, "expires_in", expires_in + "");//缓存到本地
                                }
                                //过期的时间毫秒
                                expiredAt = System.currentTimeMillis() + ((int) expires_in) * 1000;
                            }
                        }
                        // Also reached for an empty or unparsable body, in which case the listener
                        // receives the previous token unchanged.
                        if (listeners != null) {
                            listeners.getToken(accessToken, type);
                        }
                    }
                });
    }

    public void setGetTokenListener(getTokenListener listeners) {
        this.listeners = listeners;
    }

    public interface getTokenListener {
        void getToken(String accessToken, String type);
    }
}
