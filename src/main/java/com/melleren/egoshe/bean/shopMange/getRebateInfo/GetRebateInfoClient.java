/*
 * Sends one discount lookup by id. It builds a request carrying a head info with the installation
 * id plus the discount id, and picks the endpoint from isDebug. It logs the URL and parameters
 * only in debug, then posts through the shared InnovationClient with the given handler and returns
 * the client's handle.
 */
package com.melleren.egoshe.bean.shopMange.getRebateInfo;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 折扣信息
 */
public class GetRebateInfoClient {
    public static RequestHandle request(Context mContext, int discountId,
                                        GetRebateInfoHandler handler, boolean isDebug) {
        GetRebateInfoRequest request = new GetRebateInfoRequest();
        HeadInfo.Builder headInfoBuilder = new HeadInfo.Builder(mContext);
        headInfoBuilder.appID(Installation.id(mContext));
        request.setHeadInfo(headInfoBuilder.build());
        request.setDiscountId(discountId);

        InnovationClient client = InnovationClient.getInstance();
        // Applied to the shared singleton on each call, ahead of the post.
        client.setSSLSocketFactory();
        String path = "http://192.168.18.132/egoshe-api/appStoreManager/getDiscountById";
        // Non-debug calls go to the HTTPS host with the same API path.
        if (!isDebug) {
            path = "https://www.shop-api.example/egoshe-api/appStoreManager/getDiscountById";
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
