/*
 * Receives the outcome of the post that puts a product online. Each override only delegates to
 * InnovationHttpResponseHandler, which keeps the library's behaviour. The exception is the success
 * variant with data: after super it also calls the onRequestSuccess hook and logs the data. To act
 * on success, subclass and override onRequestSuccess.
 */
package com.melleren.egoshe.bean.shopMange.onLineProduct;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;

public class OnLineProductHandler extends InnovationHttpResponseHandler {
    /**
     * Does nothing by default and gets no parameters, so an override is told only that the
     * data-bearing success ran, not what came back.
     */
    public void onRequestSuccess() {

    }

    /**
     * These overrides only call super, so deleting one changes nothing, and code added to one runs
     * next to the library's handling.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject json) {
        super.onSuccess(statusCode, headers, json);
    }

    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    /**
     * onRequestSuccess is called only from this success variant; the message-only success and the
     * failure and error overrides never reach it.
     */
    @Override
    public void onInnovationSuccess(JsonElement data, long serviceTime) {
        super.onInnovationSuccess(data, serviceTime);
        // Called once super has finished, so the library's success handling runs before the hook,
        // and the log line follows both.
        onRequestSuccess();
        Log.e("上架店铺商品", " 返回内容: " + data);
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
    public void onInnovationFailure(String message, JsonElement data) {
        super.onInnovationFailure(message, data);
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
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONArray errorResponse) {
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
