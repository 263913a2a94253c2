/*
 * Collects a discount id and paging values through setters. When the base request class asks for
 * its body, they are copied into a Gson-serialized inner body with the keys "discountId",
 * "pageNum" and "pageSize". Call the setters before the body is built, because the copy reads the
 * fields at that moment.
 */
package com.melleren.egoshe.bean.getRebateDetails;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取折扣详情请求参数拼接类
 */
public class GetRebateDetailsRequest extends InnovationRequestImpl {

    /**
     * These are primitive fields, so a value that is never set goes out as 0 rather than being
     * left out.
     */
    private long discountId;
    private int pageNum;
    private int pageSize;

    public long getDiscountId() {
        return discountId;
    }

    public void setDiscountId(long discountId) {
        this.discountId = discountId;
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

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // A new body is built on every call, so later setter changes show up in the next body but
        // not in one already returned.
        RequestBody requestBody = new RequestBody();
        requestBody.setDiscountId(discountId);
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        return requestBody;
    }

    /**
     * Private and non-static, so only this request can create it.
     */
    private class RequestBody extends InnovationRequestBody {

        @SerializedName("discountId")
        private long discountId;

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

        public long getDiscountId() {
            return discountId;
        }

        public void setDiscountId(long discountId) {
            this.discountId = discountId;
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
