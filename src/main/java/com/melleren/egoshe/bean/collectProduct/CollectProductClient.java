/*
 * Sends one request that favorites a product by id: it builds a CollectProductRequest whose header
 * info carries this installation's id, picks the test or live address, and posts the parameters
 * through the shared InnovationClient. Results reach the given CollectProductHandler, and the
 * returned RequestHandle stands for the call in flight.
 */
package com.melleren.egoshe.bean.collectProduct;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 收藏商品对外请求类
 *
 */
public class CollectProductClient {

    /**
     * 收藏商品接口，isTest 为 true 时请求测试环境并打印请求内容
     */

    public static RequestHandle request(final Context context, long productId, final CollectProductHandler handler, boolean isTest) {

        CollectProductRequest request = new CollectProductRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);

        request.setProductId(productId);

        InnovationClient innovationClient = InnovationClient.getInstance();
        // Called on the shared client before every post from this method.
        innovationClient.setSSLSocketFactory();

        String url = CollectProductRequest.PATH_TEST;
        if (!isTest) {
            url = CollectProductRequest.PATH;
        }


        // Only in test mode are the full path and the parameters written to the error log.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());
        }

        // Both the logged and the posted path come from getPathWithHeadInfo with the same url.
        return innovationClient.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);
    }

}
