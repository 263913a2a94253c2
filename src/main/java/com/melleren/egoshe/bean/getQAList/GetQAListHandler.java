/*
 * Receives the reply to the question-list request. Every override but
 * onInnovationSuccess(JsonElement, long) only defers to the base handler. That one turns the data
 * element back into JSON text, parses it into a GetQAListResponse with the inherited get, and
 * hands the result to onRequestSuccess, which a subclass overrides to use the list.
 */
package com.melleren.egoshe.bean.getQAList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>描述：获取问答列表</p>
 */
public class GetQAListHandler extends InnovationHttpResponseHandler {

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
    public void onInnovationSuccess(JsonElement data, long time) {
        super.onInnovationSuccess(data, time);

        // The data is re-serialised with toString so the inherited get can parse it from a string;
        // the questionList key in that text fills the response's beans array.
        GetQAListResponse getQAListResponse = get(data.toString(), GetQAListResponse.class);
        // onRequestSuccess runs before the log line, so the reply is logged only after the
        // subclass code returns, and not at all if that code throws.
        onRequestSuccess(getQAListResponse);

        //打印日志
        Log.e("获取问答列表", " 返回内容: " + data);
    }

    @Override
    public void onInnovationSuccess(String message) {
        super.onInnovationSuccess(message);
    }

    @Override
    public void onInnovationFailure(String message) {
        super.onInnovationFailure(message);
    }

    @Override
    public void onInnovationFailure(String message, JsonElement data) {
        super.onInnovationFailure(message, data);
    }

    @Override
    public void onInnovationError(String message) {
        super.onInnovationError(message);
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
     * Empty here, so unless a subclass overrides it the parsed response is dropped once the
     * success callback ends.
     */
    public void onRequestSuccess(GetQAListResponse getQAListResponse) {

    }

}
