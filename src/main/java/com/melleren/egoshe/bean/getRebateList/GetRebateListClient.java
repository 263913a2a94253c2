/*
 * Builds and posts the discount-list request. It fills a GetRebateListRequest with a header
 * carrying the installation's app ID, plus the paging and filter values. It then picks the test or
 * production URL and hands the request parameters and the caller's handler to the shared
 * InnovationClient. The returned RequestHandle lets the caller track the call.
 */
package com.melleren.egoshe.bean.getRebateList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetRebateListClient {
    /**
     * bizCircleId and brandId must be non-null, because the comparisons with -1 unbox them. Pass
     * -1 to leave a filter out; the request then stores null for it. discountType and adCode are
     * passed through unchanged.
     */
    public static RequestHandle request(Context context, int pageNum, int pageSize, String adCode, Byte discountType, Long bizCircleId,
                                        Long brandId, GetRebateListHandler handler, boolean test){

        final GetRebateListRequest getRebateListRequest = new GetRebateListRequest();
        HeadInfo.Builder mBuilder = new HeadInfo.Builder(context);
        mBuilder.appID(Installation.id(context));
        HeadInfo headInfo = mBuilder.build();
        getRebateListRequest.setHeadInfo(headInfo);
        getRebateListRequest.setPageNum(pageNum);
        getRebateListRequest.setPageSize(pageSize);
        getRebateListRequest.setAdCode(adCode);
        getRebateListRequest.setDiscountType(discountType);
        // -1 means "no filter"
        getRebateListRequest.setBizCircleId(bizCircleId == (long)-1 ? null : bizCircleId);
        getRebateListRequest.setBrandId(brandId == (long)-1 ? null : brandId);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String url = null;
        if (test){
            url = GetRebateListRequest.PATH_TEST;
        } else {
            url = GetRebateListRequest.PATH;
        }
        // When test is set, the final URL with header info and the parameters are written to the
        // error log before the post is sent.
        if(test){
            Log.e("HeadInfo", getRebateListRequest.getPathWithHeadInfo(url));
            Log.e("Params", getRebateListRequest.getRequestParams().toString());
        }

        return client.post(context, getRebateListRequest.getPathWithHeadInfo(url), getRebateListRequest.getRequestParams(), handler);

    }
}
