/*
 * Wraps two values, an int type and a long bizId; getInnovationRequestBody copies both into a new
 * private RequestBody whose JSON keys are type and bizId.
 */
package com.melleren.egoshe.bean.reportSubmit;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 提交举报请求参数拼接类
 */
public class ReportSubmitRequest extends InnovationRequestImpl {

    /**
     * The key is plain type, not bizType as in the praise and comment bodies, so code building
     * this body must keep that name; it defaults to 0 if never set, as does bizId.
     */
    private int type;
    private long bizId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setType(type);
        requestBody.setBizId(bizId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("type")
        private int type;

        @SerializedName("bizId")
        private long bizId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getBizId() {
            return bizId;
        }

        public void setBizId(long bizId) {
            this.bizId = bizId;
        }
    }
}
