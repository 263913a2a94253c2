package com.brivivio.android.library.http;

/**
 * The body of a request: each request declares its fields in a subclass with Gson's
 * SerializedName, and InnovationRequestImpl sends every top-level field under that name.
 */
public class InnovationRequestBody {

    public InnovationRequestBody() {
    }
}
