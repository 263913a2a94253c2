/*
 * Receives the response to the topic-creation post. Every override only passes the callback on to
 * InnovationHttpResponseHandler, except the success callback that carries data and a count, which
 * also calls the onRequestSuccess hook and then logs the returned data. Callers subclass this
 * handler and override onRequestSuccess to react to a created topic, since the hook does nothing
 * here and receives no data.
 */
package com.melleren.egoshe.bean.topic.releaseTopic;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReleaseTopicHandler extends InnovationHttpResponseHandler {


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(i, headers, jsonObject);
    }

    @Override
    public void onInnovationStart() {
        super.onInnovationStart();
    }

    /**
     * Only this success overload reaches onRequestSuccess; the plain-string overload below calls
     * nothing else, so a success delivered as a string triggers no hook.
     */
    @Override
    public void onInnovationSuccess(JsonElement data, long allCount) {
        super.onInnovationSuccess(data, allCount);

        onRequestSuccess();

        Log.e("新建话题", " 返回内容: " + data);
    }

    @Override
    public void onInnovationSuccess(String data) {
        super.onInnovationSuccess(data);
    }

    @Override
    public void onInnovationFailure(String error) {
        super.onInnovationFailure(error);
    }

    @Override
    public void onInnovationFailure(String error, JsonElement data) {
        super.onInnovationFailure(error, data);
    }

    @Override
    public void onInnovationError(String error) {
        super.onInnovationError(error);
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        super.onFailure(i, headers, s, throwable);
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        super.onFailure(i, headers, throwable, jsonObject);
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
     * Empty by default; override it to act after a successful creation. It runs before the
     * response is logged.
     */
    public void onRequestSuccess() {

    }
}
