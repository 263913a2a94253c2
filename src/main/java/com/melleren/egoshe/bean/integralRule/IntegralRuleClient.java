/*
 * Sends the request for the rules content: it builds an IntegralRuleRequest, attaches head info
 * that carries the installation id, picks the test or live host from the dev flag, and posts
 * through the shared InnovationClient. The caller's handler receives the results.
 */
package com.melleren.egoshe.bean.integralRule;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class IntegralRuleClient {

	/**
	 * Returns the handle from client.post. The outcome is not returned here; it reaches
	 * responseHandler through its callbacks.
	 */
	public static RequestHandle request(Context context, IntegralRuleHandler responseHandler, boolean dev) {
		IntegralRuleRequest connection = new IntegralRuleRequest();
		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		String appID = Installation.id(context);
		builder.appID(appID);
		// Head info is set on the request before its path and params are read below, so both the
		// logged and the posted values include it.
		connection.setHeadInfo(builder.build());
		InnovationClient client = InnovationClient.getInstance();
		// The SSL socket factory is set on the shared singleton on every call, before posting.
		client.setSSLSocketFactory();
		String url = "https://testapi.backend.example/egoshe-api/app/getRulesCont";
		// With dev true the test host is kept; with false the live host replaces it. The endpoint
		// path is the same on both.
		if (!dev) {
			url = "https://www.backend.example/egoshe-api/app/getRulesCont";
		}
		// Path and params are logged only in dev mode.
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
