/*
 * Receives the reply to the delete-discount post and turns the base handler's JsonElement success
 * callback into a call to the no-argument onRequestSuccess hook, which callers override. Every
 * other callback only passes through to the base class, so start, failure, error and finish
 * handling stay as the base class defines them.
 */
package com.melleren.egoshe.bean.shopMange.deleteRebate;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  删除店铺折扣
 */
public class DeleteRebateHandler extends InnovationHttpResponseHandler {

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
        // The hook runs before the log line, so if an override throws, the reply is not logged.
        // The result is not passed on, so an override learns only that the call succeeded.
        onRequestSuccess();
        Log.e("删除店铺折扣"," 返回内容: " + result);
    }

    /**
     * Empty here so a caller's subclass can react to a completed delete. It is reached only from
     * the JsonElement success callback.
     */
    public void onRequestSuccess(){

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
