/*
 * Handles the responses to a report submission. Apart from the JsonElement-and-long success
 * callback, each override only delegates to InnovationHttpResponseHandler. That one callback
 * additionally triggers onRequestSuccess and logs the returned element. To react to a successful
 * report, subclass this handler and override onRequestSuccess, which is empty here.
 */
package com.melleren.egoshe.bean.submitReport;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitReportHandler extends InnovationHttpResponseHandler {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(i, headers, jsonObject);
    }

    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    /**
     * The order is super first, then the hook, then the log line. An exception thrown by an
     * overriding hook therefore prevents the log. The String success overload does not call the
     * hook.
     */
    @Override
    public void onInnovationSuccess(JsonElement jsonElement, long l) {
        super.onInnovationSuccess(jsonElement, l);
        onRequestSuccess();
        Log.e("提交举报", " 返回内容: " + jsonElement);
    }

    @Override
    public void onInnovationSuccess(String s) {
        super.onInnovationSuccess(s);
    }

    @Override
    public void onInnovationFailure(String s) {
        super.onInnovationFailure(s);
    }

    @Override
    public void onInnovationFailure(String s, JsonElement jsonElement) {
        super.onInnovationFailure(s, jsonElement);
    }

    @Override
    public void onInnovationError(String s) {
        super.onInnovationError(s);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        super.onFailure(statusCode, headers, error, throwable);
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(i, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(i, headers, throwable, errorResponse);
    }

    @Override
    public void onInnovationFinish() {
        super.onInnovationFinish();
    }

    @Override
    public void onInnovationExceptionFinish() {
        super.onInnovationExceptionFinish();
    }

    /**
     * No-op by default. It is reached solely through the JsonElement success callback, so it does
     * not run on failures, errors or either finish callback.
     */
    public void onRequestSuccess() {

    }
}
