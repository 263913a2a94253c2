/*
 * Handles the reply to the store-code request. Every library callback is forwarded unchanged to
 * InnovationHttpResponseHandler, except the data-bearing success callback. That callback
 * deserialises the payload into GetShopSunCodeResponse, passes it to onRequestSuccess and then
 * logs the raw data. Callers subclass this handler and override onRequestSuccess to receive the
 * parsed result. Failures and errors reach only the base class, so a subclass must override those
 * callbacks itself to react to them.
 */
package com.melleren.egoshe.bean.shopMange.getShopSunCode;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetShopSunCodeHandler extends InnovationHttpResponseHandler {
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

    /**
     * The payload is turned back into JSON text and parsed with the inherited get helper; data
     * must be non-null because toString is called on it, and rowCount is not used.
     * onRequestSuccess runs before the log call, so an exception from an override skips the log.
     */
    @Override
    public void onInnovationSuccess(JsonElement data, long rowCount) {
        super.onInnovationSuccess(data, rowCount);
        GetShopSunCodeResponse response = get(data.toString(), GetShopSunCodeResponse.class);
        onRequestSuccess(response);
        Log.e("门店太阳码", " 返回内容: " + data);
    }

    @Override
    public void onInnovationSuccess(String content) {
        super.onInnovationSuccess(content);
    }

    @Override
    public void onInnovationFailure(String error) {
        super.onInnovationFailure(error);
    }

    @Override
    public void onInnovationFailure(String error, JsonElement data) {
        super.onInnovationFailure(error, data);
    }

    @Override
    public void onInnovationError(String error) {
        super.onInnovationError(error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        super.onFailure(statusCode, headers, response, throwable);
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
     * Subclass hook with an empty body, so a plain instance of this handler discards the parsed
     * response.
     */
    public void onRequestSuccess(GetShopSunCodeResponse response){

    }
}
