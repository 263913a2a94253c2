/*
 * Sends the business-circle list query. It builds a request carrying head info plus the area code
 * and circle-name filters, picks the live or test host, and posts it through the shared client so
 * the reply reaches the given handler.
 */
package com.melleren.egoshe.bean.getBusinessCircleList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * @ClassName：获取商圈列表
 * @Description:
 * 获取商圈列表
 */
public class GetBusinessCircleListClient {

    public static RequestHandle request(Context context, String adCode, String bizCircleName, GetBusinessCircleListHandler responseHandler, boolean isTest) {

        GetBusinessCircleListRequest request = new GetBusinessCircleListRequest();

        HeadInfo.Builder headBuilder = new HeadInfo.Builder(context);
        // The app ID in the head info is whatever Installation.id returns for this context.
        headBuilder.appID(Installation.id(context));
        request.setHeadInfo(headBuilder.build());
        //region 参数：
        request.setAdCode(adCode);
        request.setBizCircleName(bizCircleName);
        //end region
        InnovationClient httpClient = InnovationClient.getInstance();

        httpClient.setSSLSocketFactory();
        // Only isTest decides the host, because the starting value is replaced in both branches.
        String path = GetBusinessCircleListRequest.PATH;
        if (!isTest) {
            path = GetBusinessCircleListRequest.PATH;
        } else {
            path = GetBusinessCircleListRequest.PATH_TEST;
        }
        // Only test runs log the full URL with head info and the parameters, at error level.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }

        // The URL is built again here, so the posted URL matches the one logged above.
        return httpClient.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), responseHandler);
    }
}
