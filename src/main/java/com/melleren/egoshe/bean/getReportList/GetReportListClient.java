/*
 * Builds and posts the complaint-option request for one report type and returns the handle of the
 * posted call; the reply is delivered to the GetReportListHandler passed in.
 */
package com.melleren.egoshe.bean.getReportList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * Posts the complaint-option query for one report type. isTest picks the test host when true and
 * the live host otherwise.
 */
public class GetReportListClient {
    /**
     * @param context 上下文（可以用公用的）
     * @param type    举报类型
     * @param handler 返回的内容处理类
     * @param isTest  是否处于测试阶段
     */
    public static RequestHandle request(Context context, int type,
                                        GetReportListHandler handler, boolean isTest) {
        GetReportListRequest request = new GetReportListRequest();
        final HeadInfo.Builder headInfoBuilder = new HeadInfo.Builder(context);
        // The app ID in the head info comes from Installation.id for this context.
        headInfoBuilder.appID(Installation.id(context));
        request.setHeadInfo(headInfoBuilder.build());
        // Head info and type must both be set before getPathWithHeadInfo and getRequestParams read
        // the request below.
        request.setType(type);


        InnovationClient innovationClient = InnovationClient.getInstance();
        innovationClient.setSSLSocketFactory();
        // The test host is the default and is replaced only when isTest is false. For example,
        // isTest=false posts to the www host and logs nothing, while isTest=true posts to testapi
        // and writes the path and params with Log.e.
        String url = "https://testapi.shop-api.example/egoshe-api/appv1.2.1/complaint/getComplaintOption";
        if (!isTest) {
            url = "https://www.shop-api.example/egoshe-api/appv1.2.1/complaint/getComplaintOption";
        }
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());

        }
        // The posted address is the string getPathWithHeadInfo builds from url, the same value
        // that is logged in test mode, sent with the params from getRequestParams.
        RequestHandle requestHandle = innovationClient.post(context, request
                .getPathWithHeadInfo(url), request
                .getRequestParams(), handler);
        return requestHandle;
    }
}
