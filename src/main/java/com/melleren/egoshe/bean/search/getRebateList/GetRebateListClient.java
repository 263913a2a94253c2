/*
 * Sends one paged discount search by name as a POST: it fills a GetRebateListRequest with an
 * app-ID header, AD_CODE, the name and page values, takes the test or live URL from that request's
 * constants, and posts through InnovationClient to the given handler.
 */
package com.melleren.egoshe.bean.search.getRebateList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetRebateListClient {

	public static RequestHandle request(Context context, String AD_CODE, String discountName, int pageNum, int pageSize,
										GetRebateListHandler handler, boolean isTest) {
		GetRebateListRequest request = new GetRebateListRequest();

		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		String app_ID = Installation.id(context);
		builder.appID(app_ID);

		request.setHeadInfo(builder.build());
		request.setAdCode(AD_CODE);
		request.setDiscountName(discountName);
		request.setPageNum(pageNum);
		request.setPageSize(pageSize);

		InnovationClient client = InnovationClient.getInstance();
		client.setSSLSocketFactory();
		String url = isTest ? GetRebateListRequest.PATH_TEST : GetRebateListRequest.PATH;
		// Test mode logs the header-bearing path and parameters first; the path is built again for
		// the post.
		if (isTest) {
			Log.e("HeadInfo", request.getPathWithHeadInfo(url));
			Log.e("Params", request.getRequestParams().toString());
		}
		return client.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);
	}
}
