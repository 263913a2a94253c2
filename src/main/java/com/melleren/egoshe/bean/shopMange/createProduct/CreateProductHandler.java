/*
 * Receives the reply to product creation by subclassing InnovationHttpResponseHandler. Nearly
 * every override simply calls the matching base method. The success callback with a parsed
 * JsonElement also runs the onRequestSuccess hook and logs the returned body. A caller overrides
 * onRequestSuccess to continue after the product is created; failure, error and finish callbacks
 * are left to the base class.
 */
package com.melleren.egoshe.bean.shopMange.createProduct;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CreateProductHandler extends InnovationHttpResponseHandler {
    public void onStart() {
        super.onStart();
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }

    public void onInnovationStart() {
        super.onInnovationStart();
    }

    /**
     * The base handling runs, then the hook, then the log. If onRequestSuccess throws in an
     * override, the response is not logged.
     */
    public void onInnovationSuccess(JsonElement response, long rtime) {
        super.onInnovationSuccess(response, rtime);

        onRequestSuccess();

        Log.e("创建商品信息", " 返回内容: " + response);
    }

    public void onInnovationSuccess(String response) {
        super.onInnovationSuccess(response);
    }

    /**
     * The failure message is passed to the base class untouched; this subclass adds no reporting
     * of its own.
     */
    public void onInnovationFailure(String data) {//错误信息
        super.onInnovationFailure(data);
    }

    public void onInnovationFailure(String data, JsonElement response) {
        super.onInnovationFailure(data, response);
    }

    public void onInnovationError(String data) {
        super.onInnovationError(data);
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    public void onInnovationFinish() {
        super.onInnovationFinish();
    }

    public void onInnovationExceptionFinish() {
        super.onInnovationExceptionFinish();
    }

    /**
     * The hook is empty and takes no arguments, so an override is told only that the request
     * succeeded. Any ID or data in the response is not handed to it.
     */
    public void onRequestSuccess() {

    }

}
