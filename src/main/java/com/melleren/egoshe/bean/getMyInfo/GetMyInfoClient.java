/*
 * Builds a request for the current user's info, attaches a header carrying the installation ID,
 * and picks the test or production endpoint from isTest. It then posts through the shared client
 * instance and returns the handle that post gives back. The supplied handler receives the reply.
 */
package com.melleren.egoshe.bean.getMyInfo;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 获取我的信息客户端
 */
public class GetMyInfoClient {

    public static RequestHandle request(final Context context, final GetMyInfoHandler handler, boolean isTest) {
        GetMyInfoRequest request = new GetMyInfoRequest();
        HeadInfo headInfo = new HeadInfo.Builder(context)
                .appID(Installation.id(context))
                .build();


        // The header is attached before getPathWithHeadInfo is first called below, so the path it
        // builds can draw on it.
        request.setHeadInfo(headInfo);
        InnovationClient innovationClient = InnovationClient.getInstance();
        //设置信任证书
        innovationClient.setSSLSocketFactory();
        // isTest decides two things: which of the two path constants is used, and whether the URL
        // and parameters are logged.
        String url = "";
        if (isTest) {
            url = GetMyInfoRequest.PATH_TEST;
        } else {
            url = GetMyInfoRequest.PATH;
        }
        if(isTest){
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params",request.getRequestParams().toString());
        }


        // getPathWithHeadInfo is evaluated again here rather than reused from the log step, so in
        // test mode it runs twice.
        return innovationClient.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);

    }
}
