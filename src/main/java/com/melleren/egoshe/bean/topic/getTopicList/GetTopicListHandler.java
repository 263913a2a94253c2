/*
 * Receives the callbacks for the topic-list post, and every override except
 * onInnovationSuccess(JsonElement, long) only forwards to the superclass. On a success carrying a
 * JSON payload, the payload is serialized back to a string and mapped by the inherited get helper
 * onto GetTopicListResponse. The result then goes to onRequestSuccess, the method a caller
 * overrides to use the parsed list.
 */
package com.melleren.egoshe.bean.topic.getTopicList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetTopicListHandler extends InnovationHttpResponseHandler {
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
    public void onInnovationSuccess(JsonElement data, long requestCode) {
        // The superclass runs first, ahead of parsing and the onRequestSuccess call.
        super.onInnovationSuccess(data, requestCode);

        // A null data would throw on toString here, so onRequestSuccess would not be called.
        GetTopicListResponse response = get(data.toString(), GetTopicListResponse.class);
        onRequestSuccess(response, requestCode);

        // The log runs after onRequestSuccess, so if the hook throws, this line is never reached.
        Log.e("话题列表"," 返回内容: " + data);
    }

    @Override
    public void onInnovationSuccess(String data) {
        super.onInnovationSuccess(data);
    }

    @Override
    public void onInnovationFailure(String data) {
        super.onInnovationFailure(data);
    }

    @Override
    public void onInnovationFailure(String code, JsonElement data) {
        super.onInnovationFailure(code, data);
    }

    @Override
    public void onInnovationError(String message) {
        super.onInnovationError(message);
    }

    @Override
    public void onFailure(
            int statusCode,
            Header[] headers,
            String data,
            Throwable error
    ) {
        super.onFailure(statusCode, headers, data, error);
    }

    @Override
    public void onFailure(
            int statusCode,
            Header[] headers,
            Throwable error,
            JSONObject response
    ) {
        super.onFailure(statusCode, headers, error, response);
    }

    @Override
    public void onFailure(
            int statusCode,
            Header[] headers,
            Throwable error,
            JSONArray response
    ) {
        super.onFailure(statusCode, headers, error, response);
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
     * Does nothing unless overridden. It receives the parsed list together with the requestCode
     * passed to onInnovationSuccess.
     */
    public void onRequestSuccess(GetTopicListResponse data, long requestCode){

    }
}
