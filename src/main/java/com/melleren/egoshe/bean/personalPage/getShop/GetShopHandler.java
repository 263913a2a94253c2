/*
 * Receives the outcome of the store-list request posted by GetShopClient. Every callback defers to
 * InnovationHttpResponseHandler. onInnovationSuccess with a JsonElement also turns the data into a
 * GetShopResponse and passes it to onRequestSuccess. That method is empty here, so a subclass
 * overrides it to use the page of stores.
 */
package com.melleren.egoshe.bean.personalPage.getShop;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 默认请求回调类
 */

public class GetShopHandler extends InnovationHttpResponseHandler
{

    /**
     * Each override from here down to onInnovationExceptionFinish only calls the base version.
     * Start, failure, error and finish therefore behave exactly as in
     * InnovationHttpResponseHandler.
     */
    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {

        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onInnovationStart()
    {
        super.onInnovationStart();
    }

    /**
     * The base version runs first, then the data is parsed and passed on, and it is logged last.
     */
    @Override
    public void onInnovationSuccess(JsonElement data, long requestFlag)
    {
        super.onInnovationSuccess(data, requestFlag);
        // The JsonElement is written back to a JSON string and given, with GetShopResponse as the
        // target class, to the inherited get.
        GetShopResponse response = get(data.toString(), GetShopResponse.class);
        this.onRequestSuccess(response, requestFlag);
        // Runs after onRequestSuccess returns, so an exception thrown in an override skips this
        // log line.
        Log.e("个人主页门店"," 返回内容: "+data);
    }

    @Override
    public void onInnovationSuccess(String response)
    {
        super.onInnovationSuccess(response);
    }

    @Override
    public void onInnovationFailure(String info)
    {
        super.onInnovationFailure(info);
    }

    @Override
    public void onInnovationFailure(String info, JsonElement data)
    {
        super.onInnovationFailure(info, data);
    }

    @Override
    public void onInnovationError(String info)
    {
        super.onInnovationError(info);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
    {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
    {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
    {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onInnovationFinish()
    {
        super.onInnovationFinish();
    }

    @Override
    public void onInnovationExceptionFinish()
    {
        super.onInnovationExceptionFinish();
    }

    /**
     * Empty here; a subclass overrides it to receive the parsed store page and the requestFlag.
     */
    public void onRequestSuccess(GetShopResponse response, long requestFlag)
    {

    }

}
