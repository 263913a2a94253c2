/*
 * Sends a type string and an index through a body with the keys "type" and "index". The body is
 * built from the current field values each time the base request asks for it.
 */
package com.melleren.egoshe.bean.getRefreshText;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取下拉文字请求参数拼接类
 */
public class GetRefreshTextRequest extends InnovationRequestImpl {

    /**
     * Null until setType runs, and a null is copied into the body as is.
     */
    private String type;
    /**
     * A long, so it is 0 when never set.
     */
    private long index;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setType(type);
        requestBody.setIndex(index);
        return requestBody;
    }

    /**
     * Gson reads this class's fields, not its getters, so the annotated names are the wire keys.
     */
    private class RequestBody extends InnovationRequestBody {

        @SerializedName("type")
        private String type;

        @SerializedName("index")
        private long index;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getIndex() {
            return index;
        }

        public void setIndex(long index) {
            this.index = index;
        }
    }
}
