/*
 * Packs a report's type, cont, bizId and optionId into a SubmitReportRequest with a head info
 * carrying the installation id. It then posts the request through the shared InnovationClient to
 * the complaint endpoint chosen by isTest. Responses go to the given SubmitReportHandler, and the
 * RequestHandle from post is returned to the caller.
 */
package com.melleren.egoshe.bean.submitReport;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class SubmitReportClient {

    public static RequestHandle request(Context context, int type, String cont, long bizId, long optionId,
                                        SubmitReportHandler handler, boolean isTest) {
        SubmitReportRequest request = new SubmitReportRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);
        request.setType(type);
        request.setCont(cont);
        request.setBizId(bizId);
        request.setOptionId(optionId);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // PATH_TEST is kept unless isTest is false, in which case PATH is used. In test mode the
        // URL with head info and the parameters are logged at error level before posting.
        String path = SubmitReportRequest.PATH_TEST;
        if (!isTest) {
            path = SubmitReportRequest.PATH;
        }
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
    }
}
