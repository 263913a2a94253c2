/*
 * Packages four values, bizId, bizType, userName and status, into a Gson-mapped body. The outer
 * class is a plain holder set by callers; getInnovationRequestBody copies the four values into a
 * new private RequestBody whose JSON keys match the Java names. Nothing here checks the values, so
 * whatever the caller set, defaults included, is passed through.
 */
package com.melleren.egoshe.bean.praiseOrCancel;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 点赞或取消点赞请求参数拼接类
 */
public class PraiseOrCancelRequest extends InnovationRequestImpl {

    /**
     * The primitive fields default to 0 and userName to null, so any field a caller forgets to set
     * still goes into the body with that default.
     */
    private long bizId;
    private int bizType;
    private String userName;
    private int status;

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // This class does not interpret status or bizType; the body simply mirrors the integers
        // set on this object at the moment of the call.
        RequestBody requestBody = new RequestBody();
        requestBody.setBizId(bizId);
        requestBody.setBizType(bizType);
        requestBody.setUserName(userName);
        requestBody.setStatus(status);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("bizId")
        private long bizId;

        @SerializedName("bizType")
        private int bizType;

        @SerializedName("userName")
        private String userName;

        @SerializedName("status")
        private int status;

        public long getBizId() {
            return bizId;
        }

        public void setBizId(long bizId) {
            this.bizId = bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
