/*
 * Receives the reply to GetCollectShopListClient's post; the base InnovationHttpResponseHandler
 * drives the callbacks. On a business success this class parses the payload into a
 * GetCollectShopListResponse and passes it to onRequestSuccess, an empty hook for callers to
 * override. Every other callback only delegates to super, so failure, error and finish behaviour
 * is whatever the base class does.
 */
package com.melleren.egoshe.bean.getCollectShopList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetCollectShopListHandler extends InnovationHttpResponseHandler {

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
    public void onInnovationSuccess(JsonElement jsonElement, long timeStamp) {
        super.onInnovationSuccess(jsonElement, timeStamp);
        // The element is turned back into a JSON string and parsed into the response type by the
        // inherited get. This happens after super.onInnovationSuccess has run.
        GetCollectShopListResponse model = get(jsonElement.toString(), GetCollectShopListResponse.class);
        onRequestSuccess(model);
        // Logged only after onRequestSuccess returns, so an exception thrown by an override skips
        // this line.
        Log.e("获取收藏门店", " 返回内容: " + jsonElement);
    }

    @Override
    public void onInnovationSuccess(String timeStamp) {
        super.onInnovationSuccess(timeStamp);
    }

    @Override
    public void onInnovationFailure(String timeStamp) {
        super.onInnovationFailure(timeStamp);
    }

    @Override
    public void onInnovationFailure(String code, JsonElement errorContent) {
        super.onInnovationFailure(code, errorContent);
    }

    @Override
    public void onInnovationError(String timeStamp) {
        super.onInnovationError(timeStamp);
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
     * Empty hook that subclasses override to receive the parsed model. Its beans array is null if
     * the reply has no "storesList" key.
     */
    public void onRequestSuccess(GetCollectShopListResponse response) {
    }

}
