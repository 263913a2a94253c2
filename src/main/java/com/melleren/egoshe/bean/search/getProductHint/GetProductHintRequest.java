/*
 * Holds adCode, a product name and paging values, and copies them into a private Gson-mapped
 * RequestBody when getInnovationRequestBody is called. Three JSON keys match the Java names, but
 * adCode does not, as noted on its field. The outer fields are only a staging area; the returned
 * body is a snapshot.
 */
package com.melleren.egoshe.bean.search.getProductHint;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 搜索商品提示请求参数拼接类
 */
public class GetProductHintRequest extends InnovationRequestImpl {

    /**
     * Null until set, like productName; pageNum and pageSize start at 0.
     */
    private String adCode;
    private String productName;
    private int pageNum;
    private int pageSize;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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
        // A new body per call, so bodies built before and after setPageNum(2) carry different
        // pageNum values.
        RequestBody requestBody = new RequestBody();
        requestBody.setAdCode(adCode);
        requestBody.setProductName(productName);
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        /**
         * Serialized as adcode with a lowercase c while the Java field is adCode; renaming the
         * field is harmless, but changing this annotation changes the JSON key produced.
         */
        @SerializedName("adcode")
        private String adCode;

        @SerializedName("productName")
        private String productName;

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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
