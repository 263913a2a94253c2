/*
 * Sends one paged product search by name as a POST: it builds a request with an app-ID header,
 * AD_CODE, the name and page values, picks the test or live host by isTest, and hands it to
 * InnovationClient, which reports back through the given GetProductListHandler.
 */
package com.melleren.egoshe.bean.search.getProductList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetProductListClient {

	public static RequestHandle request(Context context, String AD_CODE, String productName, int pageNum, int pageSize,
										GetProductListHandler handler, boolean isTest) {
		GetProductListRequest request = new GetProductListRequest();

		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		String app_ID = Installation.id(context);
		builder.appID(app_ID);

		request.setHeadInfo(builder.build());
		request.setAdCode(AD_CODE);
		request.setProductName(productName);
		request.setPageNum(pageNum);
		request.setPageSize(pageSize);

		InnovationClient client = InnovationClient.getInstance();
		client.setSSLSocketFactory();
		String url = isTest ? "https://testapi.shop.example/egoshe-api/app/getProductListViewByProductName"
				: "https://www.shop.example/egoshe-api/app/getProductListViewByProductName";
		// Test mode logs the header-bearing path and the parameters before sending, and the path
		// is built a second time for the post itself.
		if (isTest) {
			Log.e("HeadInfo", request.getPathWithHeadInfo(url));
			Log.e("Params", request.getRequestParams().toString());
		}
		return client.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);
	}
}
