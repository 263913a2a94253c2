/*
 * Sends the getTopDiscount request, which carries only head info and no parameters, to the live or
 * test host. It returns the handle from the shared client's post, and the reply goes to the given
 * GetCityListHandler.
 */
package com.melleren.egoshe.bean.getCityList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * @ClassName：获取热门城市
 * @Description:
 * 获取热门城市
 */
public class GetCityListClient {

    public static RequestHandle request(Context context, GetCityListHandler responseHandler, boolean isTest) {

        GetCityListRequest request = new GetCityListRequest();

        HeadInfo.Builder headBuilder = new HeadInfo.Builder(context);
        // Head info is stamped with the app ID from Installation.id.
        headBuilder.appID(Installation.id(context));
        request.setHeadInfo(headBuilder.build());
        InnovationClient httpClient = InnovationClient.getInstance();

        httpClient.setSSLSocketFactory();
        String path = GetCityListRequest.PATH;
        if (!isTest) {
            path = GetCityListRequest.PATH;
        } else {
            path = GetCityListRequest.PATH_TEST;
        }
        // Test runs log the URL and parameters before posting.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }

        // getPathWithHeadInfo is called again, so the posted URL matches the one logged.
        return httpClient.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), responseHandler);
    }
}
