/*
 * Receives the message list reply from the HTTP layer and turns it into a GetMessageListResponse.
 * Every callback except the code-carrying onInnovationSuccess only delegates to
 * InnovationHttpResponseHandler, so those stages keep the base class behaviour. Callers subclass
 * this handler and override onRequestSuccess, empty by default, to get the parsed messages.
 */
package com.melleren.egoshe.bean.getMessageList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetMessageListHandler extends InnovationHttpResponseHandler {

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
     * Parses the returned JSON into a {@link GetMessageListResponse} and passes it to
     * {@link #onRequestSuccess(GetMessageListResponse)}.
     */
    @Override
    public void onInnovationSuccess(JsonElement obj, long code) {
        // The base handling runs first, so anything it does happens before the subclass sees the
        // parsed list.
        super.onInnovationSuccess(obj, code);
        // The JSON tree is serialized back to text and handed to the inherited get with the target
        // class, whose messageList key decides what is filled.
        onRequestSuccess(get(obj.toString(), GetMessageListResponse.class));
        // Logged at error level on every success whatever the debug flag, and only after
        // onRequestSuccess returns normally.
        Log.e("获取消息列表", " 返回内容: " + obj);
    }

    @Override
    public void onInnovationSuccess(String response) {
        super.onInnovationSuccess(response);
    }

    @Override
    public void onInnovationFailure(String msg) {
        super.onInnovationFailure(msg);
    }

    @Override
    public void onInnovationFailure(String msg, JsonElement obj) {
        super.onInnovationFailure(msg, obj);
    }

    @Override
    public void onInnovationError(String msg) {
        super.onInnovationError(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        super.onFailure(statusCode, headers, throwable, response);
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

    /**
     * Override to receive the parsed response.
     */
    public void onRequestSuccess(GetMessageListResponse response) {

    }
}
