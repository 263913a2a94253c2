/*
 * Sends one product-info lookup. It fills a request with a head info built from the context and
 * the installation id, and sets the product id. It then picks the endpoint from isDebug, logs the
 * final URL and parameters only in debug, and posts through the shared InnovationClient with the
 * caller's handler, returning the handle the client gives back.
 */
package com.melleren.egoshe.bean.shopMange.getProductInfo;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 商品编辑信息
 */
public class GetProductInfoClient {
    public static RequestHandle request(Context mContext, int productId,
                                        GetProductInfoHandler handler, boolean isDebug) {
        GetProductInfoRequest request = new GetProductInfoRequest();
        HeadInfo.Builder headInfoBuilder = new HeadInfo.Builder(mContext);
        headInfoBuilder.appID(Installation.id(mContext));
        request.setHeadInfo(headInfoBuilder.build());
        request.setProductId(productId);

        InnovationClient client = InnovationClient.getInstance();
        // Runs on the shared singleton on every call, before the post.
        client.setSSLSocketFactory();
        String path = "http://192.168.18.132/egoshe-api/appStoreManager/getProductInfoById";
        // Release calls replace the debug endpoint with the HTTPS one; both use the same API path.
        if (!isDebug) {
            path = "https://www.shop-api.example/egoshe-api/appStoreManager/getProductInfoById";
        }
        if (isDebug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        RequestHandle handle = client.post(mContext, request
                .getPathWithHeadInfo(path), request
                .getRequestParams(), handler);
        return handle;
    }

}
