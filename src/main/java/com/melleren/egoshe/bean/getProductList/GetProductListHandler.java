/*
 * Handles the product list response. The JSON success callback lets the superclass run, then gives
 * the inherited get method the response text and GetProductListResponse.class. It forwards that
 * result, along with the unchanged totalCount from the superclass callback, to the
 * onRequestSuccess hook, and then logs the raw response. Every other override only delegates to
 * InnovationHttpResponseHandler. Callers subclass this handler and override the hook to receive
 * one page of products together with the total count.
 */
package com.melleren.egoshe.bean.getProductList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductListHandler extends InnovationHttpResponseHandler {

    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    @Override
    public void onInnovationSuccess(JsonElement response, long totalCount) {
        super.onInnovationSuccess(response, totalCount);
        // totalCount is passed through unchanged next to the parsed page. The hook runs before the
        // log line.
        onRequestSuccess(get(response.toString(), GetProductListResponse.class), totalCount);
        Log.e("获取商品列表", " 返回内容: " + response);
    }

    @Override
    public void onInnovationSuccess(String response) {
        super.onInnovationSuccess(response);
    }

    @Override
    public void onInnovationFailure(String errMsg) {
        super.onInnovationFailure(errMsg);
    }

    @Override
    public void onInnovationFailure(String errMsg, JsonElement extra) {
        super.onInnovationFailure(errMsg, extra);
    }

    @Override
    public void onInnovationError(String errMsg) {
        super.onInnovationError(errMsg);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Empty by default; subclasses override it to show the list and to use totalCount for paging.
     */
    public void onRequestSuccess(GetProductListResponse responseData, long totalCount) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
        super.onFailure(statusCode, headers, responseBody, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseBody) {
        super.onFailure(statusCode, headers, throwable, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
        super.onFailure(statusCode, headers, throwable, response);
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
