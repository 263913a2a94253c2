/*
 * Fetches a page of messages. A request gets head info with the installation's app id plus page
 * number and size, then goes out through the shared InnovationClient, with the reply handled by
 * the given GetMessageListHandler.
 */
package com.melleren.egoshe.bean.getMessageList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetMessageListClient {

    public static RequestHandle request(Context context, int pageNum, int pageSize, GetMessageListHandler handler, boolean debug) {
        GetMessageListRequest request = new GetMessageListRequest();

        HeadInfo.Builder builder = new HeadInfo.Builder(context);

        builder.appID(Installation.id(context));

        HeadInfo headInfo = builder.build();

        request.setHeadInfo(headInfo);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);

        InnovationClient client = InnovationClient.getInstance();
        // Reset on the singleton for each call.
        client.setSSLSocketFactory();

        // debug requests go to the test server
        String url = !debug ? "https://www.mall.example/egoshe-api/app/getMessagesInfoList" : "https://testapi.mall.example/egoshe-api/app/getMessagesInfoList";

        if (debug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());
        }

        // Unlike the product and home page clients, this sends a GET to the plain URL with the
        // request parameters, so the getPathWithHeadInfo form shows only in the debug log.
        return client.get(context, url, request.getRequestParams(), handler);
    }
}
