/*
 * Builds a feedback submission holding the user's question and a head info stamped with the
 * installation id, then posts it through the shared InnovationClient to the test or production
 * submitSuggest endpoint. The caller's SubmitFeedbackHandler receives the response callbacks, and
 * the RequestHandle returned by post is handed back to the caller.
 */
package com.melleren.egoshe.bean.submitFeedback;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class SubmitFeedbackClient {

    public static RequestHandle request(Context context, String question, SubmitFeedbackHandler handler, boolean isTest) {
        SubmitFeedbackRequest request = new SubmitFeedbackRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);
        request.setQuestion(question);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // The test endpoint is the default; only an isTest of false replaces it with the
        // production one, so these are the only two possible targets.
        String path = "https://testapi.backend.example/egoshe-api/app/submitSuggest";
        if (!isTest) {
            path = "https://www.backend.example/egoshe-api/app/submitSuggest";
        }
        // Only test calls log the full URL with head info and the parameters, at error level,
        // before posting.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(path), request.getRequestParams(), handler);
    }
}
