/*
 * Builds and sends one page of the favourite-stores request. request() fills a
 * GetCollectShopListRequest with header info keyed by the installation id, adds the page number
 * and size, and picks the test or production endpoint. It then posts through the shared
 * InnovationClient singleton, which hands the reply to the supplied handler. The RequestHandle
 * from that post is returned to the caller.
 */
package com.melleren.egoshe.bean.getCollectShopList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetCollectShopListClient {

    public static RequestHandle request(Context context, int pageNum, int pageSize,
                                        GetCollectShopListHandler getCollectShopListHandler
            , boolean isTest) {

        GetCollectShopListRequest getCollectShopListRequest = new GetCollectShopListRequest();
        HeadInfo.Builder head = new HeadInfo.Builder(context);
        head.appID(Installation.id(context));
        getCollectShopListRequest.setHeadInfo(head.build());

        getCollectShopListRequest.setPageNum(pageNum);
        getCollectShopListRequest.setPageSize(pageSize);

        // Sets the SSL socket factory on the singleton client on every call, before the post that
        // uses it.
        InnovationClient.getInstance().setSSLSocketFactory();
        String url = isTest ? "https://testapi.mall-service.example/egoshe-api/app/getFavorStoresList" :
                "https://www.mall-service.example/egoshe-api/app/getFavorStoresList";

        // Only when isTest is set are the decorated URL and the parameters logged at error level;
        // production calls log nothing here.
        if (isTest) {
            Log.e("HeadInfo", getCollectShopListRequest.getPathWithHeadInfo(url));
            Log.e("Params", getCollectShopListRequest.getRequestParams().toString());
        }

        return InnovationClient.getInstance().post(context,
                getCollectShopListRequest.getPathWithHeadInfo(url),
                getCollectShopListRequest.getRequestParams(),
                getCollectShopListHandler);
    }
}
