/*
 * Sends a GET request for the list of users a given user follows. It builds a GetFollowListRequest
 * with head info and the user ID, picks the test or production URL by isTest, and hands the
 * parameters and handler to the InnovationClient instance.
 */
package com.melleren.egoshe.bean.fansAndFollow.getFollowList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 获取关注列表 - HTTP请求 - request
 */
public class GetFollowListClient {
    public static RequestHandle request(Context context, Long userId, GetFollowListHandler handler, boolean isTest) {
        GetFollowListRequest request = new GetFollowListRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        // The head info carries the app ID returned by Installation.id(context).
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);

        request.setUserId(userId);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String path= "https://testapi.shop-service.example/egoshe-api/appv1.2.1/contact/getMyFavorUserList";
        // The request starts on the test URL, and a false isTest replaces it with the production
        // one.
        if (!isTest) {
            path = "https://www.shop-service.example/egoshe-api/appv1.2.1/contact/getMyFavorUserList";
        }
        if (isTest) {
            // These lines log only in test mode. The path with head info appears only in this log,
            // because the GET below is sent to the plain path.
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.get(context, path, request.getRequestParams(), handler);
    }
}
