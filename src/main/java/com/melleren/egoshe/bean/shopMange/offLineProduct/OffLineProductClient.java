/*
 * Takes one product offline for a store manager. The product id and manager id go into an
 * OffLineProductRequest along with a head-info block holding this installation's app id. The
 * request is posted through the shared InnovationClient to the test or live endpoint constant. The
 * reply goes to the supplied OffLineProductHandler, and the post's RequestHandle is returned.
 */
package com.melleren.egoshe.bean.shopMange.offLineProduct;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class OffLineProductClient {

    /**
     * storesManagerId is a String and productId an int. Both are stored on the request before its
     * path and params are read, so the posted body carries them.
     */
    public static RequestHandle request(Context context, String storesManagerId, int productId, OffLineProductHandler handler, boolean isTest){
        OffLineProductRequest request = new OffLineProductRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setProductId(productId);
        request.setStoresManagerId(storesManagerId);

        InnovationClient client = InnovationClient.getInstance();
        // The SSL socket factory is set on the shared singleton on every call, ahead of the post
        // below.
        client.setSSLSocketFactory();
        // Test mode targets the LAN server and logs the request
        String pathWithHeadInfo = OffLineProductRequest.PATH_TEST;
        if(!isTest){
            pathWithHeadInfo = OffLineProductRequest.PATH;
        }
        if(isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(pathWithHeadInfo));
            Log.e("Params", request.getRequestParams().toString());
        }
        // The URL is built again here from the chosen constant, so test and live modes post the
        // same form that was logged.
        return client.post(context, request.getPathWithHeadInfo(pathWithHeadInfo), request.getRequestParams(), handler);
    }
}
