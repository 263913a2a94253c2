/*
 * Receives the reply to the phone-number login posted by LoginClient. A success payload is turned
 * into a LoginResponse and handed to onRequestSuccess, which callers override to act on it. Every
 * other callback here only forwards to InnovationHttpResponseHandler, so start, failure, error and
 * finish handling stay exactly as the base class defines them.
 */
package com.melleren.egoshe.bean.loginMange.login;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求回调类
 */

public class LoginHandler extends InnovationHttpResponseHandler {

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
	 * The base handling runs first. Then get parses the result's JSON text into a LoginResponse;
	 * the timestamp is not passed on.
	 */
	@Override
	public void onInnovationSuccess(JsonElement result, long timestamp) {
		super.onInnovationSuccess(result, timestamp);
		LoginResponse response = get(result.toString(),LoginResponse.class);
		// The hook runs before the log line, so an exception thrown by an override keeps the reply
		// from being logged.
		onRequestSuccess(response);
		Log.e("登录"," 返回内容: "+result);
	}

	/**
	 * Empty by default; a subclass overrides it to use the parsed login reply, which is the only
	 * value it receives.
	 */
	public void onRequestSuccess(LoginResponse response) {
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
