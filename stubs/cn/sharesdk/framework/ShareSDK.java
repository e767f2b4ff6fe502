// Stand-in for ShareSDK (cn.sharesdk, not served): sign-in and share through the QQ and WeChat
// clients, which are not on this device: every request fails with the client-not-installed
// error, reported later on the main thread, and the app's own error path runs.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /** The platform of the given name (QQ.NAME, Wechat.NAME, WechatMoments.NAME); null for others. */
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }
}
