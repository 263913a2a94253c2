/*
 * Sends one request that takes a store discount offline: request fills an OffLineRebateRequest
 * with head info and the two ids, picks the live or test address, and posts it through the shared
 * InnovationClient instance, with the outcome going to the given handler.
 */
package com.melleren.egoshe.bean.shopMange.offLineRebate;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class OffLineRebateClient {

    //下架店铺折扣，
    public static RequestHandle request(Context context, String storesManagerId, int discountId, OffLineRebateHandler handler, boolean isTest) {

        // The head info and both ids are set on the request first, because the path and params are
        // read from it only at the end, when they are logged and posted.
        OffLineRebateRequest request = new OffLineRebateRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);
        request.setStoresManagerId(storesManagerId);
        request.setDiscountId(discountId);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // When isTest is true, PATH_TEST is chosen and the two log lines below are switched on;
        // when it is false, PATH is used and nothing is logged.
        String path = isTest ? OffLineRebateRequest.PATH_TEST : OffLineRebateRequest.PATH;
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
    }

}
