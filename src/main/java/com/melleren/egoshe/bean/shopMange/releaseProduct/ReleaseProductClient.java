/*
 * Builds and sends the edit-product call in one static step. A ReleaseProductRequest gets a head
 * info carrying the installation id and every product field passed in. The shared InnovationClient
 * then posts it, and the RequestHandle goes back to the caller. The isTest flag chooses between
 * the two endpoint constants and also turns on error-level logging of the final path and
 * parameters. The given ReleaseProductHandler is the callback handed to the post.
 */
package com.melleren.egoshe.bean.shopMange.releaseProduct;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;

/**
 * @Describe 描述：发布商品客户端
 */
public class ReleaseProductClient {

    /**
     * Arguments are copied onto the request without checks. discountId is boxed and may arrive as
     * null. id, price and originalPrice are primitives, so a zero is sent as zero.
     */
    public static RequestHandle request(Context context,
                                        String storesManagerId,
                                        int id,
                                        String productInfo,
                                        String productDesc,
                                        double price,
                                        double originalPrice,
                                        Integer discountId,
                                        ReleaseImageBean[] smallImgs,
                                        ReleaseImageBean bigImg,
                                        ReleaseProductHandler handler,
                                        boolean isTest) {
        String path;
        ReleaseProductRequest request = new ReleaseProductRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        // The head info must be attached before getPathWithHeadInfo is called below, since that
        // call combines the chosen path with it.
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setStoresManagerId(storesManagerId);
        request.setId(id);
        request.setProductInfo(productInfo);
        request.setProductDesc(productDesc);
        request.setPrice(price);
        request.setOriginalPrice(originalPrice);
        request.setDiscountId(discountId);
        request.setSmallImgs(smallImgs);
        request.setBigImg(bigImg);
        InnovationClient client = InnovationClient.getInstance();
        // Set on the singleton client every time this method runs, always before the post.
        client.setSSLSocketFactory();
        if (isTest)
            path = ReleaseProductRequest.PATH_TEST;
        else
            path = ReleaseProductRequest.PATH;
        // In test mode the logging repeats the same getPathWithHeadInfo and getRequestParams calls
        // the post makes, so each is built twice.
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
