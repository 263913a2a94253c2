/*
 * Receives the server's reply to a praise-or-cancel post. Every override except
 * onInnovationSuccess(JsonElement, long) only forwards to InnovationHttpResponseHandler, so the
 * base behaviour is unchanged. That one override also calls the onRequestSuccess hook and then
 * logs the raw reply. The reply body is not parsed, so the hook carries no data.
 */
package com.melleren.egoshe.bean.praiseOrCancel;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class PraiseOrCancelHandler extends InnovationHttpResponseHandler {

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
	public void onInnovationSuccess(JsonElement jsonElement, long code) {
		super.onInnovationSuccess(jsonElement, code);
		onRequestSuccess();
		Log.e("点赞或取消", " 返回内容: " + jsonElement);
	}

	@Override
	public void onInnovationSuccess(String message) {
		super.onInnovationSuccess(message);
	}

	@Override
	public void onInnovationFailure(String msg) {
		super.onInnovationFailure(msg);
	}

	@Override
	public void onInnovationFailure(String msg, JsonElement jsonElement) {
		super.onInnovationFailure(msg, jsonElement);
	}

	@Override
	public void onInnovationError(String msg) {
		super.onInnovationError(msg);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse) {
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
	 * Does nothing here; overriding it is how a caller learns of success, and it is reached only
	 * from the JSON-element success callback.
	 */
	public void onRequestSuccess() {
	}

}
