/*
 * Carries the product-list query together with its test and production endpoints, which share one
 * path suffix. Callers set the four query fields through the setters. When the body is needed,
 * getInnovationRequestBody copies the current values into a private RequestBody whose annotated
 * fields give the JSON key names.
 */
package com.melleren.egoshe.bean.shopMange.getShopProductList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetShopProductListRequest extends InnovationRequestImpl {

    /**
     * Path suffix appended to both hosts, so changing it moves the test and production endpoints
     * together.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/getProductList";
    public static final String PATH_TEST = "http://192.168.18.132" + PATH_OA_LOGIN;
    public static final String PATH = "https://www.shop-api.example" + PATH_OA_LOGIN;
    private String storesManagerId;
    private int pageNum;
    private int pageSize;
    private String productInfo;

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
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

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Reads the fields at call time, so every setter must run before the body is built; unset ints
     * stay 0 and unset strings stay null in the body.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setStoresManagerId(storesManagerId);
        body.setPageNum(pageNum);
        body.setPageSize(pageSize);
        body.setProductInfo(productInfo);
        return body;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("storesManagerId")
        private String storesManagerId;
        @SerializedName("pageNum")
        private int pageNum;
        @SerializedName("pageSize")
        private int pageSize;
        @SerializedName("productInfo")
        private String productInfo;

        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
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

        public String getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(String productInfo) {
            this.productInfo = productInfo;
        }
    }
}
