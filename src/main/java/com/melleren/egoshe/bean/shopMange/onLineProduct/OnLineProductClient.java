/*
 * Sends one request that puts a store product online: request fills an OnLineProductRequest with
 * head info, the store manager id and the product id, picks the live or test address, and posts it
 * through the shared InnovationClient instance, with the outcome going to the given handler.
 */
package com.melleren.egoshe.bean.shopMange.onLineProduct;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class OnLineProductClient {

    //上架店铺商品
    public static RequestHandle request(Context context, String storesManagerId, int productId, OnLineProductHandler handler, boolean isTest) {

        // Head info and ids go onto the request before anything reads it; the path and params are
        // taken from it only when they are logged and posted.
        OnLineProductRequest request = new OnLineProductRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);
        request.setStoresManagerId(storesManagerId);
        request.setProductId(productId);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // isTest set to true picks PATH_TEST and enables the two log lines; false picks PATH and
        // logs nothing.
        String path = isTest ? OnLineProductRequest.PATH_TEST : OnLineProductRequest.PATH;
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
    }

}
