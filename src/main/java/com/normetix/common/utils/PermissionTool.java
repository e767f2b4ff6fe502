/*
 * Requests Android runtime permissions for fixed groups through RxPermissions and reports the
 * outcome through a PermissionToolListner. Every request method except
 * requestCameraPermissionWithout24Limit first checks a denial throttle kept in SharedPreferences.
 * The key is built from the app code plus the JSON list of the group's permissions, and the value
 * is the time of the last denial in milliseconds. A group denied less than 24 hours ago is not
 * asked again, and failure is reported at once. Otherwise the system prompt is shown, and any
 * denial writes the current time, which starts a new 24-hour window.
 */
package com.normetix.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.normetix.api.ServerUrlUtil;
import com.normetix.common.R;
import com.normetix.common.view.NormetixSimpleDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * 权限申请工具。
 * 一组权限被拒绝后，24小时内不再弹出申请窗口（直接回调失败）。
 */
public class PermissionTool {

    /**
     * Never denied: nothing is stored under the group's key.
     */
    private static final int PERMISSION_REQUEST_NONE = 0;
    /**
     * A denial is stored, but it is at least 24 hours old.
     */
    private static final int PERMISSION_REQUEST_PASS = 1;
    /**
     * A denial is stored and is under 24 hours old, so the request is skipped.
     */
    private static final int PERMISSION_REQUEST_LIMIT = -1;

    /**
     * 申请相机权限
     */
    public static void requestCameraPermission(final Activity context, final PermissionToolListner listner) {
        // RxPermissions is built on the given Activity on every call, so no instance is shared
        // between calls.
        RxPermissions rxPermissions = new RxPermissions(context);
        final String[] pers = new String[]{Manifest.permission.CAMERA};
        // RxPermissions' request emits true only when every permission in the array is granted.
        if (isPass(permissionLimitFree(context, pers))) {
            rxPermissions
                    .request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(context, pers);//24小时内不再弹窗
                            listner.getPermissionFailed();

                        }
                    });
        } else {
            // A throttled request shows no prompt and writes no new time, so the window still
            // counts from the original denial.
            listner.getPermissionFailed();
        }

    }

    /**
     * This method skips the throttle check but still records denials under the same single-CAMERA
     * key. A denial here therefore blocks requestCameraPermission for the next 24 hours.
     */
    public static void requestCameraPermissionWithout24Limit(final Activity context, final PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(context);
        final String[] pers = new String[]{Manifest.permission.CAMERA};
        rxPermissions
                .request(pers)
                .subscribe(granted -> {
                    if (granted) {
                        listner.getPermissionSuccess();
                    } else {
                        permissionLimitAfterDenied(context, pers);//记录拒绝时间
                        listner.getPermissionFailed();
                    }
                });
    }


    //相机权限是否已授予
    public static boolean isCameraHaveGranted(final Activity context) {
        // This only checks the current grant state and never shows a prompt.
        RxPermissions rxPermissions = new RxPermissions(context);
        return rxPermissions.isGranted(Manifest.permission.CAMERA);
    }


    /**
     * 申请多个权限(图片)
     */
    public static void requestAddImgPermission(final Activity context, final PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(context);
        // The key comes from this exact array, in this order. A denial of this group is stored
        // separately from the camera-only group, and neither throttles the other.
        final String[] pers = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (isPass(permissionLimitFree(context, pers))) {
            rxPermissions
                    .request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(context, pers);//24小时内不再弹窗
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }

    }

    /**
     * 申请多个权限（文件）
     */
    public static void requestAddFilePermission(final Activity context, final PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(context);
        final String[] pers = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (isPass(permissionLimitFree(context, pers))) {
            rxPermissions
                    .request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(context, pers);//24小时内不再弹窗
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    /**
     * 申请位置权限
     */
    public static void requestLocationPermission(final Activity context, final PermissionToolListner listner) {
        // This is declared final because the dialog's onConfirm callback uses it later.
        final RxPermissions rxPermissions = new RxPermissions(context);
        final String[] pers = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        boolean coarseGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean fineGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        // When both location permissions are already granted, success is reported before the
        // throttle is checked, so an old stored denial cannot block it.
        if (coarseGranted && fineGranted) {
            listner.getPermissionSuccess();
        } else {
            // An in-app confirmation dialog comes before the system prompt. Cancelling it is
            // recorded as a denial, just like refusing the system prompt.
            if (isPass(permissionLimitFree(context, pers))) {

                //申请位置权限前先弹窗二次确认
                new NormetixSimpleDialog.Builder()
                        .setContext(context)
                        .setTitle("允许" + context.getString(R.string.app_name) + "使用您的位置？")
                        .setMessage("我们需要通过您的地理位置信息向您推荐对应地区的课程和资讯")
                        .setCancelBtnText("取消")
                        .setPositiveBtnText("去设置")
                        .isNormetixStyle()
                        .isCanTouchOutsideCancel(false)
                        .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                            @Override
                            public void onCancel() {
                                permissionLimitAfterDenied(context, pers);//24小时内不再弹窗
                                listner.getPermissionFailed();
                            }

                            @Override
                            public void onConfirm() {
                                // The system prompt appears only after the user confirms the
                                // in-app dialog.
                                rxPermissions
                                        .request(pers)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                listner.getPermissionSuccess();
                                            } else {
                                                permissionLimitAfterDenied(context, pers);//24小时内不再弹窗
                                                listner.getPermissionFailed();
                                            }
                                        });
                            }
                        }).show();

            } else {
                listner.getPermissionFailed();
            }
        }


    }

    /**
     * 申请拨打电话权限
     */
    public static void requestCallPremission(final Activity context, final PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(context);
        final String[] pers = new String[]{
                Manifest.permission.CALL_PHONE
        };
        if (isPass(permissionLimitFree(context, pers))) {
            rxPermissions
                    .request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(context, pers);//24小时内不再弹窗
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    /**
     * 申请视频通话权限
     */
    public static void requestVideoCallPermission(final Activity context, final PermissionToolListner listner) {
        // Camera, audio and storage are asked for together and produce one result, so refusing any
        // one of them throttles the whole group.
        RxPermissions rxPermissions = new RxPermissions(context);
        final String[] pers = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (isPass(permissionLimitFree(context, pers))) {
            rxPermissions
                    .request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(context, pers);//24小时内不再弹窗
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    /**
     * 申请录音权限
     */
    public static void requestAudioRecordPermission(final Activity context, final PermissionToolListner listner) {
        // This group has its own key, separate from the two-permission storage group, even though
        // both contain the storage permissions.
        RxPermissions rxPermissions = new RxPermissions(context);
        final String[] pers = new String[]{
                Manifest.permission.WAKE_LOCK,//是保持应用程序在开启状态的权限
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (isPass(permissionLimitFree(context, pers))) {
            rxPermissions
                    .request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(context, pers);//24小时内不再弹窗
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    /**
     * 申请网络相关权限
     */
    public static void requestNetworkPermission(final Activity context, final PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(context);
        final String[] pers = new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE
        };
        if (isPass(permissionLimitFree(context, pers))) {
            rxPermissions
                    .request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(context, pers);//24小时内不再弹窗
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }


    /**
     * 获取通知权限
     */
    public static boolean getNotificationStatus(Context context) {
        // This only reads whether notifications are enabled for the app and never requests
        // anything.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) return true;
        return false;
    }


    /**
     * A failure callback can mean a real denial, a cancelled location dialog or a throttled skip,
     * and the callback does not tell these apart.
     */
    public interface PermissionToolListner {
        void getPermissionSuccess();

        void getPermissionFailed();
    }

    /**
     * The key has the form APP_CODE + "_" + JSON array. For the camera group it is the app code
     * followed by _["android.permission.CAMERA"]. Arrays with the same permissions in a different
     * order produce different keys.
     */
    private static String permissionPrefsKey(String... pers) {
        List<String> perList = Arrays.asList(pers);
        Gson gson = GsonFactory.newGson();
        return ServerUrlUtil.APP_CODE + "_" + gson.toJson(perList);
    }

    private static void permissionLimitAfterDenied(Context context, String... pers) {
        // The value is the current time as a decimal string of milliseconds, and it overwrites any
        // earlier denial time for the group.
        SharedPreferencesUtil.putString(context, permissionPrefsKey(pers), String.valueOf(System.currentTimeMillis()));
    }

    private static int permissionLimitFree(Context context, String... pers) {
        // The empty-string default stands for "never denied" and leads to PERMISSION_REQUEST_NONE.
        String lastDenyTimeStr = SharedPreferencesUtil.getString(context, permissionPrefsKey(pers), "");
        if (!TextUtils.isEmpty(lastDenyTimeStr)) {
            // The values written by permissionLimitAfterDenied are numeric millisecond strings,
            // and parseLong relies on that.
            long lastDenyTime = Long.parseLong(lastDenyTimeStr);
            Timber.e("_perm_log >>> lastDenyTime = " + lastDenyTime);
            long currentTime = System.currentTimeMillis();
            Timber.e("_perm_log >>> currentTime = " + currentTime);
            // This is the time elapsed since the denial, in milliseconds.
            long min = currentTime - lastDenyTime;
            Timber.e("_perm_log >>> min = " + min);
            // The threshold is 24*60*60*1000 = 86,400,000 ms, which still fits in an int. For a
            // denial at time T, a check at T+3,600,000 returns LIMIT, and a check at T+86,400,000
            // returns PASS. If the clock goes back, the elapsed time is negative and the result is
            // LIMIT.
            if (min >= 24 * 60 * 60 * 1000) return PERMISSION_REQUEST_PASS;
            return PERMISSION_REQUEST_LIMIT;
        }
        return PERMISSION_REQUEST_NONE;
    }

    private static boolean isPass(int per) {
        // NONE (0) and PASS (1) allow the request, and only LIMIT (-1) blocks it.
        return per > -1;
    }
}
