/*
 * Builds a product-list query for one store manager and page, then posts it through the shared
 * HTTP client. It returns the request handle at once, and results reach the given handler later.
 * The installation id is set as the app ID in the head info before the query fields are copied
 * onto the request. The testMode flag picks the endpoint and turns on logging.
 */
package com.melleren.egoshe.bean.shopMange.getShopProductList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetShopProductListClient {

    public static RequestHandle request(Context context, String storesManagerId, int pageNum, int pageSize, String productInfo, GetShopProductListHandler handler, boolean testMode) {
        GetShopProductListRequest request = new GetShopProductListRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setStoresManagerId(storesManagerId);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setProductInfo(productInfo);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // Starts from the test endpoint and swaps in the production one only when testMode is
        // false, so the logging check below always matches the chosen endpoint.
        String path = GetShopProductListRequest.PATH_TEST;
        if (!testMode) {
            path = GetShopProductListRequest.PATH;
        }
        if (testMode) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }

        // The URL is built again from the same path, so in test mode the logged value is the one
        // actually sent.
        return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
    }
}
