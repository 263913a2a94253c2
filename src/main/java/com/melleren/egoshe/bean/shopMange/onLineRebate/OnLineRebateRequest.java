/*
 * Holds the store manager id and discount id for the call that puts a discount online. On request
 * from the library, it copies them into a private RequestBody whose SerializedName annotations
 * decide the JSON keys. PATH is the live address, and PATH_TEST is the one the client uses in test
 * mode.
 */
package com.melleren.egoshe.bean.shopMange.onLineRebate;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class OnLineRebateRequest extends InnovationRequestImpl {

    public static final String PATH = "https://www.shop-api.example/egoshe-api/appStoreManager/onlineDiscount";
    public static final String PATH_TEST = "http://192.168.18.132/egoshe-api/appStoreManager/onlineDiscount";
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/onlineDiscount";


    private String storesManagerId;
    /**
     * Not validated here; if setDiscountId is never called the value stays 0, and 0 is sent.
     */
    private int discountId; //上架的折扣id

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    /**
     * Creates a new body from the current fields on each call, so setter calls made afterwards
     * only show up in bodies built later.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setStoresManagerId(storesManagerId);
        requestBody.setDiscountId(discountId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        /**
         * The server receives these annotated key strings, whatever the Java fields are called.
         */
        @SerializedName("storesManagerId")
        private String storesManagerId;
        @SerializedName("discountId")
        private int discountId;


        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
        }

        public int getDiscountId() {
            return discountId;
        }

        public void setDiscountId(int discountId) {
            this.discountId = discountId;
        }
    }
}
