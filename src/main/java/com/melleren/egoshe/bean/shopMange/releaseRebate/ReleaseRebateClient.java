/*
 * Builds and posts the edit-discount call in one static method. A ReleaseRebateRequest gets a head
 * info with the installation id and each discount field passed in. The shared InnovationClient
 * then posts it, and the RequestHandle is returned to the caller. The isTest flag chooses the
 * endpoint constant and also enables error-level logging of the path and parameters before
 * sending. The flow matches ReleaseProductClient step for step; only the fields, the endpoint
 * suffix and the handler type differ.
 */
package com.melleren.egoshe.bean.shopMange.releaseRebate;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;

/**
 * @Describe 描述：发布折扣客户端
 */
public class ReleaseRebateClient {

    /**
     * beginTime and endTime are plain strings, forwarded with no parsing or check that the end
     * follows the start. discountType is an int forwarded with no range check. A zero id is sent
     * as 0.
     */
    public static RequestHandle request(Context context,
                                        String storesManagerId,
                                        int id,
                                        String discountInfo,
                                        String discountDesc,
                                        String discountTypeDesc,
                                        int discountType,
                                        String beginTime,
                                        String endTime,
                                        ReleaseImageBean[] smallImgs,
                                        ReleaseImageBean bigImg,
                                        ReleaseRebateHandler handler,
                                        boolean isTest) {
        String path;
        ReleaseRebateRequest request = new ReleaseRebateRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        // The head info is attached before any path is built, because getPathWithHeadInfo below
        // combines the chosen path with it.
        request.setHeadInfo(builder.build());
        request.setStoresManagerId(storesManagerId);
        request.setId(id);
        request.setDiscountInfo(discountInfo);
        request.setDiscountDesc(discountDesc);
        request.setDiscountTypeDesc(discountTypeDesc);
        request.setDiscountType(discountType);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setSmallImgs(smallImgs);
        request.setBigImg(bigImg);
        InnovationClient client = InnovationClient.getInstance();
        // Set on the singleton client each time this runs, always before the post.
        client.setSSLSocketFactory();
        if (isTest)
            path = ReleaseRebateRequest.PATH_TEST;
        else
            path = ReleaseRebateRequest.PATH;
        // Logging repeats the getPathWithHeadInfo and getRequestParams calls the post also makes,
        // so in test mode both are built twice.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(
                context,
                request.getPathWithHeadInfo(path),
                request.getRequestParams(),
                handler);
    }
}
