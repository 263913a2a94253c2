/*
 * Receives the callbacks for the rules request. Every override except the JsonElement success
 * variant only forwards to super. On that success path, the result element is turned back into
 * JSON text and parsed into IntegralRuleResponse by the inherited get. The parsed object goes to
 * onRequestSuccess, and then the raw element is logged.
 */
package com.melleren.egoshe.bean.integralRule;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralRuleHandler extends InnovationHttpResponseHandler {

	/**
	 * Empty here, so a parsed response has no effect unless a subclass overrides this method.
	 */
	public void onRequestSuccess(IntegralRuleResponse integralRuleResponse) {

	}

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
	public void onInnovationSuccess(JsonElement resultElement, long total) {
		super.onInnovationSuccess(resultElement, total);
		IntegralRuleResponse response = get(resultElement.toString(), IntegralRuleResponse.class);

		onRequestSuccess(response);
		// The tag is a fixed escaped string. The message is the prefix plus the raw result
		// element.
		String tag = "\u79ef\u5206\u89c4\u5219";
		String msg = " 返回内容: " + resultElement;
		Log.e(tag, msg);
	}

	/**
	 * The string-only success variant only forwards to super and does no parsing.
	 */
	@Override
	public void onInnovationSuccess(String responseString) {
		super.onInnovationSuccess(responseString);
	}

	@Override
	public void onInnovationFailure(String msg) {
		super.onInnovationFailure(msg);
	}

	@Override
	public void onInnovationFailure(String msg, JsonElement resultElement) {
		super.onInnovationFailure(msg, resultElement);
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
	public void onFailure(int statusCode, Header[] headers,
						  Throwable throwable, JSONArray errorResponse) {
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
