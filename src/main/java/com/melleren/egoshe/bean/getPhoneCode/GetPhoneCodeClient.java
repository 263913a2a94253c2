/*
 * Sends the request that asks for an SMS verification code for a phone number. It builds a
 * GetPhoneCodeRequest whose header carries the installation id as app ID, then sets the number.
 * The shared InnovationClient posts it to the test or live endpoint, chosen by the debug flag.
 * Results go to the given handler.
 */
package com.melleren.egoshe.bean.getPhoneCode;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 获取短信验证码
 *
 */
public class GetPhoneCodeClient {

    public static RequestHandle request(Context context, String phoneNumber, GetPhoneCodeHandler responseHandler, boolean debug) {
        GetPhoneCodeRequest request = new GetPhoneCodeRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);
        request.setPhoneNumber(phoneNumber);
        InnovationClient innovationClient = InnovationClient.getInstance();
        // The SSL socket factory is set on the shared singleton before every post, so each request
        // goes out with it configured.
        innovationClient.setSSLSocketFactory();
        String debugUrl = "https://testapi.shop-api.example/egoshe-api/appv1.2.1/commen/getAppSmsCode";
        String releaseUrl = "https://www.shop-api.example/egoshe-api/appv1.2.1/commen/getAppSmsCode";
        // In debug mode only, the full URL with header info and the form parameters are logged at
        // error level before sending.
        if (debug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(debugUrl));
            Log.e("Params", request.getRequestParams().toString());
        }
        // The same flag picks the URL here, so debug requests and their logs always target the
        // test host.
        return innovationClient.post(context, request.getPathWithHeadInfo(debug ? debugUrl : releaseUrl), request.getRequestParams(), responseHandler);
    }

}
