// Stand-in for ShareSDK (cn.sharesdk, not served): sign-in and share through the QQ and WeChat
// clients, which are not on this device: every request fails with the client-not-installed
// error, reported later on the main thread, and the app's own error path runs.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable clientMissing() {
        return new QQClientNotExistException();
    }
}
