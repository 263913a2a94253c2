/*
 * Turns a successful store-list reply into a GetRightShopListResponse and passes it, with the
 * response timestamp, to onRequestSuccess. Every other callback only forwards to the superclass. A
 * subclass receives the parsed store list by overriding that hook.
 */
package com.melleren.egoshe.bean.topic.getRightShopList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetRightShopListHandler extends InnovationHttpResponseHandler {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(statusCode, headers, jsonObject);
    }

    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    @Override
    public void onInnovationSuccess(JsonElement element, long responseTimestamp) {
        super.onInnovationSuccess(element, responseTimestamp);
        // The element is written back to JSON text and handed, with the target class, to the
        // inherited get method. It builds the typed response, whose beans array holds the entries
        // found under storesList.
        GetRightShopListResponse response = get(element.toString(), GetRightShopListResponse.class);
        // The hook is called after the superclass handling and before the log, so an exception
        // thrown by an override skips the log line.
        onRequestSuccess(response, responseTimestamp);
        Log.e("话题右侧商圈", " 返回内容: " + element);
    }

    @Override
    public void onInnovationSuccess(String message) {
        super.onInnovationSuccess(message);
    }

    @Override
    public void onInnovationFailure(String responseString) {
        super.onInnovationFailure(responseString);
    }

    @Override
    public void onInnovationFailure(String code, JsonElement element) {
        super.onInnovationFailure(code, element);
    }

    @Override
    public void onInnovationError(String errorMessage) {
        super.onInnovationError(errorMessage);
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String responseString, Throwable throwable) {
        super.onFailure(arg0, arg1, responseString, throwable);
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, Throwable throwable, JSONObject object) {
        super.onFailure(arg0, arg1, throwable, object);
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, Throwable throwable, JSONArray array) {
        super.onFailure(arg0, arg1, throwable, array);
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
     * Does nothing here; a subclass overrides it to use the store array and the timestamp.
     */
    public void onRequestSuccess(GetRightShopListResponse response, long responseTimestamp) {
    }

}
