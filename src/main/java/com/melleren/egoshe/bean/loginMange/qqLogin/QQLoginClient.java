/*
 * Builds a QQ sign-in request carrying the unionid, openid, nickname and avatar URL and posts it
 * through the shared InnovationClient. isDebug chooses between the test and production hosts. The
 * result arrives at the given QQLoginHandler.
 */
package com.melleren.egoshe.bean.loginMange.qqLogin;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 请求类
 */

public class QQLoginClient {

	/**
	 * The four account strings are copied onto the request unchanged, and no value is checked
	 * here. The handler's onRequestSuccess override receives the parsed reply.
	 */
	public static RequestHandle request(Context context, String unionid, String openid,String nickName,String avatarUrl, QQLoginHandler handler, boolean isDebug) {
		QQLoginRequest request = new QQLoginRequest();
		// The header info is attached before getPathWithHeadInfo turns the request into the posted
		// URL.
		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		builder.appID(Installation.id(context));
		request.setHeadInfo(builder.build());
		request.setUnionid(unionid);
		request.setOpenid(openid);
		request.setNickName(nickName);
		request.setAvatarUrl(avatarUrl);

		InnovationClient client = InnovationClient.getInstance();
		client.setSSLSocketFactory();

		// Example: with isDebug false the production qqAuthLogin URL replaces this one. With
		// isDebug true the test URL stays, and the URL and params are also logged.
		String path = "https://testapi.service.example/egoshe-api/app/qqAuthLogin";
		if (!isDebug) {
			path = "https://www.service.example/egoshe-api/app/qqAuthLogin";
		}

		if (isDebug) {
			Log.e("HeadInfo", request.getPathWithHeadInfo(path));
			Log.e("Params", request.getRequestParams().toString());
		}

		// The posted URL is built by getPathWithHeadInfo and the body comes from getRequestParams.
		return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
	}

}
