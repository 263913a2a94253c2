/*
 * Builds and posts the recommended-products request for one discount. It fills a
 * GetRecommendedProductRequest with a header carrying the installation's app ID, the discount ID
 * and the paging values. It picks the test or production URL and posts through the shared
 * InnovationClient with the caller's handler, returning the RequestHandle.
 */
package com.melleren.egoshe.bean.getRecommendedProduct;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetRecommendedProductClient {
    public static RequestHandle request(Context context, long discountId, int pageNum, int pageSize, GetRecommendedProductHandler handler, boolean test){

        final GetRecommendedProductRequest getRecommendedProductRequest = new GetRecommendedProductRequest();
        HeadInfo.Builder mBuilder = new HeadInfo.Builder(context);
        mBuilder.appID(Installation.id(context));
        HeadInfo headInfo = mBuilder.build();
        getRecommendedProductRequest.setHeadInfo(headInfo);
        getRecommendedProductRequest.setDiscountId(discountId);
        getRecommendedProductRequest.setPageNum(pageNum);
        getRecommendedProductRequest.setPageSize(pageSize);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String url = null;
        // Unlike the discount-list client, the URLs are written inline rather than taken from
        // constants on the request class. In test mode, the final URL and the parameters are also
        // logged.
        if (test){
            url = "https://testapi.service.example/egoshe-api/app/getProductListByDiscountId";
        } else {
            url = "https://www.service.example/egoshe-api/app/getProductListByDiscountId";
        }
        if(test){
            Log.e("HeadInfo", getRecommendedProductRequest.getPathWithHeadInfo(url));
            Log.e("Params", getRecommendedProductRequest.getRequestParams().toString());
        }

        return client.post(context, getRecommendedProductRequest.getPathWithHeadInfo(url), getRecommendedProductRequest.getRequestParams(), handler);

    }
}
