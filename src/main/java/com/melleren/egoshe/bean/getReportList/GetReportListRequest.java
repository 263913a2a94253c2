/*
 * Sends a single int type, under the key "type", to fetch report options. The body is rebuilt from
 * the field each time the base request asks for it.
 */
package com.melleren.egoshe.bean.getReportList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取举报选项请求参数拼接类
 */
public class GetReportListRequest extends InnovationRequestImpl {

    /**
     * 0 unless setType is called, and 0 is then sent.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // A fresh body is built on every call.
        RequestBody requestBody = new RequestBody();
        requestBody.setType(type);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("type")
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
