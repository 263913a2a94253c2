/*
 * Receives the reply to the discount-list post. It turns the base handler's JsonElement success
 * callback into a GetJoinRebateListResponse, which it passes to onRequestSuccess for callers to
 * override. Every other callback only forwards to the base class, so failures and errors are left
 * to the base class's handling and never reach the hook.
 */
package com.melleren.egoshe.bean.shopMange.getJoinRebateList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 参与折扣列表
 */
public class GetJoinRebateListHandler extends InnovationHttpResponseHandler {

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
    public void onInnovationSuccess(JsonElement result, long timestamp) {
        super.onInnovationSuccess(result, timestamp);
        // Turns the result back into a string and passes it, with the response class, to the base
        // class's get. The parsed object reaches the hook before the raw result is logged, so a
        // throwing override skips the log line.
        onRequestSuccess(get(result.toString(),GetJoinRebateListResponse.class));
        Log.e("参与折扣列表"," 返回内容: " + result);
    }

    /**
     * Empty here so a caller's subclass can read the list through response.getBean(). It is
     * reached only from the JsonElement success callback.
     */
    public void onRequestSuccess(GetJoinRebateListResponse response){

    }

    @Override
    public void onInnovationSuccess(String responseMessage) {
        super.onInnovationSuccess(responseMessage);
    }

    @Override
    public void onInnovationFailure(String errorCode) {
        super.onInnovationFailure(errorCode);
    }

    @Override
    public void onInnovationFailure(String errorCode, JsonElement results) {
        super.onInnovationFailure(errorCode, results);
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
