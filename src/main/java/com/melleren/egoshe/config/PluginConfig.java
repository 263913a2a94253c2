/*
 * Holds third-party integration settings and builds request URLs for the WeChat and QQ OAuth
 * endpoints. MI_PUSH_TOKEN and WECHAT_SHARE_FLAG are mutable statics shared across the whole app,
 * while the other fields are constants.
 */
package com.melleren.egoshe.config;

import com.melleren.egoshe.MyApplication;

/**
 * 主版本 第三方插件配置
 */

public class PluginConfig {

	// 商户PID
	public static final String PARTNER = "";
	// 商户收款账号
	public static final String SELLER = "";
	// 腾讯QQ分享AppID
	public static final String TENCENT_QQ_SHARE_ID = "QQ_APP_ID_PLACEHOLDER";

	// 小米推送保存的Token
	public static String MI_PUSH_TOKEN = "";
	// 微信分享标识
	public static String WECHAT_SHARE_FLAG = "";
	// 微信小程序配置
	public static final String WECHAT_MINI_PROGRAM_ID = "WECHAT_MINI_PROGRAM_ID_PLACEHOLDER";

	public static String getValidateURL(String authCode) {
		// Concatenates MyApplication's WeChat app ID and key with authCode without any encoding,
		// so each value must already be URL-safe.
		return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + MyApplication.WECHAT_APP_ID + "&secret="
				+ MyApplication.WECHAT_APP_KEY + "&code=" + authCode	+ "&grant_type=authorization_code";
	}

	/**
	 * Inserts accessToken and openId as given, with no encoding, in that order.
	 */
	public static String getOpenIdTokenURL(String openId, String accessToken){
		return "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
	}

	public static String getUnionIdURL(String accessToken) {
		return "https://graph.qq.com/oauth2.0/me?access_token=" + accessToken + "&unionid=1";
	}
}
