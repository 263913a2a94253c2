/*
 * Builds and posts a request that creates a topic from a name, a text, a store id and an image
 * array. A flag picks the test or production endpoint, and the outcome goes to the given
 * ReleaseTopicHandler. The head info carries the installation id as the app id, and the returned
 * RequestHandle is given back to the caller.
 */
package com.melleren.egoshe.bean.topic.releaseTopic;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;
import com.melleren.egoshe.bean.ReleaseImageBean;

public class ReleaseTopicClient {

    public static RequestHandle request(Context context, String subjectName, String subjectInfo, Long storesId,
                                        ReleaseImageBean[] smallImgs, ReleaseTopicHandler handler, boolean isTest) {
        ReleaseTopicRequest request = new ReleaseTopicRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());

        request.setSubjectName(subjectName);
        request.setSubjectInfo(subjectInfo);
        request.setStoreId(storesId);
        request.setSmallImgs(smallImgs);

        InnovationClient innovationClient = InnovationClient.getInstance();
        innovationClient.setSSLSocketFactory();

        // Starts from the test URL and switches to ReleaseTopicRequest.PATH only when isTest is
        // false, so passing false posts to the production host.
        String url = ReleaseTopicRequest.PATH_TEST;

        if (!isTest) {

            url = ReleaseTopicRequest.PATH;

        }

        if (isTest) {
            Log.e("HeadInfo", url);
            Log.e("Params", request.getRequestParams().toString());
        }

        return innovationClient.post(context, url, request.getRequestParams(), handler);
    }

}
