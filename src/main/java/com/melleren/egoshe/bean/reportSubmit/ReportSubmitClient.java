/*
 * Builds and posts one complaint. A ReportSubmitRequest carries head info, the complaint type and
 * the bizId of the reported item. It is posted through the shared InnovationClient, and
 * ReportSubmitHandler receives the reply. The isTest flag picks the host and, when true, logs the
 * final URL and parameters.
 */
package com.melleren.egoshe.bean.reportSubmit;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class ReportSubmitClient {


	public static RequestHandle request(Context context,int type, long bizId,
										ReportSubmitHandler handler,boolean isTest) {
		ReportSubmitRequest request = new ReportSubmitRequest();
		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		builder.appID(Installation.id(context));
		// Head info is set before getPathWithHeadInfo is called further down, because that call
		// produces the posted URL from this request.
		request.setHeadInfo(builder.build());
		request.setType(type);
		request.setBizId(bizId);
		InnovationClient client = InnovationClient.getInstance();
		client.setSSLSocketFactory();
		String path = "https://testapi.service.example/egoshe-api/appv1.2.1/complaint/submitComplaint";

		if(!isTest){
			path = "https://www.service.example/egoshe-api/appv1.2.1/complaint/submitComplaint";
		}
		if(isTest){
			Log.e("HeadInfo", request.getPathWithHeadInfo(path));
			Log.e("Params", request.getRequestParams().toString());
		}
		RequestHandle handle = client.post(context,request.getPathWithHeadInfo(path), request.getRequestParams(),handler);
		return handle;
	}

	
}
