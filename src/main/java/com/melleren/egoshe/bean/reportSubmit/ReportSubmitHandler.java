/*
 * Receives the reply to a complaint submission. Each override other than
 * onInnovationSuccess(JsonElement, long) just defers to InnovationHttpResponseHandler. That one
 * calls super, fires the data-less onRequestSuccess hook and logs the raw element. As a result, a
 * caller learns only that the request succeeded, not any content it returned.
 */
package com.melleren.egoshe.bean.reportSubmit;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportSubmitHandler extends InnovationHttpResponseHandler {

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
		// The hook runs only on this JSON-element success path; the String-message success
		// callback and all failure and error callbacks never reach it.
		super.onInnovationSuccess(jsonElement, code);
		onRequestSuccess();
		Log.e("提交举报", " 返回内容: " + jsonElement);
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
	 * Empty by default; override it to react to a successful complaint, since the base handler's
	 * own success handling has already run by the time it is called.
	 */
	public void onRequestSuccess() {
	}

}
