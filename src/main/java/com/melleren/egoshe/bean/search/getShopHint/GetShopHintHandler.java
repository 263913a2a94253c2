/*
 * Receives the callbacks for the shop-hint request and turns a successful JSON payload into a
 * GetShopHintResponse. Every override except the JsonElement success callback only delegates to
 * the base handler. On that callback the base handler runs first. The element is then written back
 * to text, parsed with the inherited get into the response type, and passed to onRequestSuccess.
 * Only after that is the raw payload logged.
 */
package com.melleren.egoshe.bean.search.getShopHint;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetShopHintHandler extends InnovationHttpResponseHandler {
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
    public void onInnovationSuccess(JsonElement jsonElement, long time) {
        super.onInnovationSuccess(jsonElement, time);

        GetShopHintResponse response = get(jsonElement.toString(), GetShopHintResponse.class);
        onRequestSuccess(response);
        Log.e("获取门店联想", " 返回内容: " + jsonElement);
    }

    /**
     * Does nothing by default, so parsed hints are dropped unless the handler given to
     * GetShopHintClient.request overrides this method.
     */
    public void onRequestSuccess(GetShopHintResponse response) {

    }

    @Override
    public void onInnovationSuccess(String message) {
        super.onInnovationSuccess(message);
    }

    /**
     * Failure and error paths never reach onRequestSuccess. A caller that must react to them
     * overrides these methods directly.
     */
    @Override
    public void onInnovationFailure(String errorMsg) {
        super.onInnovationFailure(errorMsg);
    }

    @Override
    public void onInnovationFailure(String errorMsg, JsonElement responseJson) {
        super.onInnovationFailure(errorMsg, responseJson);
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
