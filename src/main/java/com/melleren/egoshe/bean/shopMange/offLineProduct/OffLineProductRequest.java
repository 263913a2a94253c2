/*
 * Describes the take-product-offline request: it holds the test and live endpoint constants plus a
 * product id and a store-manager id. When the library asks for a body, it copies both values into
 * a private RequestBody whose fields Gson maps to the keys productId and storesManagerId.
 */
package com.melleren.egoshe.bean.shopMange.offLineProduct;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class OffLineProductRequest extends InnovationRequestImpl {
    public static final String PATH = "https://www.shop-service.example/egoshe-api/appStoreManager/invalidateProduct";
    public static final String PATH_TEST = "http://192.168.18.132/egoshe-api/appStoreManager/invalidateProduct";
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/invalidateProduct";
    /**
     * Stays 0 if setProductId is never called, and 0 is then sent.
     */
    private int productId;
    /**
     * Stays null if setStoresManagerId is never called.
     */
    private String storesManagerId;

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

    /**
     * A fresh body is built from the current field values on every call, so setters used after an
     * earlier call still take effect on the next one.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setStoresManagerId(storesManagerId);
        body.setProductId(productId);
        return body;
    }

    /**
     * Inner non-static class holding only the wire form of the two ids; its field names need not
     * match the JSON keys, which come from the annotations.
     */
    private class RequestBody extends InnovationRequestBody{
        @SerializedName("productId")
        private int productId;
        @SerializedName("storesManagerId")
        private String storesManagerId;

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
