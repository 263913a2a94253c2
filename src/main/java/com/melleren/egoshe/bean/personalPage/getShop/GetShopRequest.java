/*
 * Gathers a user id, page number and page size. The setters only store values on this object;
 * getInnovationRequestBody copies them into a new private RequestBody, where @SerializedName fixes
 * the JSON keys as userId, pageNum and pageSize.
 */
package com.melleren.egoshe.bean.personalPage.getShop;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取用户店铺列表请求参数拼接类
 */
public class GetShopRequest extends InnovationRequestImpl {

    /**
     * Left null when never set; pageNum and pageSize are primitives and default to 0 instead.
     */
    private Long userId;
    private int pageNum;
    private int pageSize;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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
        // Each call produces an independent snapshot: a body built while pageNum was 1 still holds
        // 1 after setPageNum(2), and only a second call yields a body with page 2.
        RequestBody requestBody = new RequestBody();
        requestBody.setUserId(userId);
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("userId")
        private Long userId;

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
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
