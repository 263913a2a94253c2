/*
 * Builds and posts the request for a store's hot-selling products. Head info with the installation
 * id goes on a new request object, followed by the store id and the paging values. The endpoint
 * URL with head info and the parameters then go to the shared client's post, along with the
 * caller's handler. pageNum and pageSize are passed through unchecked, so zero or negative values
 * are sent as given.
 */
package com.melleren.egoshe.bean.getRelevantHotProductList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetRelevantHotProductClient {

    /**
     * storesId is a long here, while GetRelevantHotProductBean keeps storesId as an int.
     */
    public static RequestHandle request(Context context, long storesId, int pageNum, int pageSize,
                                        GetRelevantHotProductHandler handler, boolean isTest) {
        GetRelevantHotProductRequest request = new GetRelevantHotProductRequest();
        // 添加头信息
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        String appId = Installation.id(context);
        builder.appID(appId);
        HeadInfo info = builder.build();
        request.setHeadInfo(info);

        //参数
        request.setStoresId(storesId);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // The test URL is the default, and only isTest false replaces it with the production
        // URL. Keep both endpoint paths identical when changing one.
        String requestUrl = "https://testapi.shop.example/egoshe-api/app/getHotSellProductListByStoresId";
        if (!isTest) {
            requestUrl = "https://www.shop.example/egoshe-api/app/getHotSellProductListByStoresId";
        }
        // Only in test mode are the URL with head info and the request parameters logged, at error
        // level.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(requestUrl));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(requestUrl), request.getRequestParams(), handler);

    }
}
