/*
 * Builds and posts the request for one user's home-page summary. A GetPersonalPageInfoRequest is
 * filled with header info and the user id, without paging. The endpoint is chosen from isDev, and
 * the request is sent through InnovationClient, whose GetPersonalPageInfoHandler callbacks receive
 * the reply.
 */
package com.melleren.egoshe.bean.personalPage.getPersonalPageInfo;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetPersonalPageInfoClient {

    /**
     * Returns the RequestHandle from the post. userId is a boxed Long and is passed straight to
     * the request as given.
     */
    public static RequestHandle request(Context context, Long userId, GetPersonalPageInfoHandler handler, boolean isDev) {

        HeadInfo headInfo;
        String url;
        GetPersonalPageInfoRequest request = new GetPersonalPageInfoRequest();


        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        headInfo = builder.build();
        request.setHeadInfo(headInfo);
        request.setUserId(userId);


        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // The testapi host is the default, and only isDev == false switches to the www host.
        url = "https://testapi.service.example/egoshe-api/appv1.2.1/contact/getUserHomePageInfo";
        if (!isDev) {
            url = "https://www.service.example/egoshe-api/appv1.2.1/contact/getUserHomePageInfo";
        }

        // Dev mode alone writes the URL and the request parameters to the error log before
        // sending.
        if (isDev) {
            Log.e("HeadInfo", url);
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, url, request.getRequestParams(), handler);
    }


}
