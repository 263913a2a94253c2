/*
 * Submits a new product for a store manager as a single POST. request copies text, prices, an
 * optional discount and image beans into a CreateProductRequest along with device head info. It
 * then chooses the test or live path from the debug flag and posts through the shared
 * InnovationClient with the caller's handler, returning the RequestHandle.
 */
package com.melleren.egoshe.bean.shopMange.createProduct;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;

public class CreateProductClient {


    /**
     * discountId is a boxed Integer, so callers may pass null. smallImgs is handed on as the same
     * array reference, not a copy, so changing the array afterwards changes what the request
     * holds.
     */
    public static RequestHandle request(Context context, String storesManagerId, String productInfo,String productDesc,
                                        double price,double originalPrice, Integer discountId,ReleaseImageBean[] smallImgs,ReleaseImageBean bigImg, CreateProductHandler handler, boolean debug) {

        CreateProductRequest request = new CreateProductRequest();

        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);

        request.setStoresManagerId(storesManagerId);
        request.setProductInfo(productInfo);
        request.setProductDesc(productDesc);
        // The prices are copied as given; nothing here checks that price is below originalPrice or
        // above zero.
        request.setPrice(price);
        request.setOriginalPrice(originalPrice);
        request.setDiscountId(discountId);
        request.setSmallImgs(smallImgs);
        request.setBigImg(bigImg);

        // The shared client gets its SSL socket factory set again before this post, as in the
        // other calls.
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();


        String url = debug ? CreateProductRequest.PATH_TEST : CreateProductRequest.PATH;
        if (debug) {
            //在 debug 时，输出请求的url和参数
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            // getRequestParams is also called a second time by the post line below, so what is
            // logged and what is sent are built separately from the same fields.
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);
    }

}
