/*
 * Receives the reply to the list post. Every callback hands straight to the base handler. Only the
 * success path that carries a JSON element adds work: it turns the element back into text and maps
 * it onto GetMyListResponse with the inherited get. It then passes the result to onRequestSuccess,
 * an empty hook that callers override to use the stores and products.
 */
package com.melleren.egoshe.bean.getMyList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取我的清单处理
 */

public class GetMyListHandler extends InnovationHttpResponseHandler {

    public void onStart() {
        super.onStart();
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }

    public void onInnovationStart() {
        super.onInnovationStart();
    }

    /**
     * The base handling runs first and the parsing second. The response binds a storesList array,
     * and inside it each store's productList, by their serialized names.
     */
    public void onInnovationSuccess(JsonElement data, long requestTime) {
        super.onInnovationSuccess(data, requestTime);
        onRequestSuccess(get(data.toString(), GetMyListResponse.class));
        // Runs after onRequestSuccess, so an exception thrown from an override skips this log. It
        // logs the raw reply at error level whatever isTest was on the request.
        Log.e("获取我的清单", " 返回内容: " + data);
    }

    public void onInnovationSuccess(String data) {
        super.onInnovationSuccess(data);
    }

    public void onInnovationFailure(String data) {
        super.onInnovationFailure(data);
    }

    public void onInnovationFailure(String data, JsonElement error) {
        super.onInnovationFailure(data, error);
    }

    public void onInnovationError(String type) {
        super.onInnovationError(type);
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    public void onInnovationFinish() {
        super.onInnovationFinish();
    }

    public void onInnovationExceptionFinish() {
        super.onInnovationExceptionFinish();
    }


    /**
     * Does nothing unless a subclass overrides it. The response's beans array is null when the
     * reply has no storesList key.
     */
    public void onRequestSuccess(GetMyListResponse response) {

    }

}
