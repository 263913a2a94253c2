/*
 * Holds the store manager id and product id for the call that puts a product online. When the
 * library requests a body, it copies them into a private RequestBody whose SerializedName
 * annotations set the JSON keys. PATH is the live address, and PATH_TEST is the one the client
 * chooses in test mode.
 */
package com.melleren.egoshe.bean.shopMange.onLineProduct;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class OnLineProductRequest extends InnovationRequestImpl {

    public static final String PATH = "https://www.shop-api.example/egoshe-api/appStoreManager/onlineProduct";
    public static final String PATH_TEST = "http://192.168.18.132/egoshe-api/appStoreManager/onlineProduct";
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/onlineProduct";


    private String storesManagerId;
    /**
     * No check is made here; without a call to setProductId the field stays 0, and 0 is sent.
     */
    private int productId; //上架的商品id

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
     * Each call makes a new body from the fields as they are at that moment, so later setter calls
     * only affect bodies built afterwards.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setStoresManagerId(storesManagerId);
        requestBody.setProductId(productId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        /**
         * The annotated strings are the keys the server sees; renaming these Java fields does not
         * change them.
         */
        @SerializedName("storesManagerId")
        private String storesManagerId;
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
