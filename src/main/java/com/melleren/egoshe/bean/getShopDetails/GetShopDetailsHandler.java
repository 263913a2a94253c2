/*
 * Receives the shop-details reply. Every override except the JsonElement success callback only
 * calls super. That callback passes the body's JSON text and GetShopDetailsResponse.class to the
 * inherited get method, then forwards the result together with the callback's id to
 * onRequestSuccess, and logs the raw body last. onRequestSuccess is empty here, so the reply
 * reaches only an override.
 */
package com.melleren.egoshe.bean.getShopDetails;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetShopDetailsHandler extends InnovationHttpResponseHandler {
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
    public void onInnovationSuccess(JsonElement body, long id) {
        super.onInnovationSuccess(body, id);
        // The id argument from the base callback is passed on unchanged as the timestamp
        // parameter. Delivery happens after super and before the log line, so an exception in
        // onRequestSuccess skips the log.
        onRequestSuccess(get(body.toString(), GetShopDetailsResponse.class), id);
        Log.e("获取店铺详情", " 返回内容: " + body);
    }

    @Override
    public void onInnovationSuccess(String body) {
        super.onInnovationSuccess(body);
    }

    @Override
    public void onInnovationFailure(String message) {
        super.onInnovationFailure(message);
    }

    @Override
    public void onInnovationFailure(String description, JsonElement body) {
        super.onInnovationFailure(description, body);
    }

    @Override
    public void onInnovationError(String message) {
        super.onInnovationError(message);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        super.onFailure(statusCode, headers, response, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject
            errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray
            errorResponse) {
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

    /**
     * An empty hook that receives the parsed reply together with the id value given to the success
     * callback.
     */
    public void onRequestSuccess(GetShopDetailsResponse response, long timestamp) {
    }
}
