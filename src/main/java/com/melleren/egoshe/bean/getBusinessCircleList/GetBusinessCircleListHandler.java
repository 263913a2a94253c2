/*
 * Receives replies to the business-circle list request. Every override except one only forwards to
 * the parent. The success callback that takes a JsonElement also turns the payload into a
 * GetBusinessCircleListResponse through the inherited get method, passes it to onRequestSuccess
 * and then logs the raw reply. onRequestSuccess is empty here, so a caller must override it to get
 * the results.
 */
package com.melleren.egoshe.bean.getBusinessCircleList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName：获取商圈列表
 * @Description:
 * 获取商圈列表
 */
public class GetBusinessCircleListHandler extends InnovationHttpResponseHandler {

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
        // The element is turned back into JSON text because get takes a string and a target class.
        GetBusinessCircleListResponse result = get(response.toString(), GetBusinessCircleListResponse.class);

        onRequestSuccess(result);
        // Logging happens after the hook, so an exception thrown from onRequestSuccess skips it.
        Log.e("获取商圈列表"," 返回内容: "+response);

    }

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
     * Empty hook for the parsed result; override it to use the list.
     */
    public void onRequestSuccess(GetBusinessCircleListResponse result) {
    }

}
