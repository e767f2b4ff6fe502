/*
 * Runs the module's login-dependent loading through static state shared by all callers. logIn
 * stores the context, the account id and the chat name, marks the token as pending and asks for
 * the access token. loadUserData and loadGroupInfoFromServer both pass their work to afterLogIn.
 * afterLogIn queues that work while the token is pending and runs it at once otherwise. When the
 * token arrives, the queue is run in the order the work was added. logIn must come first, because
 * the queued work reads the context that only logIn sets.
 */
package com.fenlenix.farmeraar.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.MyConstants;
import com.fenlenix.farmeraar.view.OkHttpClient;
import com.fenlenix.farmeraar.view.TokenGenerator;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Signs the app's user in to the farmer-service module: logIn keeps the user's account id and chat
 * name and gets the access token (the token service checks them); loadUserData then reads the
 * user's role and industry and tells the module's host that the user is loaded (local broadcast
 * "ng_load_fenlenix_user_success"); loadGroupInfoFromServer fills the cache of the groups page.
 * Both wait for the token.
 */
public class Farmer_Login {
    private static final String TAG = "Farmer_Login";
    public static final String ACTION_USER_LOADED = "ng_load_fenlenix_user_success";

    private static Context context;
    /**
     * True from logIn until the token listener fires; while it is true, afterLogIn queues work
     * instead of running it.
     */
    private static boolean tokenPending;
    private static final List<Runnable> afterToken = new ArrayList<>();

    public static void logIn(Context ctx, int accountId, String imUserName) {
        // Keeping the application context instead of the caller's avoids a static field holding on
        // to an Activity.
        context = ctx.getApplicationContext();
        SPUtil.putInt(context, MyConstants.ACCOUNT_ID, accountId);
        SPUtil.putString(context, MyConstants.IMUSERNAME, imUserName);
        // Set before the token request starts, so calls made right after logIn wait for the token
        // instead of running without it.
        tokenPending = true;
        TokenGenerator tokenGenerator = TokenGenerator.getInstence();
        tokenGenerator.setGetTokenListener(new TokenGenerator.getTokenListener() {
            @Override
            public void getToken(String accessToken, String type) {
                tokenPending = false;
                // The waiting work is copied and the queue cleared before any of it runs. Since
                // tokenPending is already false, nothing new is queued while it runs.
                List<Runnable> waiting = new ArrayList<>(afterToken);
                afterToken.clear();
                for (Runnable r : waiting) {
                    r.run();
                }
            }
        });
        tokenGenerator.getAccessToken(String.valueOf(accountId), imUserName, context);
    }

    private static void afterLogIn(Runnable r) {
        if (tokenPending) {
            afterToken.add(r);
        } else {
            r.run();
        }
    }

    public static void loadUserData() {
        afterLogIn(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                // The id is stored as an int and sent as a string; if no id was stored, -1 is
                // sent.
                params.put(MyConstants.ACCOUNT_ID, String.valueOf(SPUtil.getInt(context, MyConstants.ACCOUNT_ID, -1)));
                OkHttpClient.getWithParamsWithOAUTH(context, "mobile/user/getUserInfo.shtml", params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "loadUserData: ", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HashMap<String, Object> map = JsonUtil.parseJsonToMap(response);
                        Object result = map == null ? null : map.get("result");
                        // If the body does not parse or "result" is not a JSON object, the call is
                        // logged and no broadcast is sent.
                        if (!(result instanceof Map)) {
                            Log.e(TAG, "loadUserData: no user in " + response);
                            return;
                        }
                        Map<?, ?> user = (Map<?, ?>) result;
                        // Role and industry go through number, so a missing or non-numeric value
                        // is stored as 0.
                        SPUtil.putInt(context, MyConstants.ROLEID, number(user.get("roleId")));
                        SPUtil.putInt(context, MyConstants.INDUSTYID, number(user.get("industryId")));
                        // The stored chat name is replaced only when the response carries one;
                        // otherwise the name given to logIn stays.
                        if (user.get("imusername") != null) {
                            SPUtil.putString(context, MyConstants.IMUSERNAME, String.valueOf(user.get("imusername")));
                        }
                        // Sent only after the user fields are stored, so receivers can read them
                        // from preferences.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_USER_LOADED));
                    }
                });
            }
        });
    }

    /** The user's groups, stored as the first page the groups page (GroupInfoFragment) reads from its cache. */
    public static void loadGroupInfoFromServer() {
        afterLogIn(new Runnable() {
            @Override
            public void run() {
                // Final so the response callback below can build the cache key from the same id.
                final int accountId = SPUtil.getInt(context, MyConstants.ACCOUNT_ID, -1);
                FenlenixApi.loadAllGroupInfoData(context, 1, accountId, 10, TAG, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "loadGroupInfoFromServer: ", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // For example, account 42 is stored under "42cache_key_data_1".
                        SPUtil.putString(context, accountId + "cache_key_data_1", response);
                    }
                });
            }
        });
    }

    /**
     * Accepts both numbers and numeric strings. 3.0 gives 3 and "7" gives 7. null becomes "null",
     * and that string, like "3.5", fails to parse and gives 0.
     */
    private static int number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
