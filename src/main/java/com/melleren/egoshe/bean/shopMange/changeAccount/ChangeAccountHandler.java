/*
 * Receives the result of the change-account post. Every callback passes straight to the
 * InnovationHttpResponseHandler base, and only the parsed success callback adds work: it calls the
 * onRequestSuccess hook and then logs the response. Callers subclass this handler and override
 * onRequestSuccess to react to success. Failure, error and finish events reach no hook here, so
 * reacting to them means overriding those methods too.
 */
package com.melleren.egoshe.bean.shopMange.changeAccount;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe:修改登录账号
 */
public class ChangeAccountHandler extends InnovationHttpResponseHandler {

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
    public void onInnovationSuccess(JsonElement response, long timestamp) {
        // The base handling runs before the hook, and the response is logged at error level
        // afterwards, whatever the debug flag of the call was.
        super.onInnovationSuccess(response, timestamp);
        onRequestSuccess();
        Log.e("修改登录账号"," 返回内容: " + response);
    }

    @Override
    public void onInnovationSuccess(String response) {
        super.onInnovationSuccess(response);
    }

    /**
     * The failure callbacks only delegate, so a rejected account change never reaches
     * onRequestSuccess or any other hook of this class.
     */
    @Override
    public void onInnovationFailure(String errorResponse) {
        super.onInnovationFailure(errorResponse);

    }

    @Override
    public void onInnovationFailure(String errorCode, JsonElement errorMsg) {
        super.onInnovationFailure(errorCode, errorMsg);

    }

    @Override
    public void onInnovationError(String errorResponse) {
        super.onInnovationError(errorResponse);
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
     * 请求成功
     */
    public void onRequestSuccess(){};

}
