/*
 * Handles the reply to the comment-page request posted by GetCommentClient. A success payload is
 * parsed into a GetCommentResponse and passed, together with the reply's timestamp, to
 * onRequestSuccess, which a subclass overrides. The remaining callbacks only forward to
 * InnovationHttpResponseHandler, so start, failure, error and finish handling is the base class's
 * own.
 */
package com.melleren.egoshe.bean.personalPage.getComment;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetCommentHandler extends InnovationHttpResponseHandler {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }

    /****************************
     * ************** innovation 的回调 *************
     ****************************/
    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    /**
     * Base handling runs first. Then get parses the result's JSON text into a GetCommentResponse,
     * whose page info holds the comment array.
     */
    @Override
    public void onInnovationSuccess(JsonElement result, long timestamp) {
        super.onInnovationSuccess(result, timestamp);
        GetCommentResponse response = get(result.toString(), GetCommentResponse.class);
        // Unlike the login handlers, this handler passes the timestamp on to the hook. The hook
        // runs before the log line, so an exception from an override skips the logging.
        onRequestSuccess(response,timestamp);
        Log.e("个人主页评论", " 返回内容: " + result);
    }

    /**
     * Empty by default; a subclass overrides it to receive the parsed page and the timestamp from
     * the success callback.
     */
    public void onRequestSuccess(GetCommentResponse response, long timestamp) {
        //子类重写
    }

    @Override
    public void onInnovationSuccess(String errorMsg) {
        super.onInnovationSuccess(errorMsg);
    }

    @Override
    public void onInnovationFailure(String errorMsg) {
        super.onInnovationFailure(errorMsg);
    }

    @Override
    public void onInnovationFailure(String errorMsg, JsonElement result) {
        super.onInnovationFailure(errorMsg, result);
    }

    @Override
    public void onInnovationError(String errorMsg) {
        super.onInnovationError(errorMsg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorString, Throwable throwable) {
        super.onFailure(statusCode, headers, errorString, throwable);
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
}
