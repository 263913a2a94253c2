/*
 * Collects a store id and paging values and copies them into a new private RequestBody in
 * getInnovationRequestBody. The body's JSON keys, set by @SerializedName, are storeId, pageNum and
 * pageSize, matching the Java names.
 */
package com.melleren.egoshe.bean.shopMange.getShopFansList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 店铺粉丝列表请求参数拼接类
 */
public class GetShopFansListRequest extends InnovationRequestImpl {

    /**
     * All three fields are ints, so none can be null; any value left unset reaches the body as 0.
     */
    private int storeId;
    private int pageNum;
    private int pageSize;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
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
        // The body is rebuilt on each call from the current fields, so setting pageNum to 3 and
        // calling again gives a body with pageNum 3 while the previous body still holds its old
        // page.
        RequestBody requestBody = new RequestBody();
        requestBody.setStoreId(storeId);
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("storeId")
        private int storeId;

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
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
