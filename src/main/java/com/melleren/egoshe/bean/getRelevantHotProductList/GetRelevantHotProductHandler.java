/*
 * Receives the hot product list response. Every override forwards to the superclass, and only the
 * JsonElement form of onInnovationSuccess adds work. It converts the element's string form through
 * the inherited get into a GetRelevantHotProductResponse, hands it to onRequestSuccess and logs
 * the body. The String form of onInnovationSuccess does no conversion, so onRequestSuccess is not
 * called from it.
 */
package com.melleren.egoshe.bean.getRelevantHotProductList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetRelevantHotProductHandler extends InnovationHttpResponseHandler {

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
    public void onInnovationSuccess(JsonElement response, long totalCount) {
        super.onInnovationSuccess(response, totalCount);
        // Runs after the superclass call and before the log, so an exception from an overriding
        // onRequestSuccess skips the log; the log concatenates response, which uses its toString.
        onRequestSuccess(get(response.toString(), GetRelevantHotProductResponse.class));
        Log.e("获取相关热销列表", " 返回内容: " + response);
    }

    /**
     * Empty by default; a caller overrides it to receive the parsed response.
     */
    public void onRequestSuccess(GetRelevantHotProductResponse data) {
    }

    @Override
    public void onInnovationSuccess(String response) {
        super.onInnovationSuccess(response);
    }

    @Override
    public void onInnovationFailure(String errorMessage) {
        super.onInnovationFailure(errorMessage);
    }

    @Override
    public void onInnovationFailure(String errCode, JsonElement response) {
        super.onInnovationFailure(errCode, response);
    }

    @Override
    public void onInnovationError(String errorMessage) {
        super.onInnovationError(errorMessage);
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
