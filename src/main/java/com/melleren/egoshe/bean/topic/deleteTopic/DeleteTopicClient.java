/*
 * Builds a delete request for one subject id, attaches header info that carries the installation
 * id, and posts it through the shared InnovationClient. The caller's handler receives the outcome.
 * The isTest flag picks the test host and turns on logging of the URL and parameters.
 */
package com.melleren.egoshe.bean.topic.deleteTopic;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class DeleteTopicClient {

    public static RequestHandle request(Context context, long subjectId, DeleteTopicHandler handler, boolean isTest) {
        DeleteTopicRequest request = new DeleteTopicRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setSubjectId(subjectId);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // The URL starts as the test one and is replaced by PATH only when isTest is false, so
        // true posts to PATH_TEST and false posts to PATH.
        String url = DeleteTopicRequest.PATH_TEST;
        if (!isTest) {
            url = DeleteTopicRequest.PATH;
        }
        if (isTest) {
            Log.e("HeadInfo", url);
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, url, request.getRequestParams(), handler);
    }

}
