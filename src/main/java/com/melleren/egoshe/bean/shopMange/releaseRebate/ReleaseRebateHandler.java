/*
 * Response callback for the edit-discount post. Every override only passes to
 * InnovationHttpResponseHandler, except onInnovationSuccess(JsonElement, long). That one lets the
 * superclass run, calls the empty onRequestSuccess hook, then logs the returned element at error
 * level. Callers subclass this handler and override the hook to react to success. The hook gets no
 * arguments, so code needing the returned data must override onInnovationSuccess(JsonElement,
 * long) itself.
 */
package com.melleren.egoshe.bean.shopMange.releaseRebate;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReleaseRebateHandler extends InnovationHttpResponseHandler {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }


    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    @Override
    public void onInnovationSuccess(JsonElement dataElement, long stamp) {
        super.onInnovationSuccess(dataElement, stamp);
        // Runs after the superclass handling and before the log line. An exception thrown from an
        // override skips the log.
        onRequestSuccess();
        Log.e("发布折扣信息"," 返回内容: " + dataElement);
    }

    /**
     * Does nothing here. A subclass overrides it to act on a successful result; no data is passed
     * to it.
     */
    public void onRequestSuccess() {

    }

    @Override
    public void onInnovationSuccess(String message) {
        super.onInnovationSuccess(message);
    }

    @Override
    public void onInnovationFailure(String message) {
        super.onInnovationFailure(message);
    }

    @Override
    public void onInnovationFailure(String message, JsonElement dataElement) {
        super.onInnovationFailure(message, dataElement);
    }

    @Override
    public void onInnovationError(String message) {
        super.onInnovationError(message);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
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
