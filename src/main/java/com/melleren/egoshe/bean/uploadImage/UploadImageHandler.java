/*
 * Receives the callbacks for the image upload posted by UploadImageClient. Every override except
 * one only delegates to InnovationHttpResponseHandler, so start, failure, error and finish behave
 * exactly as in the base class. The exception is onInnovationSuccess with an element and message
 * ID, which calls the onRequestSuccess hook and then logs the raw reply. Callers subclass this and
 * override onRequestSuccess to react when an upload completes.
 */
package com.melleren.egoshe.bean.uploadImage;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主版本 上传网络图片
 */

public class UploadImageHandler extends InnovationHttpResponseHandler {

    /**
     * 请求开始
     **/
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
    public void onInnovationSuccess(JsonElement element, long msgInvID) {
        super.onInnovationSuccess(element, msgInvID);
        // Runs after the base handling and before the log, so an exception thrown by an override
        // skips the log line. The hook takes no arguments, unlike the response-typed hooks of the
        // avatar and version handlers.
        onRequestSuccess();
        Log.e("上传图片", " 返回内容: " + element);

    }

    @Override
    public void onInnovationSuccess(String content) {
        super.onInnovationSuccess(content);
    }

    @Override
    public void onInnovationFailure(String errorCode) {
        super.onInnovationFailure(errorCode);
    }

    @Override
    public void onInnovationFailure(String errorCode, JsonElement element) {
        super.onInnovationFailure(errorCode, element);
    }

    @Override
    public void onInnovationError(String errorCode) {
        super.onInnovationError(errorCode);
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
     * Empty by default, so without an override a successful upload is only logged.
     */
    public void onRequestSuccess() {
    }
}
