/*
 * Sends one delete-product POST. It puts the installation ID into the request header, sets the
 * manager ID and the product ID, and posts to the test or production address through the shared
 * InnovationClient. It returns that call's RequestHandle.
 */
package com.melleren.egoshe.bean.shopMange.deleteProduct;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 删除店铺商品
 */

public class DeleteProductClient {
    public static RequestHandle request(Context context, String storesManagerId, int productId, DeleteProductHandler handler, boolean isTest) {
        final DeleteProductRequest request = new DeleteProductRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setStoresManagerId(storesManagerId);
        // productId is an int, so there is no way to pass "no product"; 0 is sent as is.
        request.setProductId(productId);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String path = isTest ? DeleteProductRequest.PATH_TEST : DeleteProductRequest.PATH;
        // In test mode the full address with its header and the parameters are logged before
        // sending; in production nothing is logged.
        if(isTest){
            Log.e("HeadInfo",request.getPathWithHeadInfo(path));
            Log.e("Params",request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
    }
}
