/*
 * Builds and posts a stores-info query for one store with paging values and returns the handle of
 * the posted call; the reply goes to the GetShopDetailsHandler passed in. It fills the request's
 * head info, store ID, page number and page size, picks the test or live host from isTest, logs
 * the final path and params only in test mode, and then posts.
 */
package com.melleren.egoshe.bean.getShopDetails;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetShopDetailsClient {
    /**
     * 接口获取参数
     *
     * @param context
     * @param storesId    相关联的店铺
     * @param pageNo      页码
     * @param pageSize    每页最多显示多少条
     * @param handler     返回的内容处理类
     * @param isTest 是否处于测试阶段
     */
    public static RequestHandle request(Context context, long storesId, int pageNo,
                                        int pageSize, GetShopDetailsHandler handler,
                                        boolean isTest) {
        GetShopDetailsRequest request = new GetShopDetailsRequest();
        final HeadInfo.Builder headInfoBuilder = new HeadInfo.Builder(context);
        headInfoBuilder.appID(Installation.id(context));

        request.setHeadInfo(headInfoBuilder.build());
        request.setStoresId(storesId);
        // The pageNo argument is stored through setPageNum.
        request.setPageNum(pageNo);
        // All fields are set before getPathWithHeadInfo and getRequestParams read the request
        // below.
        request.setPageSize(pageSize);

        InnovationClient innovationClient = InnovationClient.getInstance();
        innovationClient.setSSLSocketFactory();
        // isTest=true keeps the testapi host; isTest=false swaps in the www host on the same path.
        String url = "https://testapi.shop-api.example/egoshe-api/app/getStoresInfoByStoresIdAndUid";
        if (!isTest) {
            url = "https://www.shop-api.example/egoshe-api/app/getStoresInfoByStoresIdAndUid";
        }
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());

        }
        // The handle of the posted call is returned to the caller.
        RequestHandle requestHandle = innovationClient.post(context, request
                .getPathWithHeadInfo(url), request
                .getRequestParams(), handler);
        return requestHandle;
    }
}
