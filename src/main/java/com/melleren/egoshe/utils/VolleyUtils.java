/*
 * Sends a single uncached GET through one static Volley queue and turns the reply into a
 * JSONObject for the callback. The queue is built on the first call, with a disk cache under the
 * app cache dir, and started right away; later calls reuse it. Volley delivers the listeners on
 * the main thread, so callers may touch the UI inside result().
 */
package com.melleren.egoshe.utils;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.brivivio.android.library.http.InnovationClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

/**
 * Volley GET请求, 返回JSON对象(微信、QQ的网页接口)
 * 请求失败或返回的不是JSON时交给回调一个空的JSON对象, 调用者取不到值即按授权失败处理
 */
public class VolleyUtils {

    /**
     * Created once and never cleared; its dispatcher threads begin running at queue.start().
     */
    private static RequestQueue queue;

    public interface ResultCallBack {
        void result(JSONObject response);
    }

    public static void initVolley(Context context, String url, final ResultCallBack callBack) {
        if (queue == null) {
            // 与 Volley.newRequestQueue 相同的队列, 只是不经过它引用的旧 HttpClient
            queue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            queue.start();
        }
        String path;
        try {
            // 设置了 innovation.server 时发往该服务器
            path = InnovationClient.serverUrl(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // On this path result() is never called, so the caller gets no answer at all.
            return;
        }
        StringRequest request = new StringRequest(Request.Method.GET, path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // QQ的接口返回 callback( {...} ); 只取其中的JSON
                int start = response.indexOf('{');
                int end = response.lastIndexOf('}');
                // For example, callback( {"a":1} ); becomes {"a":1}. A body with no '}' after a
                // '{' is parsed as it is and, if it is not JSON, yields an empty object.
                String json = start >= 0 && end > start ? response.substring(start, end + 1) : response;
                try {
                    callBack.result(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.result(new JSONObject());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                callBack.result(new JSONObject());
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // 没有指明编码时按UTF-8解析(昵称含中文)
                try {
                    String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Reached when the header names a charset the platform lacks; the body is then
                    // decoded with the platform's default charset.
                    return Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
                }
            }
        };
        // The reply is neither read from nor written to the DiskBasedCache, so every call goes to
        // the server.
        request.setShouldCache(false);
        queue.add(request);
    }
}
