/*
 * Requests a page of products filtered by type and city code. Brand and business-circle filters
 * are optional. The request gets an app-ID header from the installation id and all filter and
 * paging values. The shared InnovationClient then posts it to the test or live endpoint chosen by
 * debug, with results going to GetProductListHandler.
 */
package com.melleren.egoshe.bean.getProductList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 获取商品列表
 */

public class GetProductListClient {

    /**
     * bizCircleId and brandId must not be null, because comparing them with -1 unboxes them.
     * Passing -1 means no filter: for example, brandId -1 sends null, while brandId 5 sends 5.
     */
    public static RequestHandle request(Context context, int type, String adCode, int pageNum, int pageSize,
                                        Long bizCircleId, Long brandId, GetProductListHandler responseHandler, boolean debug) {

        GetProductListRequest request = new GetProductListRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        //商品类型
        request.setType(type);
        //城市ID
        request.setAdCode(adCode);
        //页号
        request.setPageNum(pageNum);
        //每页个数
        request.setPageSize(pageSize);
        //商圈Id
        request.setBizCircleId(bizCircleId == -1 ? null : bizCircleId);
        //品牌Id
        request.setBrandId(brandId == -1 ? null : brandId);

        // The SSL factory is set on the shared client just before the post.
        InnovationClient innovationClient = InnovationClient.getInstance();
        innovationClient.setSSLSocketFactory();
        String debugUrl = "https://testapi.shop-api.example/egoshe-api/app/getProductListByAdcodeAndType";
        String releaseUrl = "https://www.shop-api.example/egoshe-api/app/getProductListByAdcodeAndType";
        if (debug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(debugUrl));
            Log.e("Params", request.getRequestParams().toString());
        }
        return innovationClient.post(context, request.getPathWithHeadInfo(debug ? debugUrl : releaseUrl), request.getRequestParams(), responseHandler);
    }
}
