/*
 * Receives the reply to a product-name suggestion query and turns it into a
 * GetProductHintResponse. All overrides except onInnovationSuccess(JsonElement, long) simply call
 * super. That one calls super, converts the element's string form with the inherited get, hands
 * the result to onRequestSuccess and then logs the raw element.
 */
package com.melleren.egoshe.bean.search.getProductHint;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductHintHandler extends InnovationHttpResponseHandler {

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
		// jsonElement must be non-null here. Its productList field becomes the beans array through
		// the Gson mapping in GetProductHintResponse, so a reply without that field yields a
		// response whose getBeans() returns null rather than an empty array.
		GetProductHintResponse response = get(jsonElement.toString(), GetProductHintResponse.class);
		onRequestSuccess(response);
		Log.e("获取商品联想", " 返回内容: " + jsonElement);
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
	 * Does nothing unless overridden; an override has to cope with a null or zero-length beans
	 * array before using the suggestions.
	 */
	public void onRequestSuccess(GetProductHintResponse response) {
	}

}
