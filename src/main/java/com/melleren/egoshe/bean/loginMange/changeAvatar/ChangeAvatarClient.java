/*
 * Uploads an avatar image. It builds a ChangeAvatarRequest that carries installation-id head info,
 * the file type and the file data, picks the test or live host from the dev flag, and posts
 * through the shared InnovationClient. The caller's ChangeAvatarHandler receives the outcome.
 */
package com.melleren.egoshe.bean.loginMange.changeAvatar;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class ChangeAvatarClient {

	/**
	 * fileType and fileData are strings that go to the request setters without checks. Returns the
	 * handle from client.post.
	 */
	public static RequestHandle request(Context context, String fileType, String fileData, ChangeAvatarHandler responseHandler, boolean dev) {
		ChangeAvatarRequest connection = new ChangeAvatarRequest();
		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		String appID = Installation.id(context);
		builder.appID(appID);
		connection.setHeadInfo(builder.build());
		// Both values are set before getRequestParams is read, so the logged and posted params
		// carry them.
		connection.setFileType(fileType);
		connection.setFileData(fileData);
		InnovationClient client = InnovationClient.getInstance();
		// Sets the SSL socket factory on the shared client on every call, before posting.
		client.setSSLSocketFactory();

		String url = "https://testapi.backend.example/egoshe-api/appv1.2.1/contact/uploadAvatarImg";
		// Selects the live host when dev is false; the endpoint path is identical on both hosts.
		if (!dev) {
			url = "https://www.backend.example/egoshe-api/appv1.2.1/contact/uploadAvatarImg";
		}

		// Only in dev mode is the request logged. That log includes the params, which hold the
		// file data.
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
