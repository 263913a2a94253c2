/*
 * Receives the terms-of-service reply. Every callback forwards to the parent. The JsonElement
 * success callback also parses the payload into a GetClauseResponse with the inherited get, passes
 * it to onRequestSuccess and then logs the raw reply. onRequestSuccess is empty, so a subclass
 * must override it to use the result.
 */
package com.melleren.egoshe.bean.getClause;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName：获取服务条款
 * @Description:
 * 获取服务条款
 */
public class GetClauseHandler extends InnovationHttpResponseHandler {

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
    public void onInnovationSuccess(JsonElement response, long time) {
        super.onInnovationSuccess(response, time);
        // get takes JSON text and a class, so the element is converted back to a string first.
        GetClauseResponse result = get(response.toString(), GetClauseResponse.class);
        onRequestSuccess(result);
        // Runs after the hook, so it is skipped if the override throws.
        Log.e("获取服务条款"," 返回内容: "+response);
    }

    /**
     * Only forwards the string form of the success callback; parsing happens only in the
     * JsonElement overload.
     */
    @Override
    public void onInnovationSuccess(String response) {
        super.onInnovationSuccess(response);
    }

    @Override
    public void onInnovationFailure(String errorDesc) {
        super.onInnovationFailure(errorDesc);
    }

    @Override
    public void onInnovationFailure(String errorCode, JsonElement errorDesc) {
        super.onInnovationFailure(errorCode, errorDesc);
    }

    @Override
    public void onInnovationError(String errorDesc) {
        super.onInnovationError(errorDesc);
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
     * Default does nothing; override it to receive the parsed response.
     */
    public void onRequestSuccess(GetClauseResponse result) {
    }

}
