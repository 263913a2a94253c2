package com.melleren.egoshe.bean.shopMange.deleteRebate;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 *  删除店铺折扣
 */
public class DeleteRebateClient {
    /**
     * Sends the delete-discount request for one store manager and discount id. When isTest is
     * true it uses the test path and logs the built URL and parameters. Returns the handle from
     * the client's post.
     */
    public static RequestHandle request(final Context c, final String storesManagerId, final int discountId, final DeleteRebateHandler handler, boolean isTest){
        DeleteRebateRequest request=new DeleteRebateRequest();

        HeadInfo.Builder builder = new HeadInfo.Builder(c);
        // The installation id becomes the app ID in the head info.
        builder.appID(Installation.id(c));

        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);
        request.setStoresManagerId(storesManagerId);
        request.setDiscountId(discountId);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String url;
        if (isTest){
            url = DeleteRebateRequest.PATH_TEST;
        }else {
            url = DeleteRebateRequest.PATH;
        }
        if (isTest){
            Log.e("HeadInfo",request.getPathWithHeadInfo(url));
            Log.e("Params",request.getRequestParams().toString());
        }
        // Posts to the same URL that was logged, so the logged output matches what is sent.
        return client.post(c,request.getPathWithHeadInfo(url),request.getRequestParams(),handler);
    }
}
