// Stand-in for ShareSDK (cn.sharesdk, not served): sign-in and share through the QQ and WeChat
// clients, which are not on this device: every request fails with the client-not-installed
// error, reported later on the main thread, and the app's own error path runs.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends RuntimeException {
}
