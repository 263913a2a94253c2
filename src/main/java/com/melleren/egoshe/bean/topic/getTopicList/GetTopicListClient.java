/*
 * Builds a topic-list query from adCode, an optional store id, a subject name and paging values,
 * and attaches a header whose app id is the installation id. It posts the query through the shared
 * InnovationClient to the test or production URL. Results reach the supplied handler, and the
 * method returns the handle that the post gives back.
 */
package com.melleren.egoshe.bean.topic.getTopicList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetTopicListClient {
    public static RequestHandle request(
            Context context,
            String adCode,
            Long storesId,
            String subjectName,
            int pageNum,
            int pageSize,
            GetTopicListHandler handler,
            boolean isTestServer
    ) {
        // 构造请求
        GetTopicListRequest request = new GetTopicListRequest();

        // 构造头部
        HeadInfo.Builder headInfoBuilder = new HeadInfo.Builder(context);
        headInfoBuilder.appID(Installation.id(context));
        request.setHeadInfo(headInfoBuilder.build());

        // 请求参数
        request.setAdCode(adCode);
        // storesId is a boxed Long, so a caller may pass null, and it is forwarded unchanged.
        request.setStoresId(storesId);
        request.setSubjectName(subjectName);
        // pageNum and pageSize are copied exactly as given, with no range check, so 0 or negative
        // values go out as they are.
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);

        // 发起请求
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();

        // 设置请求地址
        String requestUrl = GetTopicListRequest.PATH_TEST;
        // The test URL is the default, and only a false isTestServer picks production. Only the
        // test path logs the URL and parameters below.
        if (!isTestServer)
            requestUrl = GetTopicListRequest.PATH;

        if (isTestServer) {
            Log.e("HeadInfo", requestUrl);
            Log.e("Params", request.getRequestParams().toString());
        }

        return client.post(context, requestUrl, request.getRequestParams(), handler);
    }

}
