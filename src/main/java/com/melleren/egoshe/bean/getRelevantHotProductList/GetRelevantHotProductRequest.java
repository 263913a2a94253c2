/*
 * Asks for a page of a store's hot-selling products. storesId, pageNum and pageSize are set on the
 * request, then copied into a Gson body under the same key names when the base class builds it.
 * Because the copy happens inside getInnovationRequestBody, values set after that call are not in
 * the body it returned.
 */
package com.melleren.egoshe.bean.getRelevantHotProductList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取店铺热销商品请求参数拼接类
 */
public class GetRelevantHotProductRequest extends InnovationRequestImpl {

    /**
     * Sent under the key "storesId", which comes from the inner field's annotation rather than
     * from this field's name.
     */
    private long storesId;
    private int pageNum;
    private int pageSize;

    public long getStoresId() {
        return storesId;
    }

    public void setStoresId(long storesId) {
        this.storesId = storesId;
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
        // Builds a new body on each call from the three fields, and any field left unset sends 0.
        RequestBody requestBody = new RequestBody();
        requestBody.setStoresId(storesId);
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        return requestBody;
    }

    /**
     * Private, so callers can shape the body only through the outer setters.
     */
    private class RequestBody extends InnovationRequestBody {

        @SerializedName("storesId")
        private long storesId;

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

        public long getStoresId() {
            return storesId;
        }

        public void setStoresId(long storesId) {
            this.storesId = storesId;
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
