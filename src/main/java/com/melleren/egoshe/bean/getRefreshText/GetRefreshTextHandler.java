/*
 * Receives the pull-down text response from the HTTP layer. Every override here only forwards to
 * the superclass except onInnovationSuccess. That method converts the JSON element's string form
 * into a GetRefreshTextResponse through the inherited get, passes the result to onRequestSuccess
 * and then logs the raw body. onRequestSuccess is empty, so a caller gets the parsed data by
 * overriding it in the handler given to GetRefreshTextClient.request.
 */
package com.melleren.egoshe.bean.getRefreshText;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取下拉文字
 */

public class GetRefreshTextHandler extends InnovationHttpResponseHandler {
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
        // The superclass call runs first and the callback runs before the log, so an exception
        // thrown from an overriding onRequestSuccess skips the log line.
        onRequestSuccess(get(response.toString(), GetRefreshTextResponse.class));
        Log.e("获取下拉文字", " 返回内容: " + response.toString());
    }

    /**
     * Empty hook: if it is not overridden, the parsed response is dropped.
     */
    public void onRequestSuccess(GetRefreshTextResponse data) {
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
