/*
 * Holds the manager ID and product ID for a delete-product request. getInnovationRequestBody
 * copies them into a private RequestBody, whose SerializedName keys, storesManagerId and
 * productId, set the JSON names.
 */
package com.melleren.egoshe.bean.shopMange.deleteProduct;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 删除店铺商品
 */

public class DeleteProductRequest extends InnovationRequestImpl {
    /**
     * Uses PATH_OA_LOGIN before its declaration, which is valid only because both are constant
     * strings inlined by the compiler; otherwise PATH would hold "null" in place of the endpoint.
     */
    public static final String PATH="https://www.shop-api.example"+DeleteProductRequest.PATH_OA_LOGIN;
    private static final String PATH_OA_LOGIN="/egoshe-api/appStoreManager/deleteProduct";
    public static final String PATH_TEST="http://203.0.113.10"+PATH_OA_LOGIN;
    /**
     * 店铺管理员ID
     */
    private String storesManagerId;
    /**
     * 商品id
     */
    private int productId;

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // Builds a fresh body on each call from the fields as they are at that moment; a productId
        // that was never set goes out as 0.
        RequestBody body = new RequestBody();
        body.setStoresManagerId(storesManagerId);
        body.setProductId(productId);
        return body;
    }

    /**
     * Inner class used only as the serialized shape; the annotation values, not the Java field
     * names, decide the JSON keys.
     */
    private class RequestBody extends InnovationRequestBody {
        /**
         * 店铺管理员ID
         */
        @SerializedName("storesManagerId")
        private String storesManagerId;
        /**
         * 商品id
         */
        @SerializedName("productId")
        private int productId;

        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }

}
