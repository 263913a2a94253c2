/*
 * Builds and posts the discount-details request. A GetRebateDetailsRequest receives head info with
 * the installation id as appID, then the discount id and the paging values. The shared
 * InnovationClient posts it to a test or production URL picked by isTest, and the reply goes to
 * the supplied GetRebateDetailsHandler.
 */
package com.melleren.egoshe.bean.getRebateDetails;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * <p>描述：获取折扣详情</p>
 */
public class GetRebateDetailsClient {

    /**
     * 请求获取折扣详情
     */
    public static RequestHandle request(Context context, long discountId, int pageNum,int pageSize,GetRebateDetailsHandler handler, boolean isTest) {

        GetRebateDetailsRequest request = new GetRebateDetailsRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        // 设置appID为必传item
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        // This method does no range check on discountId, pageNum or pageSize; whatever the caller
        // gives is set on the request.
        request.setDiscountId(discountId);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);


        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();

        //根据isTest配置访问的接口Path
        String url = "https://testapi.api-host.example/egoshe-api/app/getDiscountByDiscountId";
        // The test host is the default. Only a false isTest switches to production. These URLs
        // are written inline rather than as constants on the request.
        if (!isTest) {
            url = "https://www.api-host.example/egoshe-api/app/getDiscountByDiscountId";
        }

        if (isTest) {

            // Logged only in test mode, showing the same URL and parameters that the post below
            // sends.
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());

        }

        // The handle from post is returned unchanged to the caller.
        return client.post(context, request.getPathWithHeadInfo(url),
                request.getRequestParams(), handler);
    }

}
