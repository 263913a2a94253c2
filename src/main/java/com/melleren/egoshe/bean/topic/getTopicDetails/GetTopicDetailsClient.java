/*
 * Builds a topic-detail request for one subject id and attaches a header whose app id is the
 * installation id. It posts the request through the shared InnovationClient instance to either the
 * test or the production URL. Results reach the supplied handler, and the RequestHandle returned
 * here is whatever the post call returns.
 */
package com.melleren.egoshe.bean.topic.getTopicDetails;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetTopicDetailsClient {
    public static RequestHandle request(
            Context context,
            long subjectId,
            GetTopicDetailsHandler handler,
            boolean isTestServer
    ) {
        // 构造请求
        GetTopicDetailsRequest request = new GetTopicDetailsRequest();

        // 构造头部
        HeadInfo.Builder headInfoBuilder = new HeadInfo.Builder(context);
        headInfoBuilder.appID(Installation.id(context));
        request.setHeadInfo(headInfoBuilder.build());

        // 请求参数
        request.setSubjectId(subjectId);

        // 发起请求
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();

        // 设置请求地址
        String requestUrl = GetTopicDetailsRequest.PATH_TEST;
        // PATH_TEST is the default, so only a false isTestServer switches to the production URL.
        if (!isTestServer)
            requestUrl = GetTopicDetailsRequest.PATH;

        // The URL and parameters are logged only for the test server, and at error level.
        if (isTestServer) {
            Log.e("HeadInfo", requestUrl);
            Log.e("Params", request.getRequestParams().toString());
        }

        return client.post(context, requestUrl, request.getRequestParams(), handler);
    }

}
