/*
 * Handles the reply to taking a product offline. All library callbacks fall through to
 * InnovationHttpResponseHandler except the data-bearing success callback. Unlike the other
 * handlers, that callback parses nothing: it signals success through the argument-less
 * onRequestSuccess and then logs the raw payload. Subclasses override onRequestSuccess to react to
 * a completed removal, and they must override the failure and error callbacks if they need to see
 * those outcomes.
 */
package com.melleren.egoshe.bean.shopMange.offLineProduct;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class OffLineProductHandler extends InnovationHttpResponseHandler {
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

    /**
     * Neither data nor rowCount is passed on; success carries no value. data is used only in the
     * log string, where concatenation prints a null payload as "null" rather than throwing. The
     * log runs after the hook.
     */
    @Override
    public void onInnovationSuccess(JsonElement data, long rowCount) {
        super.onInnovationSuccess(data, rowCount);
        onRequestSuccess();
        Log.e("下架店铺商品", " 返回内容: " + data);
    }

    @Override
    public void onInnovationSuccess(String content) {
        super.onInnovationSuccess(content);
    }

    @Override
    public void onInnovationFailure(String error) {
        super.onInnovationFailure(error);
    }

    @Override
    public void onInnovationFailure(String error, JsonElement data) {
        super.onInnovationFailure(error, data);
    }

    @Override
    public void onInnovationError(String error) {
        super.onInnovationError(error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        super.onFailure(statusCode, headers, response, throwable);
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
     * Empty hook; without an override a successful removal has no visible effect beyond the log.
     */
    public void onRequestSuccess(){

    }
}
