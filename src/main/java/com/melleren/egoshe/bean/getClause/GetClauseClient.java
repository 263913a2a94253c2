/*
 * Requests the terms-of-service content. It builds a request with only head info, chooses the live
 * or test host from isTest, and posts it through the shared client so GetClauseHandler receives
 * the reply.
 */
package com.melleren.egoshe.bean.getClause;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * @ClassName：获取服务条款
 * @Description:
 * 获取服务条款
 */
public class GetClauseClient {

    public static RequestHandle request(Context context, GetClauseHandler responseHandler, boolean isTest) {

        GetClauseRequest request = new GetClauseRequest();

        HeadInfo.Builder headBuilder = new HeadInfo.Builder(context);
        // The app ID placed in the head info comes from Installation.id for this context.
        headBuilder.appID(Installation.id(context));
        request.setHeadInfo(headBuilder.build());
        InnovationClient httpClient = InnovationClient.getInstance();

        httpClient.setSSLSocketFactory();
        String path = GetClauseRequest.PATH;
        if (!isTest) {
            path = GetClauseRequest.PATH;
        } else {
            path = GetClauseRequest.PATH_TEST;
        }
        // In test mode the full URL and the parameters are written to the error log first.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }

        return httpClient.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), responseHandler);
    }
}
