/*
 * Creates a store-adding request from an adCode, a bizCircleId and a storesName, and stamps it
 * with a head info built from the installation id. It then posts the request through the shared
 * InnovationClient to the addStore route picked by isTest. Results go to the AddTopicShopHandler
 * passed in.
 */
package com.melleren.egoshe.bean.topic.addTopicShop;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class AddTopicShopClient {

    public static RequestHandle request(Context context, String adCode, long bizCircleId, String storesName,
                                        AddTopicShopHandler handler, boolean isTest) {
        AddTopicShopRequest request = new AddTopicShopRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);
        request.setAdCode(adCode);
        request.setBizCircleId(bizCircleId);
        request.setStoresName(storesName);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String path = AddTopicShopRequest.PATH_TEST;
        if (!isTest) {
            path = AddTopicShopRequest.PATH;
        }
        // Unlike the feedback and report clients, the URL here is logged and posted as it is,
        // without going through getPathWithHeadInfo. Only test mode logs it and the parameters.
        if (isTest) {
            Log.e("HeadInfo", path);
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, path, request.getRequestParams(), handler);
    }
}
