/*
 * Builds a phone-number login request from the phone and SMS code, picks the test or production
 * host by isDebug, and posts it through the shared InnovationClient. The reply goes to the given
 * LoginHandler.
 */
package com.melleren.egoshe.bean.loginMange.login;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 请求类
 */

public class LoginClient {

	/**
	 * The caller's handler gets the parsed reply through its onRequestSuccess override. The
	 * returned RequestHandle is whatever InnovationClient.post gives back.
	 */
	public static RequestHandle request(Context context, String mPhone, String mSMCode, LoginHandler handler, boolean isDebug) {
		LoginRequest request = new LoginRequest();
		// The header info, built from the context and Installation.id, is attached before
		// getPathWithHeadInfo builds the URL from the request.
		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		builder.appID(Installation.id(context));
		request.setHeadInfo(builder.build());
		request.setPhoneNumber(mPhone);
		request.setSmsCode(mSMCode);

		InnovationClient client = InnovationClient.getInstance();
		client.setSSLSocketFactory();

		// Example: isDebug false swaps in the production URL, while isDebug true keeps the test
		// URL and also takes the logging branch below.
		String path = "https://testapi.service.example/egoshe-api/app/appLoginByTel";
		if (!isDebug) {
			path = "https://www.service.example/egoshe-api/app/appLoginByTel";
		}

		if (isDebug) {
			Log.e("HeadInfo", request.getPathWithHeadInfo(path));
			Log.e("Params", request.getRequestParams().toString());
		}

		// The URL comes from getPathWithHeadInfo and the body from getRequestParams.
		return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
	}

}
