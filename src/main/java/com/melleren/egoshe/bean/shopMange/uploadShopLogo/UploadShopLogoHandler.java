/*
 * Handles the upload response. When the library reports success with a JSON element, the element
 * is converted to the response type and passed to onRequestSuccess, which callers override to act
 * on it. Every other callback only defers to the base handler, so failure, error and finish
 * handling stay as the library defines them.
 */
package com.melleren.egoshe.bean.shopMange.uploadShopLogo;

import android.util.Log;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class UploadShopLogoHandler extends InnovationHttpResponseHandler {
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
    public void onInnovationSuccess(JsonElement response, long sid) {
        super.onInnovationSuccess(response, sid);
        // The element is serialised back to a string and parsed by the inherited get helper into
        // the response class; onRequestSuccess runs before the raw response is logged.
        UploadShopLogoResponse uploadShopLogoResponse = get(response.toString(), UploadShopLogoResponse.class);
        onRequestSuccess(uploadShopLogoResponse);
        Log.e("上传店铺主图"," 返回内容: " + response);
    }

    @Override
    public void onInnovationSuccess(String response) {
        super.onInnovationSuccess(response);
    }

    @Override
    public void onInnovationFailure(String response) {
        super.onInnovationFailure(response);
    }

    @Override
    public void onInnovationFailure(String response, JsonElement code) {
        super.onInnovationFailure(response, code);
    }

    @Override
    public void onInnovationError(String error) {
        super.onInnovationError(error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errString, Throwable e) {
        super.onFailure(statusCode, headers, errString, e);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
        super.onFailure(statusCode, headers, e, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray response) {
        super.onFailure(statusCode, headers, e, response);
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
     * Empty hook called only from the JSON-element success path; a subclass overrides it to use
     * the parsed response.
     */
    public void onRequestSuccess(UploadShopLogoResponse uploadShopLogoResponse) {

    }
}
