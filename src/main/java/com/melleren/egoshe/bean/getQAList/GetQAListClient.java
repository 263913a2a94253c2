/*
 * Builds and sends the request that fetches the question-and-answer list. A GetQAListRequest gets
 * a HeadInfo carrying the installation id as appID. The shared InnovationClient then posts it to
 * the test or production path chosen by isTest, and the reply goes to the supplied
 * GetQAListHandler.
 */
package com.melleren.egoshe.bean.getQAList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * <p>描述：获取问答列表</p>
 */
public class GetQAListClient {

    /**
     * 请求获取问答列表
     */
    public static RequestHandle request(Context context, GetQAListHandler handler, boolean isTest) {

        GetQAListRequest request = new GetQAListRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        // 设置appID为必传item
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();

        //根据isTest配置访问的接口Path
        String url = GetQAListRequest.PATH_TEST;
        // The test path is the default. Only a false isTest switches to the production PATH.
        if (!isTest) {
            url = GetQAListRequest.PATH;
        }

        if (isTest) {

            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());

        }

        // getPathWithHeadInfo is called again here rather than reused from the log line, so the
        // posted URL is built the same way whether or not isTest is set.
        return client.post(context, request.getPathWithHeadInfo(url),
                request.getRequestParams(), handler);
    }

}
