package com.melleren.egoshe.bean.shopMange.getJoinRebateList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 *  参与折扣列表
 */
public class GetJoinRebateListClient {

    /**
     * Requests the discount list for one store manager id. When isTest is true it uses the test
     * path and logs the built URL and parameters. The handler receives the parsed result.
     */
    public static RequestHandle request(final Context c, final String storesManagerId, final GetJoinRebateListHandler handler, boolean isTest){
        GetJoinRebateListRequest request=new GetJoinRebateListRequest();

        HeadInfo.Builder builder = new HeadInfo.Builder(c);
        // The installation id becomes the app ID in the head info.
        builder.appID(Installation.id(c));

        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);
        request.setStoresManagerId(storesManagerId);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String url;
        if (isTest){
            url = GetJoinRebateListRequest.PATH_TEST;
        }else {
            url = GetJoinRebateListRequest.PATH;
        }
        if (isTest){
            Log.e("HeadInfo",request.getPathWithHeadInfo(url));
            Log.e("Params",request.getRequestParams().toString());
        }
        // Posts to the same URL that was logged, so the logged output matches what is sent.
        return client.post(c,request.getPathWithHeadInfo(url),request.getRequestParams(),handler);
    }
}
