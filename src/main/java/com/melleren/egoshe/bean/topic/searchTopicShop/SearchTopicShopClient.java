/*
 * Posts a store search for a topic, sending an adCode and a store name to the test or production
 * findStores endpoint, and delivers the result to the given SearchTopicShopHandler. It follows the
 * same steps as the topic-creation client: head info with the installation id, then the SSL socket
 * factory set on the shared InnovationClient, then the post.
 */
package com.melleren.egoshe.bean.topic.searchTopicShop;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class SearchTopicShopClient {

    public static RequestHandle request(Context context, String adCode, String storesName,
                                        SearchTopicShopHandler handler, boolean isTest) {
        SearchTopicShopRequest request = new SearchTopicShopRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());

        request.setAdCode(adCode);
        request.setStoresName(storesName);

        InnovationClient innovationClient = InnovationClient.getInstance();
        innovationClient.setSSLSocketFactory();

        // Uses the test URL unless isTest is false, in which case PATH is used.
        String url = SearchTopicShopRequest.PATH_TEST;

        if (!isTest) {

            url = SearchTopicShopRequest.PATH;

        }

        if (isTest) {
            Log.e("HeadInfo", url);
            Log.e("Params", request.getRequestParams().toString());
        }

        return innovationClient.post(context, url, request.getRequestParams(), handler);
    }

}
