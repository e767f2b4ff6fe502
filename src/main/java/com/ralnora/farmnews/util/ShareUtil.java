/*
 * Sends prepared ShareParams to WeChat friends, WeChat Moments or QQ through ShareSDK. Each method
 * looks up the platform by name and shows a toast if the client app is not valid. It then
 * registers a listener and calls share. The listener dismisses the caller's progress dialog on
 * error, completion or cancel, and toasts the outcome on error and completion, so the dialog
 * passed in must not be null.
 */
package com.ralnora.farmnews.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * Description: 分享工具类；
 */
public class ShareUtil {
    public static void WeixinShare(Context context, Platform.ShareParams sp, ProgressDialog dialog) {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        // The toast only informs the user and does not return, so the listener is still set and
        // share is still called.
        if (!weixin.isClientValid()) {
            ToastUtil.show(context, "对不起,您没有安装微信客户端");
        }
        // The listener is attached before share(sp) so that this share's result callbacks are
        // delivered to it.
        weixin.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable throwable) {
                // The throwable is logged before the dialog is dismissed; completion and cancel
                // log fixed markers under the same tag.
                Log.i("sadf", "--------------15123r-----------2-" + throwable);
                dialog.dismiss();
                throwable.printStackTrace();
                ToastUtil.show(context, "分享失败");
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Log.i("sadf", "--------------15123r-----------3--");
                dialog.dismiss();
                ToastUtil.show(context, "分享成功");
            }

            // Cancel only dismisses the dialog and shows no toast, unlike error and completion.
            public void onCancel(Platform platform, int action) {
                Log.i("sadf", "--------------15123r-----------4--");
                dialog.dismiss();
            }
        });
        weixin.share(sp);
    }

    public static void MomentsShare(Context context, Platform.ShareParams sp, ProgressDialog dialog) {
        // Follows the same flow as WeixinShare against the Moments platform, without the log
        // calls.
        Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
        if (!moment.isClientValid()) {
            ToastUtil.show(context, "对不起,您没有安装微信客户端");
        }
        moment.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable throwable) {
                dialog.dismiss();
                throwable.printStackTrace();
                ToastUtil.show(context, "分享失败");
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                dialog.dismiss();
                ToastUtil.show(context, "分享成功");
            }

            public void onCancel(Platform platform, int action) {
                dialog.dismiss();
            }
        });
        moment.share(sp);
    }

    public static void QQShare(Context context, Platform.ShareParams sp, ProgressDialog dialog) {
        // Follows the same flow for QQ; the missing-client toast names QQ instead of WeChat.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) {
            ToastUtil.show(context, "对不起,您没有安装QQ客户端");
        }
        qq.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable throwable) {
                dialog.dismiss();
                throwable.printStackTrace();
                ToastUtil.show(context, "分享失败");
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                dialog.dismiss();
                ToastUtil.show(context, "分享成功");
            }

            public void onCancel(Platform platform, int action) {
                dialog.dismiss();
            }
        });
        qq.share(sp);
    }
}
