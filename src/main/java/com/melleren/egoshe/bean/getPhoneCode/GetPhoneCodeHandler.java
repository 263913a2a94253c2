/*
 * Handles the SMS-code response by extending InnovationHttpResponseHandler. Almost every override
 * only calls the superclass. The exception is the JSON success callback: after the superclass has
 * run, it calls the empty onRequestSuccess hook and then logs the raw response. Callers subclass
 * this handler and override onRequestSuccess to react once the code has been sent. The response
 * body is not parsed into a type, so the hook receives no data.
 */
package com.melleren.egoshe.bean.getPhoneCode;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetPhoneCodeHandler extends InnovationHttpResponseHandler {

    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    @Override
    public void onInnovationSuccess(JsonElement response, long totalCount) {
        super.onInnovationSuccess(response, totalCount);
        onRequestSuccess();
        Log.e("获取手机验证码", " 返回内容: " + response);
    }

    @Override
    public void onInnovationSuccess(String response) {
        super.onInnovationSuccess(response);
    }

    @Override
    public void onInnovationFailure(String errMsg) {
        super.onInnovationFailure(errMsg);
    }

    @Override
    public void onInnovationFailure(String errMsg, JsonElement extra) {
        super.onInnovationFailure(errMsg, extra);
    }

    @Override
    public void onInnovationError(String errMsg) {
        super.onInnovationError(errMsg);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Empty by default; subclasses override it. It takes no arguments because success here carries
     * no payload the caller needs.
     */
    public void onRequestSuccess() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
        super.onFailure(statusCode, headers, responseBody, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseBody) {
        super.onFailure(statusCode, headers, throwable, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
        super.onFailure(statusCode, headers, throwable, response);
    }

    @Override
    public void onInnovationFinish() {
        super.onInnovationFinish();
    }

    @Override
    public void onInnovationExceptionFinish() {
        super.onInnovationExceptionFinish();
    }
}
