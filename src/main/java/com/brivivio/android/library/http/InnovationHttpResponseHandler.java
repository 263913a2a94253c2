package com.brivivio.android.library.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;

/**
 * Receives the answer of a request on the main thread. The server answers with one JSON object,
 * the envelope: "Return_no" ("1" on success, else a failure code such as "-100"), "Return_data"
 * and "Return_total".
 * <p>
 * Order of the callbacks: onStart (then onInnovationStart); an envelope gives onSuccess, then
 * onInnovationSuccess(data, total) on "1" or onInnovationFailure(code) and
 * onInnovationFailure(code, data) on another code, then onInnovationFinish. An HTTP error status
 * or a body that is no envelope gives the matching onFailure, then onInnovationError(message).
 * No answer at all gives onFailure, then onInnovationExceptionFinish.
 */
public class InnovationHttpResponseHandler {

    private static final Gson GSON = new Gson();

    /**
     * Hands the answer that InnovationClient read to the matching callback.
     */
    void sendResponse(int statusCode, Header[] headers, String body) {
        Object json = null;
        try {
            json = new JSONTokener(body).nextValue();
        } catch (JSONException ignored) {
            // not JSON: handled as text below
        }
        boolean ok = statusCode >= 200 && statusCode < 300;
        if (ok && json instanceof JSONObject && ((JSONObject) json).has("Return_no")) {
            onSuccess(statusCode, headers, (JSONObject) json);
            return;
        }
        Throwable error = new IOException(ok ? "服务器返回数据格式错误" : "服务器错误 " + statusCode);
        if (json instanceof JSONObject) {
            onFailure(statusCode, headers, error, (JSONObject) json);
        } else if (json instanceof JSONArray) {
            onFailure(statusCode, headers, error, (JSONArray) json);
        } else {
            onFailure(statusCode, headers, body, error);
        }
    }

    /**
     * No answer came: connection refused, time-out or another I/O error.
     */
    void sendNoAnswer(Throwable error) {
        onFailure(0, null, (String) null, error);
    }

    public void onStart() {
        onInnovationStart();
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String code = response.optString("Return_no");
        JsonElement data = JsonParser.parseString(response.toString()).getAsJsonObject().get("Return_data");
        if (data == null) {
            data = JsonNull.INSTANCE;
        }
        if ("1".equals(code)) {
            onInnovationSuccess(data, response.optLong("Return_total"));
        } else {
            onInnovationFailure(code);
            onInnovationFailure(code, data);
        }
        onInnovationFinish();
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        failed(statusCode, throwable);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        failed(statusCode, throwable);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        failed(statusCode, throwable);
    }

    private void failed(int statusCode, Throwable throwable) {
        if (statusCode == 0) {
            onInnovationExceptionFinish();
        } else {
            onInnovationError(throwable.getMessage());
        }
    }

    public void onInnovationStart() {
    }

    /**
     * Success: the envelope's data and its total.
     */
    public void onInnovationSuccess(JsonElement data, long time) {
    }

    public void onInnovationSuccess(String s) {
    }

    /**
     * Failure: the server's result code as text.
     */
    public void onInnovationFailure(String code) {
    }

    public void onInnovationFailure(String code, JsonElement data) {
    }

    /**
     * An HTTP error or an answer that is no envelope, as text to show.
     */
    public void onInnovationError(String msg) {
    }

    public void onInnovationFinish() {
    }

    /**
     * No answer came from the server.
     */
    public void onInnovationExceptionFinish() {
    }

    public <T> T get(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
