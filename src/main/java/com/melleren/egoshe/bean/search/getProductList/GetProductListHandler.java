/*
 * Receives the product search reply. Once the base handler yields a JSON body, it is parsed into a
 * GetProductListResponse and passed to onRequestSuccess, which does nothing here, so a caller gets
 * results only by overriding that method in a subclass. Every other override only calls super,
 * leaving start, failure, error and finish handling to InnovationHttpResponseHandler.
 */
package com.melleren.egoshe.bean.search.getProductList;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductListHandler extends InnovationHttpResponseHandler{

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
	public void onInnovationSuccess(JsonElement body, long totalElapsedTime) {
		super.onInnovationSuccess(body, totalElapsedTime);
		// Parsing uses the inherited get with the response class; a null body would throw
		// NullPointerException at toString before any parsing.
		GetProductListResponse response = get(body.toString(), GetProductListResponse.class);
		onRequestSuccess(response);
		// The log comes after the callback, so an exception thrown in onRequestSuccess skips it.
		Log.e("获取商品搜索", " 返回内容: " + body);
	}

	@Override
	public void onInnovationSuccess(String body) {
		super.onInnovationSuccess(body);
	}

	@Override
	public void onInnovationFailure(String error) {
		super.onInnovationFailure(error);
	}

	@Override
	public void onInnovationFailure(String error, JsonElement request) {
		super.onInnovationFailure(error, request);
	}

	@Override
	public void onInnovationError(String msg) {
		super.onInnovationError(msg);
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
	 * Empty hook; override it to use the parsed list.
	 */
	public  void onRequestSuccess(GetProductListResponse body){

	}
}
