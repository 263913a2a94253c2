/*
 * Callback for the product-info request. Every override except onInnovationSuccess(JsonElement,
 * long) just calls the superclass. That one turns the result element back into JSON text, parses
 * it into GetProductInfoResponse with the inherited get, hands it to onRequestSuccess and then
 * logs the raw result. Callers subclass this and override onRequestSuccess, which does nothing by
 * default; the failure, error and finish callbacks add nothing to the superclass behaviour.
 */
package com.melleren.egoshe.bean.shopMange.getProductInfo;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品编辑信息
 */
public  class GetProductInfoHandler extends InnovationHttpResponseHandler {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
    }

    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    @Override
    public void onInnovationSuccess(JsonElement result, long count) {
        super.onInnovationSuccess(result, count);
        // The superclass runs first; if get or an onRequestSuccess override throws, the log line
        // below is skipped.
        onRequestSuccess(get(result.toString(), GetProductInfoResponse.class));
        Log.e("商品编辑信息", " 返回内容: " + result);
    }

    @Override
    public void onInnovationSuccess(String resultString) {
        super.onInnovationSuccess(resultString);
    }


    @Override
    public void onInnovationFailure(String message) {
        super.onInnovationFailure(message);
    }

    @Override
    public void onInnovationFailure(String message, JsonElement result) {
        super.onInnovationFailure(message, result);
    }

    @Override
    public void onInnovationError(String message) {
        super.onInnovationError(message);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject responseBody) {
        super.onFailure(statusCode, headers, throwable, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONArray responseBody) {
        super.onFailure(statusCode, headers, throwable, responseBody);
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
     * Empty hook for subclasses; the response's bean is null when the result has no productInfo
     * key.
     */
    public void onRequestSuccess(GetProductInfoResponse response){}
}
