/*
 * Posts a brand list query. A GetBrandListRequest receives head info plus the city code and brand
 * name, the test or production constant of GetBrandListRequest is chosen by isTest, and the
 * parameters are posted with the handler.
 */
package com.melleren.egoshe.bean.getBrandList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 获取品牌列表 - HTTP请求 - request
 */
public class GetBrandListClient {
    public static RequestHandle request(Context context, String adcode, String brandName, GetBrandListHandler handler, boolean isTest) {
        GetBrandListRequest request = new GetBrandListRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        // The app ID placed in the head info comes from Installation.id(context).
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);

        request.setAdcode(adcode);
        request.setBrandName(brandName);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // PATH_TEST is the default, and a false isTest switches to PATH.
        String path= GetBrandListRequest.PATH_TEST;
        if (!isTest) {
            path = GetBrandListRequest.PATH;
        }
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        // Unlike the fans and follow clients, the POST target is the path returned by
        // getPathWithHeadInfo, so in test mode the logged URL is the one actually sent.
        return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
    }
}
