/*
 * Builds a paged comment-list request for one item identified by bizId and bizType. Each
 * getInnovationRequestBody call copies the four values into a new body that Gson writes as bizId,
 * bizType, pageNum and pageSize. All four are primitives, so any left unset goes out as 0 rather
 * than being omitted.
 */
package com.melleren.egoshe.bean.getCommentList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取评论列表请求参数拼接类
 */
public class GetCommentListRequest extends InnovationRequestImpl {

    /**
     * A long, so ids beyond the int range fit, and the body field is long too, so nothing is
     * narrowed on the way to the JSON.
     */
    private long bizId;
    private int bizType;
    private int pageNum;
    private int pageSize;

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

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Copies every field in one pass into a fresh body; since a new body is made per call, a body
     * already built keeps the values it was given.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setBizId(bizId);
        requestBody.setBizType(bizType);
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("bizId")
        private long bizId;

        @SerializedName("bizType")
        private int bizType;

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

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

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
