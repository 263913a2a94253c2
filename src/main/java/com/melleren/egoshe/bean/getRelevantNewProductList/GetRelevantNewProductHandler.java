/*
 * Receives the reply to the related-new-products request. Every override except the JsonElement
 * success callback only calls super and adds nothing. That callback passes the body's JSON text
 * and GetRelevantNewProductResponse.class to the inherited get method, hands the result to
 * onRequestSuccess, and then logs the raw body. onRequestSuccess is empty, so the parsed reply
 * reaches only code that overrides it.
 */
package com.melleren.egoshe.bean.getRelevantNewProductList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetRelevantNewProductHandler extends InnovationHttpResponseHandler {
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
        onRequestSuccess(get(body.toString(), GetRelevantNewProductResponse.class));
        Log.e("获取相关上新列表", " 返回内容: " + body);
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
     * An empty hook that receives the parsed reply.
     */
    public void onRequestSuccess(GetRelevantNewProductResponse response) {
    }
}
