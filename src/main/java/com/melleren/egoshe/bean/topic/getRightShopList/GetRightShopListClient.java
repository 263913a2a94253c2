/*
 * Posts a store-list request for one business-circle id through the shared client, with header
 * info carrying the installation id. The caller's handler receives the outcome. The isTest flag
 * picks the test host and logs the URL and parameters.
 */
package com.melleren.egoshe.bean.topic.getRightShopList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetRightShopListClient {

    public static RequestHandle request(Context context, long bizCircleId,
                                        GetRightShopListHandler handler, boolean isTest) {
        GetRightShopListRequest request = new GetRightShopListRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setBizCircleId(bizCircleId);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // The URL defaults to the test one; only isTest false swaps in the live PATH, and only
        // isTest true logs.
        String url = GetRightShopListRequest.PATH_TEST;
        if (!isTest) {
            url = GetRightShopListRequest.PATH;
        }
        if (isTest) {
            Log.e("HeadInfo", url);
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, url, request.getRequestParams(), handler);
    }

}
