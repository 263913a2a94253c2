/*
 * Receives the server's reply to the create-discount call. Each override forwards to
 * InnovationHttpResponseHandler, so failure, error and finish handling is whatever that base class
 * does. Only the JsonElement success callback adds anything: it calls onRequestSuccess, which is
 * empty here, so a subclass has to override that hook to react to success.
 */
package com.melleren.egoshe.bean.shopMange.createRebate;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新建折扣信息
 */

public class CreateRebateHandler extends InnovationHttpResponseHandler {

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

    /**
     * Order matters: the base class handles the reply first, then the hook runs, then the reply is
     * logged; if an override of onRequestSuccess throws, the log line is never reached.
     */
    @Override
    public void onInnovationSuccess(JsonElement response, long servertime) {
        super.onInnovationSuccess(response, servertime);
        onRequestSuccess();
        Log.e("新建折扣信息"," 返回内容: "+response);
    }
    /**
     * The plain-string success path does not call onRequestSuccess, so only a reply delivered as a
     * JsonElement reaches the hook.
     */
    @Override
    public void onInnovationSuccess(String response) {
        super.onInnovationSuccess(response);
    }

    @Override
    public void onInnovationFailure(String bizcode) {
        super.onInnovationFailure(bizcode);
    }

    @Override
    public void onInnovationFailure(String bizcode, JsonElement response) {
        super.onInnovationFailure(bizcode, response);
    }

    @Override
    public void onInnovationError(String bizcode) {
        super.onInnovationError(bizcode);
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
     * Empty extension point that takes no arguments, so an override learns that the discount was
     * created but not what the server returned.
     */
    public  void onRequestSuccess(){

    }
}
