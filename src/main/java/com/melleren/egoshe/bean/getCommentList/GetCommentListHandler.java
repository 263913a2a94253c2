/*
 * Receives the reply to GetCommentListClient's post; the base InnovationHttpResponseHandler drives
 * the callbacks. On a business success this class parses the payload into a GetCommentListResponse
 * and passes it, with the server timestamp, to onRequestSuccess. That hook is empty and meant to
 * be overridden. Every other callback only delegates to super.
 */
package com.melleren.egoshe.bean.getCommentList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetCommentListHandler extends InnovationHttpResponseHandler {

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
        // After super.onInnovationSuccess runs, the element's JSON text is parsed into the
        // response type by the inherited get.
        GetCommentListResponse model = get(jsonElement.toString(), GetCommentListResponse.class);
        // The timestamp from the base callback is passed along unchanged with the parsed model.
        onRequestSuccess(model, timeStamp);
        // Logged only after onRequestSuccess returns, so an exception thrown by an override skips
        // this line.
        Log.e("评论列表", " 返回内容: " + jsonElement);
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
     * Empty hook for subclasses. The response's beans array is null when the reply has no "info"
     * key.
     */
    public void onRequestSuccess(GetCommentListResponse response, long timeStamp) {
    }

}
