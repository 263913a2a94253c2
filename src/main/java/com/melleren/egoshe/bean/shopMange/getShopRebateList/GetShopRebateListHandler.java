/*
 * Receives the server callbacks for a discount-list request. On an app-level success, the JSON
 * payload is turned back into text and parsed into a GetShopRebateListResponse by the base class's
 * get. That result is handed to onRequestSuccess and then logged. Every other callback passes
 * straight through to the base handler. onRequestSuccess is empty here, so callers subclass this
 * handler and override it to use the parsed list.
 */
package com.melleren.egoshe.bean.shopMange.getShopRebateList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetShopRebateListHandler extends InnovationHttpResponseHandler {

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
    public void onInnovationSuccess(JsonElement json, long seq) {
        super.onInnovationSuccess(json, seq);
        // Parsing and delivery run before the log line, so an exception thrown from an overriding
        // onRequestSuccess skips the log.
        onRequestSuccess(get(json.toString(), GetShopRebateListResponse.class));
        Log.e("店铺折扣列表", " 返回内容: " + json);

    }

    @Override
    public void onInnovationSuccess(String s) {
        super.onInnovationSuccess(s);
    }

    /**
     * The failure, error and finish hooks defer to the base handler; a subclass that overrides one
     * should call super to keep that behaviour.
     */
    @Override
    public void onInnovationFailure(String s) {
        super.onInnovationFailure(s);
    }

    @Override
    public void onInnovationFailure(String s, JsonElement json) {
        super.onInnovationFailure(s, json);
    }

    @Override
    public void onInnovationError(String s) {
        super.onInnovationError(s);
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

    /**
     * Empty hook; override it to receive the parsed response, which arrives only through
     * onInnovationSuccess(JsonElement, long).
     */
    public void onRequestSuccess(GetShopRebateListResponse response) {
    }
}
