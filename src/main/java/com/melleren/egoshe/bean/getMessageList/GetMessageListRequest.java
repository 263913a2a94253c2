/*
 * Builds a paged message-list request: pageNum and pageSize are copied into a fresh body each time
 * getInnovationRequestBody runs and written under the same names. As primitives, unset values are
 * sent as 0 rather than left out.
 */
package com.melleren.egoshe.bean.getMessageList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取消息列表请求参数拼接类
 */
public class GetMessageListRequest extends InnovationRequestImpl {

    private int pageNum;
    private int pageSize;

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
     * Because a new body is created per call, setter calls made after a body is built reach only
     * bodies built later.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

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
