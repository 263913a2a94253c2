/*
 * Response callback for the discount-list request. Every override only forwards to the base
 * handler, except the JSON success callback. That callback parses the body with the base class's
 * get into a GetRebateListResponse and passes it, with the request time, to onRequestSuccess.
 * onRequestSuccess is empty here, so callers subclass this handler and override it to receive the
 * parsed list. Failures and errors are left entirely to the base class.
 */
package com.melleren.egoshe.bean.getRebateList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetRebateListHandler extends InnovationHttpResponseHandler {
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
    public void onInnovationSuccess(JsonElement body, long requestTime) {
        // The base method runs first, then the body is parsed. The raw body is logged only after
        // onRequestSuccess returns, so an exception thrown from an override skips that log line.
        super.onInnovationSuccess(body, requestTime);
        GetRebateListResponse response = get(body.toString(), GetRebateListResponse.class);
        onRequestSuccess(response, requestTime);
        Log.e("获取折扣列表"," 返回内容: " + body);
    }

    @Override
    public void onInnovationSuccess(String body) {
        super.onInnovationSuccess(body);
    }

    @Override
    public void onInnovationFailure(String errorMsg) {
        super.onInnovationFailure(errorMsg);
    }

    @Override
    public void onInnovationFailure(String errorMsg, JsonElement body) {
        super.onInnovationFailure(errorMsg, body);
    }

    @Override
    public void onInnovationError(String errorMsg) {
        super.onInnovationError(errorMsg);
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
     * requestTime is the value the base class gave to onInnovationSuccess, passed through
     * unchanged.
     */
    public void onRequestSuccess(GetRebateListResponse getRebateListResponse, long requestTime){

    }
}
