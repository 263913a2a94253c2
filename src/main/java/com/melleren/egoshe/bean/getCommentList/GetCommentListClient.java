/*
 * Builds and posts one page of comments for a subject. request() fills a GetCommentListRequest
 * with header info keyed by the installation id, plus bizId, bizType and the paging values. It
 * chooses the test or production endpoint and posts through the shared InnovationClient, which
 * hands the reply to the given GetCommentListHandler.
 */
package com.melleren.egoshe.bean.getCommentList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetCommentListClient {

    public static RequestHandle request(Context context, long bizId, int bizType, int pageNum, int pageSize,
                                        GetCommentListHandler getCommentListHandler,
                                        boolean isTest) {

        GetCommentListRequest getCommentListRequest = new GetCommentListRequest();
        HeadInfo.Builder head = new HeadInfo.Builder(context);
        head.appID(Installation.id(context));
        getCommentListRequest.setHeadInfo(head.build());
        getCommentListRequest.setBizId(bizId);
        getCommentListRequest.setBizType(bizType);
        getCommentListRequest.setPageNum(pageNum);
        getCommentListRequest.setPageSize(pageSize);

        // Sets the SSL socket factory on the singleton client again on every call, before the
        // post.
        InnovationClient.getInstance().setSSLSocketFactory();

        String url = isTest ? "https://testapi.mall-service.example/egoshe-api/appv1.2.1/comment/getSubjectNewComments" :
                "https://www.mall-service.example/egoshe-api/appv1.2.1/comment/getSubjectNewComments";

        if (isTest) {
            Log.e("HeadInfo", url);
            Log.e("Params", getCommentListRequest.getRequestParams().toString());
        }

        // The URL is posted as is. GetCollectShopListClient passes its URL through
        // getPathWithHeadInfo, but here the header info is only set on the request object, and the
        // test log under "HeadInfo" prints the bare URL.
        return InnovationClient.getInstance().post(context, url,
                getCommentListRequest.getRequestParams(), getCommentListHandler);
    }
}
