/*
 * Response callback for the recommended-products request. Apart from the JSON success callback,
 * every override only calls the base handler. On success, the body is parsed by the base class's
 * get into a GetRecommendedProductResponse and handed to onRequestSuccess. onRequestSuccess does
 * nothing here, so callers override it in a subclass to receive the products.
 */
package com.melleren.egoshe.bean.getRecommendedProduct;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetRecommendedProductHandler extends InnovationHttpResponseHandler {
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
    public void onInnovationSuccess(JsonElement body, long requestTime) {
        // Unlike the discount-list handler, requestTime is not passed on, so a subclass that needs
        // it must override this method itself. The raw body is logged only after onRequestSuccess
        // returns.
        super.onInnovationSuccess(body, requestTime);
        GetRecommendedProductResponse response = get(body.toString(), GetRecommendedProductResponse.class);
        onRequestSuccess(response);
        Log.e("获取推荐商品"," 返回内容: " + body);
    }

    @Override
    public void onInnovationSuccess(String body) {
        super.onInnovationSuccess(body);
    }

    @Override
    public void onInnovationFailure(String errorMsg) {
        super.onInnovationFailure(errorMsg);
    }

    @Override
    public void onInnovationFailure(String errorMsg, JsonElement body) {
        super.onInnovationFailure(errorMsg, body);
    }

    @Override
    public void onInnovationError(String errorMsg) {
        super.onInnovationError(errorMsg);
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
     * Receives whatever get produced from the body; getBeans() is null when the JSON has no
     * productList key.
     */
    public void onRequestSuccess(GetRecommendedProductResponse getRecommendedProductResponse){

    }
}
