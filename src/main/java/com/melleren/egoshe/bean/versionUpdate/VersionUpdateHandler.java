/*
 * Receives the callbacks for the version check sent by VersionUpdateClient. All overrides delegate
 * straight to InnovationHttpResponseHandler except the success callback with a JsonElement. That
 * callback parses the element into a VersionUpdateResponse with the inherited get helper, hands it
 * to onRequestSuccess and logs the raw reply. Callers override onRequestSuccess to read the
 * version, the description and the update flag.
 */
package com.melleren.egoshe.bean.versionUpdate;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主版本 版本升级
 */

public class VersionUpdateHandler extends InnovationHttpResponseHandler {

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
        // The element is serialized to a string and read back as a VersionUpdateResponse before
        // the hook sees it. A null element throws on toString, and a failure in parsing or in the
        // hook skips the log.
        onRequestSuccess(get(element.toString(), VersionUpdateResponse.class));

        // Runs after onRequestSuccess, so the reply is logged only when the hook returns normally.
        Log.e("版本升级", " 返回内容: " + element);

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
     * 成功时回调
     * */
    public void onRequestSuccess(VersionUpdateResponse response){}
}
