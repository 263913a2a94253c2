/*
 * Builds and sends one create-discount POST. It fills a CreateRebateRequest with a header carrying
 * the installation ID and with the discount fields, then picks the test or production address. It
 * hands the request to the shared InnovationClient together with the caller's handler. The
 * returned RequestHandle belongs to this one call, and the result comes back through the
 * CreateRebateHandler callbacks.
 */
package com.melleren.egoshe.bean.shopMange.createRebate;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;

/**
 * 新建折扣信息
 */

public class CreateRebateClient {
    /**
     * Each argument is copied into the request as given, with no checks, so null strings or a null
     * image array go straight into the body.
     */
    public static RequestHandle request(Context context, String id, String title, String content, String discount_shop_type, int discount_start_view, String start_time, String end_time,
                                        ReleaseImageBean[] small_imgs, ReleaseImageBean bigImg, CreateRebateHandler handler, boolean isTest) {
        final CreateRebateRequest request = new CreateRebateRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        // The parameter names differ from the fields they fill: title goes to discountInfo,
        // content to discountDesc, discount_shop_type to discountTypeDesc, and discount_start_view
        // to discountType.
        request.setStoresManagerId(id);
        request.setDiscountInfo(title);
        request.setDiscountDesc(content);
        request.setDiscountTypeDesc(discount_shop_type);
        request.setDiscountType(discount_start_view);
        request.setBeginTime(start_time);
        request.setEndTime(end_time);
        request.setSmallImgs(small_imgs);
        request.setBigImg(bigImg);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // isTest controls both the address and the logging; with false, nothing is logged and the
        // production PATH is used.
        String path = isTest ? CreateRebateRequest.PATH_TEST : CreateRebateRequest.PATH;
        if(isTest){
            Log.e("HeadInfo",request.getPathWithHeadInfo(path));
            Log.e("Params",request.getRequestParams().toString());
        }
        // The path-plus-header string and the parameters posted here are the same ones that test
        // mode logged just above.
        return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
    }
}
