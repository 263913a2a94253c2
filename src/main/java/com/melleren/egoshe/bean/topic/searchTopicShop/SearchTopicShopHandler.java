/*
 * Handles the response to the store search. Every override only defers to
 * InnovationHttpResponseHandler except the success callback that carries data and a count, which
 * converts the data, passes it to the onRequestSuccess hook and then logs it. Subclasses override
 * that hook to receive the parsed SearchTopicShopResponse together with the count.
 */
package com.melleren.egoshe.bean.topic.searchTopicShop;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchTopicShopHandler extends InnovationHttpResponseHandler {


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
     * The JsonElement is turned back into JSON text and handed, with
     * SearchTopicShopResponse.class, to the inherited get; allCount passes through unchanged. The
     * payload's bizCircleAndStoresList key is what fills the response's beans array.
     */
    @Override
    public void onInnovationSuccess(JsonElement data, long allCount) {
        super.onInnovationSuccess(data, allCount);

        onRequestSuccess(get(data.toString(), SearchTopicShopResponse.class), allCount);

        Log.e("话题搜索店铺", " 返回内容: " + data);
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
     * Empty by default; override it to use the parsed stores and the total count.
     */
    public void onRequestSuccess(SearchTopicShopResponse response, long allCount) {

    }
}
