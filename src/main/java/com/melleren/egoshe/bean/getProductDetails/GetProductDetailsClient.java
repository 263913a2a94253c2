/*
 * Requests one product's details by id. It builds a GetProductDetailsRequest with an app-ID header
 * from the installation id and sets the product id. The shared InnovationClient then posts it to
 * the test or live endpoint chosen by debug. GetProductDetailsHandler receives the result.
 */
package com.melleren.egoshe.bean.getProductDetails;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 获取商品详情
 */

public class GetProductDetailsClient {

    public static RequestHandle request(Context context, long productId, GetProductDetailsHandler responseHandler, boolean debug) {
        GetProductDetailsRequest request = new GetProductDetailsRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        // The id is a primitive long, so a value is always sent; no null or absent case exists.
        request.setProductId(productId);
        InnovationClient innovationClient = InnovationClient.getInstance();
        innovationClient.setSSLSocketFactory();
        String debugUrl = "https://testapi.shop-api.example/egoshe-api/app/getProductInfoByProductId";
        String releaseUrl = "https://www.shop-api.example/egoshe-api/app/getProductInfoByProductId";
        // When debug is set, the header-bearing URL and the parameters are logged before sending.
        if (debug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(debugUrl));
            Log.e("Params", request.getRequestParams().toString());
        }
        return innovationClient.post(context, request.getPathWithHeadInfo(debug ? debugUrl : releaseUrl), request.getRequestParams(), responseHandler);
    }
}
