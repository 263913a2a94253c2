/*
 * Builds and posts one product-name suggestion query. A GetProductHintRequest gets head info, an
 * area code, the typed product name and paging values. It is posted through the shared
 * InnovationClient, and GetProductHintHandler receives the reply. The isTest flag picks the host
 * and, when true, logs the final URL and parameters.
 */
package com.melleren.egoshe.bean.search.getProductHint;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetProductHintClient {

	public static RequestHandle request(Context context, String areaCode, String productName,int pageNum, int pageSize,
			GetProductHintHandler handler,boolean isTest) {
		GetProductHintRequest request = new GetProductHintRequest();
		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		builder.appID(Installation.id(context));
		request.setHeadInfo(builder.build());
		// The areaCode argument goes in through setAdCode; pageNum and pageSize are passed on as
		// given, with no range checks.
		request.setAdCode(areaCode);
		request.setProductName(productName);
		request.setPageNum(pageNum);
		request.setPageSize(pageSize);
		InnovationClient client = InnovationClient.getInstance();
		client.setSSLSocketFactory();
		String path = "https://testapi.service.example/egoshe-api/app/getProductListByProductName";
		if(!isTest){
			path = "https://www.service.example/egoshe-api/app/getProductListByProductName";
		}
		if(isTest){
			Log.e("HeadInfo", request.getPathWithHeadInfo(path));
			Log.e("Params", request.getRequestParams().toString());
		}
		RequestHandle handle = client.post(context,request.getPathWithHeadInfo(path), request.getRequestParams(),handler);
		return handle;
	}

	
}
