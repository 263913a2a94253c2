/*
 * Handles the product details response. Every override delegates to InnovationHttpResponseHandler
 * except the JSON success callback. That callback lets the superclass run first, then gives the
 * inherited get method the response's JSON text together with GetProductDetailsResponse.class, and
 * passes the result to the onRequestSuccess hook. Only after that does it log the raw response.
 * Screens subclass this handler and override the hook to use the typed product data. The remaining
 * callbacks keep the superclass's behavior unchanged.
 */
package com.melleren.egoshe.bean.getProductDetails;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductDetailsHandler extends InnovationHttpResponseHandler {

    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    @Override
    public void onInnovationSuccess(JsonElement response, long totalCount) {
        super.onInnovationSuccess(response, totalCount);
        // The JsonElement is turned back into text so that get can bind it to the response class.
        // The hook runs before the log, so an exception in the hook skips the logging.
        onRequestSuccess(get(response.toString(), GetProductDetailsResponse.class));
        Log.e("获取商品详情", " 返回内容: " + response);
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
     * Empty by default. Subclasses receive the result of get here, whose getBean holds the
     * productInfo object.
     */
    public void onRequestSuccess(GetProductDetailsResponse responseData) {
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
