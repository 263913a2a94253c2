/*
 * Handles the reply to the store-manager login. Each library callback simply defers to
 * InnovationHttpResponseHandler, except the data-bearing success callback. That callback parses
 * the payload into a LoginShopResponse, hands it to onRequestSuccess and then logs the raw
 * payload. Subclasses override onRequestSuccess to use the logged-in manager's details; failure
 * and error callbacks reach only the base class unless a subclass overrides them too.
 */
package com.melleren.egoshe.bean.shopMange.loginShop;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoginShopHandler extends InnovationHttpResponseHandler {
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
     * data is converted to JSON text and parsed with the inherited get helper, so a null data
     * would throw before onRequestSuccess. rowCount is ignored. The log runs after the hook, so it
     * is skipped if an override throws.
     */
    @Override
    public void onInnovationSuccess(JsonElement data, long rowCount) {
        super.onInnovationSuccess(data, rowCount);
        LoginShopResponse response = get(data.toString(), LoginShopResponse.class);
        onRequestSuccess(response);
        // The logged payload is the full login reply, including the manager id and store fields.
        Log.e("登录门店", " 返回内容: " + data);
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
     * Empty by default, so a handler that does not override it drops the parsed login result.
     */
    public void onRequestSuccess(LoginShopResponse response){

    }
}
