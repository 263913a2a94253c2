/*
 * Builds and posts one praise-or-cancel request. A PraiseOrCancelRequest is filled with head info
 * and the four caller values. It is then posted through the shared InnovationClient, and the reply
 * goes to the given PraiseOrCancelHandler. The isTest flag picks the test or production host, and
 * when true it also logs the final URL and parameters.
 */
package com.melleren.egoshe.bean.praiseOrCancel;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class PraiseOrCancelClient {

	/**
	 * Returns the handle from client.post straight away; the outcome arrives later through the
	 * handler's callbacks, not through the return value.
	 */
	public static RequestHandle request(Context context, long bizId,int bizType, String userName ,int status,
			PraiseOrCancelHandler handler,boolean isTest) {
		PraiseOrCancelRequest request = new PraiseOrCancelRequest();
		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		builder.appID(Installation.id(context));
		request.setHeadInfo(builder.build());
		request.setBizId(bizId);
		request.setBizType(bizType);
		request.setUserName(userName);
		request.setStatus(status);
		InnovationClient client = InnovationClient.getInstance();
		client.setSSLSocketFactory();
		String path = "https://testapi.service.example/egoshe-api/appv1.2.1/praise/doPraise";
		// The test host is the default and is replaced only when isTest is false, so one flag
		// decides both the host and the logging below.
		if(!isTest){
		     path = "https://www.service.example/egoshe-api/appv1.2.1/praise/doPraise";
		}
		if(isTest){
			Log.e("HeadInfo", request.getPathWithHeadInfo(path));
			Log.e("Params", request.getRequestParams().toString());
		}
		RequestHandle handle = client.post(context,request.getPathWithHeadInfo(path), request.getRequestParams(),handler);
		return handle;
	}

	
}
