/*
 * Sends the phone-binding request: it builds a BindingPhoneRequest that carries installation-id
 * head info, the phone number and the SMS code. It picks the test or live host from the dev flag
 * and posts through the shared InnovationClient. Results go to the caller's BindingPhoneHandler.
 */
package com.melleren.egoshe.bean.loginMange.bindingPhone;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class BindingPhoneClient {

	/**
	 * phoneNumber and smsCode are passed to the request setters unchecked. Returns the handle from
	 * client.post.
	 */
	public static RequestHandle request(Context context, String phoneNumber, String smsCode, BindingPhoneHandler responseHandler, boolean dev) {
		BindingPhoneRequest connection = new BindingPhoneRequest();
		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		String appID = Installation.id(context);
		builder.appID(appID);
		connection.setHeadInfo(builder.build());
		// Both values are set before getRequestParams is read below, so they are present in the
		// logged and the posted params.
		connection.setPhoneNumber(phoneNumber);
		connection.setSmsCode(smsCode);
		InnovationClient client = InnovationClient.getInstance();
		// The singleton gets its SSL socket factory on every call, before posting.
		client.setSSLSocketFactory();

		String url = "https://testapi.backend.example/egoshe-api/app/appBindMobile";
		// With dev false the live host replaces the test host; the endpoint path stays the same.
		if (!dev) {
			url = "https://www.backend.example/egoshe-api/app/appBindMobile";
		}

		// Only with dev true are the path with head info and the params logged.
		if (dev) {
			Log.e("HeadInfo", connection.getPathWithHeadInfo(url));
			Log.e("Params", connection.getRequestParams().toString());
		}

		//执行提交给服务器
		RequestHandle requestHandle = client.post(context,
				connection.getPathWithHeadInfo(url), connection.getRequestParams(), responseHandler);
		return requestHandle;
	}

}
