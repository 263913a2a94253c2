/*
 * Posts a request for a business-circle list, filtered by an area code and a circle name. Header
 * info carries the installation id, and the caller's handler receives the results. The isTest flag
 * selects the test host and enables logging of the URL and parameters.
 */
package com.melleren.egoshe.bean.topic.getLeftShopList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetLeftShopListClient {

    public static RequestHandle request(Context context, String adCode, String bizCircleName,
                                        GetLeftShopListHandler handler, boolean isTest) {
        GetLeftShopListRequest request = new GetLeftShopListRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setAdCode(adCode);
        request.setBizCircleName(bizCircleName);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // The URL starts as the test one and switches to the live PATH only when isTest is false.
        // Logging below happens only when isTest is true.
        String url = GetLeftShopListRequest.PATH_TEST;
        if (!isTest) {
            url = GetLeftShopListRequest.PATH;
        }
        if (isTest) {
            Log.e("HeadInfo", url);
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, url, request.getRequestParams(), handler);
    }

}
