/*
 * Handles the follow-list HTTP response. All overrides pass straight to
 * InnovationHttpResponseHandler except the success callback that carries a JSON element. That
 * callback parses the element into a GetFollowListResponse and forwards it to onRequestSuccess, an
 * empty hook meant to be overridden by whoever passes this handler to GetFollowListClient.request.
 */
package com.melleren.egoshe.bean.fansAndFollow.getFollowList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取关注列表 - HTTP请求 - handler
 */
public class GetFollowListHandler extends InnovationHttpResponseHandler {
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
    public void onInnovationSuccess(JsonElement obj, long total) {
        super.onInnovationSuccess(obj, total);
        // toString turns the element back into JSON text for the inherited get, which is given
        // GetFollowListResponse as the target. The cast relies on get returning an instance of
        // that class.
        GetFollowListResponse response = (GetFollowListResponse) get(obj.toString(), GetFollowListResponse.class);
        // The hook is called before the raw content is logged, so if an override throws, the log
        // line never runs.
        onRequestSuccess(response);
        Log.e("获取关注列表", " 返回内容: "+obj);
    }

    @Override
    public void onInnovationSuccess(String content) {
        super.onInnovationSuccess(content);
    }

    @Override
    public void onInnovationFailure(String content) {
        super.onInnovationFailure(content);
    }

    @Override
    public void onInnovationFailure(String content, JsonElement obj) {
        super.onInnovationFailure(content, obj);
    }

    @Override
    public void onInnovationError(String content) {
        super.onInnovationError(content);
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        super.onFailure(i, headers, s, throwable);
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(i, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(i, headers, throwable, errorResponse);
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
     * This does nothing unless overridden. It receives the parsed follow list after the superclass
     * success callback has run.
     */
    public void onRequestSuccess(GetFollowListResponse response){}
}
