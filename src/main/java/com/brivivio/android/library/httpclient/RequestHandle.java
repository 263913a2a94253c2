package com.brivivio.android.library.httpclient;

import java.util.concurrent.Future;

/**
 * A request sent by InnovationClient, which the caller may cancel.
 */
public class RequestHandle {

    private final Future<?> future;

    public RequestHandle(Future<?> future) {
        this.future = future;
    }

    /**
     * Cancels the request; a cancelled request calls none of its handler's callbacks after this.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }
}
