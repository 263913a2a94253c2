/*
 * Builds and posts the paged request for one user's discovery list. A GetDiscoveryRequest is
 * filled with header info, user id, page number and page size. The endpoint is chosen from isDev,
 * and the request is sent through InnovationClient, whose GetDiscoveryHandler callbacks receive
 * the reply.
 */
package com.melleren.egoshe.bean.personalPage.getDiscovery;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetDiscoveryClient {

    /**
     * currentNum goes in as the request's page number and pageSize as its page size. The
     * RequestHandle from the post is returned so the caller can track the request.
     */
    public static RequestHandle request(Context context, Long userId, int currentNum, int pageSize, GetDiscoveryHandler handler, boolean isDev) {
        HeadInfo headInfo;
        String url;

        GetDiscoveryRequest request = new GetDiscoveryRequest();

        // The header carries the installation id as its app ID, so every request from one install
        // reports the same value.
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        headInfo = builder.build();
        request.setHeadInfo(headInfo);

        request.setUserId(userId);
        request.setPageNum(currentNum);
        request.setPageSize(pageSize);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // The testapi host is the default, and only isDev == false switches to the www host.
        url = "https://testapi.service.example/egoshe-api/appv1.2.1/contact/getUserSubjectByUserId";
        if (!isDev) {
            url = "https://www.service.example/egoshe-api/appv1.2.1/contact/getUserSubjectByUserId";
        }

        // The URL and parameters reach the error log only in dev mode.
        if (isDev) {
            Log.e("HeadInfo", url);
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, url, request.getRequestParams(), handler);
    }
}
