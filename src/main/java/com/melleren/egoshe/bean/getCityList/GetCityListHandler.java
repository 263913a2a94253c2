/*
 * Handles replies to the getTopDiscount request. All overrides forward to the parent. The
 * JsonElement success callback also parses the payload into a GetCityListResponse via the
 * inherited get and hands it to onRequestSuccess. Unlike the other two handlers here, it neither
 * logs the reply nor overrides the string success callback.
 */
package com.melleren.egoshe.bean.getCityList;

import com.google.gson.JsonElement;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName：获取热门城市
 * @Description:
 * 获取热门城市
 */
public class GetCityListHandler extends InnovationHttpResponseHandler {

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
    public void onInnovationSuccess(JsonElement response, long time) {
        super.onInnovationSuccess(response, time);
        // The payload is re-serialised to text because get parses a string into the target class;
        // a reply without a Datas key gives a response whose beans array is null.
        GetCityListResponse result = get(response.toString(), GetCityListResponse.class);
        onRequestSuccess(result);
    }

    @Override
    public void onInnovationFailure(String errorDesc) {
        super.onInnovationFailure(errorDesc);
    }

    @Override
    public void onInnovationFailure(String errorCode, JsonElement errorDesc) {
        super.onInnovationFailure(errorCode, errorDesc);
    }

    @Override
    public void onInnovationError(String errorDesc) {
        super.onInnovationError(errorDesc);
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
     * Does nothing by default; override it to receive the parsed city list.
     */
    public void onRequestSuccess(GetCityListResponse result) {
    }

}
