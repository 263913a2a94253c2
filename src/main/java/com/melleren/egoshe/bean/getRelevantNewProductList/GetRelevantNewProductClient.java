package com.melleren.egoshe.bean.getRelevantNewProductList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * Posts the related-new-products query for one store. isTest picks the test host when true
 * and the live host otherwise.
 */
public class GetRelevantNewProductClient {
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
    public static RequestHandle request(Context context, long storesId, int pageNo, int
            pageSize, GetRelevantNewProductHandler handler, boolean isTest) {
        GetRelevantNewProductRequest request = new GetRelevantNewProductRequest();
        final HeadInfo.Builder headInfoBuilder = new HeadInfo.Builder(context);
        headInfoBuilder.appID(Installation.id(context));

        // Head info is set before getPathWithHeadInfo builds the URL below.
        request.setHeadInfo(headInfoBuilder.build());
        request.setStoresId(storesId);
        request.setPageNum(pageNo);
        request.setPageSize(pageSize);

        // The shared client gets its SSL socket factory on every call, before the HTTPS post.
        InnovationClient innovationClient = InnovationClient.getInstance();
        innovationClient.setSSLSocketFactory();
        // Only the host differs between the test and live URLs; the path must stay the same in
        // both.
        String url = "https://testapi.shop-api.example/egoshe-api/app/getNewProductListByStoresId";
        if (!isTest) {
            url = "https://www.shop-api.example/egoshe-api/app/getNewProductListByStoresId";
        }
        // The full URL and params are logged only in test mode.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());

        }
        RequestHandle requestHandle = innovationClient.post(context, request
                .getPathWithHeadInfo(url), request
                .getRequestParams(), handler);
        return requestHandle;
    }
}
