/*
 * Receives the callbacks for the delete call. Every override except the success-with-element one
 * only forwards to the superclass. That one runs the superclass logic, then fires
 * onRequestSuccess, then logs the raw element. The response body is not parsed, so a subclass
 * reacts to a finished delete by overriding the data-free onRequestSuccess hook.
 */
package com.melleren.egoshe.bean.topic.deleteTopic;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteTopicHandler extends InnovationHttpResponseHandler {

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
        // The superclass runs first, so its own handling is done before the hook. Because the hook
        // runs before the log, an exception thrown from an override skips the log line.
        super.onInnovationSuccess(element, responseTimestamp);
        onRequestSuccess();
        Log.e("删除话题", " 返回内容: " + element);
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
     * Does nothing here; a subclass overrides it to react once a delete succeeds.
     */
    public void onRequestSuccess() {
    }

}
