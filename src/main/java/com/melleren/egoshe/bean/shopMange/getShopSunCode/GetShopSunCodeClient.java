/*
 * Builds a store-code request for one store id and posts it through the shared InnovationClient.
 * The request carries a head-info block holding this installation's app id. It goes to the test or
 * the live endpoint, depending on isTest. The reply arrives later on the supplied
 * GetShopSunCodeHandler, and the method returns the RequestHandle that post produces.
 */
package com.melleren.egoshe.bean.shopMange.getShopSunCode;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetShopSunCodeClient {

    /**
     * The request is fully populated (head info, then store id) before its path or params are read
     * further down, so both reflect these values.
     */
    public static RequestHandle request(Context context, int storesId,  GetShopSunCodeHandler handler,boolean isTest){
        GetShopSunCodeRequest request = new GetShopSunCodeRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setStoresId(storesId);

        InnovationClient client = InnovationClient.getInstance();
        // Applied to the singleton on every call, before the post that uses it.
        client.setSSLSocketFactory();
        // Test mode targets the LAN server and logs the request
        String pathWithHeadInfo = GetShopSunCodeRequest.PATH_TEST;
        if(!isTest){
            pathWithHeadInfo = GetShopSunCodeRequest.PATH;
        }
        if(isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(pathWithHeadInfo));
            Log.e("Params", request.getRequestParams().toString());
        }
        // The URL is rebuilt from the request here instead of reusing the logged string, so test
        // and live modes post exactly what getPathWithHeadInfo yields.
        return client.post(context, request.getPathWithHeadInfo(pathWithHeadInfo), request.getRequestParams(), handler);
    }
}
