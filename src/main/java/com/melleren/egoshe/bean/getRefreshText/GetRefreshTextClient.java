/*
 * Builds and posts the pull-down text request. It creates a request object, attaches head info
 * carrying the installation id, sets the type and index parameters, picks the test or production
 * endpoint, and hands the post to the shared client together with the caller's handler. The
 * returned handle is whatever the client's post gives back, and results arrive through the
 * handler.
 */
package com.melleren.egoshe.bean.getRefreshText;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 获取下拉文字
 */

public class GetRefreshTextClient {
    public static RequestHandle request(Context context, String type, long index, GetRefreshTextHandler handler, boolean isTest) {
        GetRefreshTextRequest request = new GetRefreshTextRequest();
        // 添加头信息
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        String appId = Installation.id(context);
        builder.appID(appId);
        HeadInfo info = builder.build();
        request.setHeadInfo(info);

        //参数
        request.setType(type);
        request.setIndex(index);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // The test host is the default. Only isTest false switches to the production host, so
        // both URLs must name the same path.
        String requestUrl = "https://testapi.shop.example/egoshe-api/app/getPullDownInfo";
        if (!isTest) {
            requestUrl = "https://www.shop.example/egoshe-api/app/getPullDownInfo";
        }
        // With isTest true, the full URL including head info and the parameters are written at
        // error level before the post is sent.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(requestUrl));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(requestUrl), request.getRequestParams(), handler);

    }
}
