package com.brivivio.android.library.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of every request: the head info plus the fields of its body, as request parameters.
 */
public abstract class InnovationRequestImpl {

    private static final Gson GSON = new Gson();

    private HeadInfo headInfo;

    public void setHeadInfo(HeadInfo headInfo) {
        this.headInfo = headInfo;
    }

    /**
     * The body whose fields are sent; null sends the head info alone.
     */
    protected abstract InnovationRequestBody getInnovationRequestBody();

    /**
     * The head info, then every top-level field of the body's JSON under its serialized name
     * (objects and arrays as JSON text; null fields are left out).
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new LinkedHashMap<>();
        if (headInfo != null) {
            params.putAll(headInfo.toParams());
        }
        InnovationRequestBody body = getInnovationRequestBody();
        if (body != null) {
            JsonObject json = GSON.toJsonTree(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                JsonElement value = field.getValue();
                params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return params;
    }

    /**
     * The url with the head info appended as its query.
     */
    public String getPathWithHeadInfo(String url) {
        if (headInfo == null) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + encode(headInfo.toParams());
    }

    /**
     * Parameters as a form or query string, UTF-8 encoded.
     */
    static String encode(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return getRequestParams().toString();
    }
}
