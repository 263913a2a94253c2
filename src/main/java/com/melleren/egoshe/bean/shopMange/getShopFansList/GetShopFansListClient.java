/*
 * Sends one page of a store's fan list. It builds a request with a head info carrying the
 * installation id, and sets the store id, page number and page size. It picks the endpoint from
 * isDebug, logs the URL and parameters only in debug, then posts through the shared
 * InnovationClient and returns the client's handle.
 */
package com.melleren.egoshe.bean.shopMange.getShopFansList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 店铺粉丝接口
 */
public class GetShopFansListClient {
    public static RequestHandle request(Context mContext, int storeId,int pageNum,int pageSize,
                                        GetShopFansListHandler handler, boolean isDebug) {
        GetShopFansListRequest request = new GetShopFansListRequest();
        HeadInfo.Builder headInfoBuilder = new HeadInfo.Builder(mContext);
        headInfoBuilder.appID(Installation.id(mContext));
        request.setHeadInfo(headInfoBuilder.build());
        // The three ints pass through unchecked, so zero or negative values reach the server as
        // given.
        request.setStoreId(storeId);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);

        InnovationClient client = InnovationClient.getInstance();
        // Set on the shared singleton on each call, before posting.
        client.setSSLSocketFactory();
        String path = "http://192.168.18.132/egoshe-api/appStoreManager/getStoreFans";
        if (!isDebug) {
            path = "https://www.shop-api.example/egoshe-api/appStoreManager/getStoreFans";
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
