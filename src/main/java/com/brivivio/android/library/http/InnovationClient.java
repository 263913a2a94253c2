/*
 * Runs HTTP requests through one shared instance: post and get pass to send, which queues
 * handler.onStart on the main looper and submits exchange to a cached thread pool. exchange
 * encodes the parameters, opens the connection at the address serverUrl gives, and applies the TLS
 * socket factory prepared by setSSLSocketFactory when present. It then reads status, headers and
 * body and posts handler.sendResponse to the main thread. An IOException in exchange posts
 * handler.sendNoAnswer instead, and the returned RequestHandle wraps the pool task so the caller
 * can cancel it.
 */
package com.brivivio.android.library.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivivio.android.library.httpclient.RequestHandle;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends requests with HttpURLConnection on a background thread; the handler's callbacks run on
 * the main thread. post sends the parameters as a form body, get as the query.
 * <p>
 * The system property "innovation.server" (e.g. http://127.0.0.1:8765), when set, receives every
 * request: scheme, host and port are replaced by it, path and query are kept.
 */
public class InnovationClient {

    /**
     * Milliseconds, applied separately to connecting and to each read wait.
     */
    private static final int TIMEOUT = 15000;

    private static InnovationClient instance;

    /**
     * Unbounded pool: each concurrent request gets its own thread, and idle threads are reused.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SSLSocketFactory sslSocketFactory;

    /**
     * Lazily created; synchronized so concurrent first callers share one instance, and with it one
     * pool and one socket factory.
     */
    public static synchronized InnovationClient getInstance() {
        if (instance == null) {
            instance = new InnovationClient();
        }
        return instance;
    }

    /**
     * Sets up the socket factory used for HTTPS, once.
     */
    public synchronized void setSSLSocketFactory() {
        if (sslSocketFactory != null) {
            return;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null arguments make SSLContext use the default key managers, trust managers and
            // random source.
            context.init(null, null, null);
            sslSocketFactory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public RequestHandle post(Context context, String url, Map<String, String> params, InnovationHttpResponseHandler handler) {
        return send("POST", url, params, handler);
    }

    public RequestHandle get(Context context, String url, Map<String, String> params, InnovationHttpResponseHandler handler) {
        return send("GET", url, params, handler);
    }

    /**
     * The url as it is sent: to the "innovation.server" setting when that is set.
     */
    public static String serverUrl(String url) throws MalformedURLException {
        String server = System.getProperty("innovation.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // getFile returns path plus query, so a request for /api/list?page=2 goes to the
        // configured server with that same path and query; any fragment is dropped.
        return server + new URL(url).getFile();
    }

    private RequestHandle send(final String method, final String url, final Map<String, String> params,
                               final InnovationHttpResponseHandler handler) {
        // Posted before the task is submitted, so onStart sits ahead of any result in the main
        // queue.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    exchange(method, url, params, handler);
                } catch (final IOException e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendNoAnswer(e);
                        }
                    });
                }
            }
        });
        return new RequestHandle(future);
    }

    private void exchange(String method, String url, Map<String, String> params,
                          final InnovationHttpResponseHandler handler) throws IOException {
        String form = InnovationRequestImpl.encode(params);
        // GET carries the form in the query, joined with & when the url already has one:
        // /list?type=1 with page=2 becomes /list?type=1&page=2, and no parameters leaves the url
        // as is.
        if ("GET".equals(method) && !form.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + form;
        }
        // The rewrite runs after the query is appended, so the appended parameters survive it.
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        if (connection instanceof HttpsURLConnection && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestMethod(method);
        try {
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            final int status = connection.getResponseCode();
            // Error statuses return their body through getErrorStream, which may be null; read
            // then yields an empty body so sendResponse still gets the status.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            final String body = read(in);
            final Header[] headers = headers(connection);
            deliver(new Runnable() {
                @Override
                public void run() {
                    handler.sendResponse(status, headers, body);
                }
            });
        } finally {
            // Runs even when reading throws, releasing the connection before the IOException
            // reaches send.
            connection.disconnect();
        }
    }

    private void deliver(Runnable callback) {
        // Skips posting once the worker thread has been interrupted, as cancel(true) on the
        // RequestHandle does.
        if (!Thread.currentThread().isInterrupted()) {
            mainHandler.post(callback);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The body is decoded as UTF-8 whatever charset the response declares.
        return out.toString("UTF-8");
    }

    private static Header[] headers(HttpURLConnection connection) {
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key; it is left out, and
            // repeated headers become one Header per value.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new BasicHeader(field.getKey(), value));
                }
            }
        }
        return headers.toArray(new Header[0]);
    }
}
