/*
 * Each method looks up one ShareSDK platform (WeChat friends, WeChat Moments or QQ) and shows a
 * toast if that platform's client check fails. It then attaches the caller's listener and shares
 * the given parameters, so the outcome is reported through that listener.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareUtil {

	/**
	 *  分享到微信朋友
	 * @param mContext
	 * @param wx
	 * @param al
	 */
	@SuppressWarnings("deprecation")
	public static void WeixinShare(Context mContext,Platform.ShareParams wx,PlatformActionListener al){
		Platform weixin=ShareSDK.getPlatform(Wechat.NAME);
		if(!weixin.isClientValid()){
			ToastUtil.show(mContext, "对不起,您没有安装微信客户端");
		}
		// The listener is set before share() so the platform's callbacks for this share reach the
		// caller's listener.
		weixin.setPlatformActionListener(al);
		weixin.share(wx);
	}
	/**
	 * 分享到朋友圈
	 */
	@SuppressWarnings("deprecation")
	public static void MomentsShare(Context mContext,Platform.ShareParams Moments,PlatformActionListener al){
		Platform WechatMoment=ShareSDK.getPlatform(WechatMoments.NAME);
		if (!WechatMoment.isClientValid()) {
			ToastUtil.show(mContext, "对不起,您没有安装微信客户端");
	}
		WechatMoment.setPlatformActionListener(al);
		WechatMoment.share(Moments);
}

	/**
	 * shareQQ
	 */
	public static void QQShare(Context mContext,Platform.ShareParams qq, PlatformActionListener al){
		Platform qqpf=ShareSDK.getPlatform(QQ.NAME);
	if(!qqpf.isClientValid()){
		ToastUtil.show(mContext, "对不起,您没有安装QQ客户端");

	}
		qqpf.setPlatformActionListener(al);
		qqpf.share(qq);
}
}
