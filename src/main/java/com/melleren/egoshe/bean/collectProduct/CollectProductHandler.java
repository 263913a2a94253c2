/*
 * Receives the result of the favorite-product request. Every override only calls its super method,
 * except onInnovationSuccess with a JsonElement, which after super calls onRequestSuccess and then
 * logs the returned element. onRequestSuccess is empty here, so a subclass overrides it to act on
 * success; failures and errors get only the base class handling.
 */
package com.melleren.egoshe.bean.collectProduct;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求结果处理类
 *
 */
public class CollectProductHandler extends InnovationHttpResponseHandler {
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
    public void onInnovationSuccess(JsonElement jsonElement, long curServerTime) {
        super.onInnovationSuccess(jsonElement, curServerTime);
        // Runs before the log line, so a subclass's success work is not held up by logging.
        onRequestSuccess();
        Log.e("收藏商品"," 返回内容: " +jsonElement);

    }

    @Override
    public void onInnovationSuccess(String s) {
        super.onInnovationSuccess(s);
    }

    @Override
    public void onInnovationFailure(String s) {
        super.onInnovationFailure(s);
    }


    /**
     * No hook is called on failure; a subclass must override this or another failure method to
     * react.
     */
    @Override
    public void onInnovationFailure(String msg, JsonElement element) {
        super.onInnovationFailure(msg, element);

    }

    @Override
    public void onInnovationError(String s) {
        super.onInnovationError(s);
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
     * Called only from the JsonElement form of onInnovationSuccess, not from
     * onInnovationSuccess(String) or onSuccess.
     */
    public void onRequestSuccess() {

    }
}
