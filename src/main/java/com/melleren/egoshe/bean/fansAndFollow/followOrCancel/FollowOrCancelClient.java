/*
 * Sends the follow-or-unfollow request. request() fills a FollowOrCancelRequest with a head
 * carrying the installation ID, plus the target user ID and status, then picks the test or
 * production URL. It posts the URL and returns the handle, while FollowOrCancelHandler receives
 * the callbacks. With isTest set, the URL and the parameters are logged first.
 */
package com.melleren.egoshe.bean.fansAndFollow.followOrCancel;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 关注或取消关注对外请求类
 *
 */
public class FollowOrCancelClient {

    /**
     * 关注或取消关注接口，isTest 为 true 时请求测试环境并打印请求内容
     */

    public static RequestHandle request(final Context context, Long userId, int status, final FollowOrCancelHandler handler, boolean isTest) {

        FollowOrCancelRequest request = new FollowOrCancelRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);

        request.setUserId(userId);
        request.setStatus(status);

        InnovationClient innovationClient = InnovationClient.getInstance();
        innovationClient.setSSLSocketFactory();

        // Unlike the other clients, the URLs here are inline literals, and the URL is logged and
        // posted as-is, without getPathWithHeadInfo.
        String url = "https://testapi.shop-api.example/egoshe-api/appv1.2.1/subject/followOrCancel";
        if (!isTest) {
            url = "https://www.shop-api.example/egoshe-api/appv1.2.1/subject/followOrCancel";
        }


        if (isTest) {
            Log.e("HeadInfo", url);
            Log.e("Params", request.getRequestParams().toString());
        }

        return innovationClient.post(context,url, request.getRequestParams(), handler);
    }

}
