/*
 * Builds a paged request for a user's comments and posts it through the shared InnovationClient.
 * The test or production host is chosen by isDebug, and the reply goes to the given
 * GetCommentHandler.
 */
package com.melleren.egoshe.bean.personalPage.getComment;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetCommentClient {

    /**
     * pageNo is stored as pageNum on the request. userId is a boxed Long and is set without a
     * check.
     */
    public static RequestHandle request(Context context, Long userId, int pageNo, int pageSize, GetCommentHandler handler, boolean isDebug) {
        GetCommentRequest request = new GetCommentRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setUserId(userId);
        request.setPageNum(pageNo);
        request.setPageSize(pageSize);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();

        // Example: isDebug false uses the production getUserCommentByUserId URL; isDebug true
        // keeps the test URL and logs the path and params.
        String path = "https://testapi.service.example/egoshe-api/appv1.2.1/contact/getUserCommentByUserId";
        if (!isDebug) {
            path = "https://www.service.example/egoshe-api/appv1.2.1/contact/getUserCommentByUserId";
        }

        if (isDebug) {
            Log.e("HeadInfo", path);
            Log.e("Params", request.getRequestParams().toString());
        }

        // Unlike the login clients, the URL is posted and logged as given, not run through
        // getPathWithHeadInfo, so the header info set above is not folded into it here.
        return client.post(context, path, request.getRequestParams(), handler);
    }
}
