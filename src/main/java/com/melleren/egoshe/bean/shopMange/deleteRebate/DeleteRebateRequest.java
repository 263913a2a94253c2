/*
 * Holds the store manager id and discount id for a delete-discount call. When the base request
 * class asks for it, getInnovationRequestBody copies both values into a private body with fixed
 * serialized keys. Set both fields before the base class reads the body, because each body is
 * built from the values held at that moment.
 */
package com.melleren.egoshe.bean.shopMange.deleteRebate;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 *  删除店铺折扣
 */
public class DeleteRebateRequest extends InnovationRequestImpl {

    /**
     * Full address used when isTest is false. PATH_TEST joins a test host with the same path, so
     * change both when the endpoint moves.
     */
    public static final String PATH = "https://www.shop-api.example/egoshe-api/appStoreManager/deleteDiscount";
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/deleteDiscount";
    /**
     * Built from the shared path constant, so changing that constant moves only the test endpoint.
     * PATH spells the path out in full and must be edited separately.
     */
    public static final String PATH_TEST = "http://192.168.18.132"+ PATH_OA_LOGIN;


    private String storesManagerId;
    /**
     * A primitive, so it stays 0 if setDiscountId is never called.
     */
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

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body=new RequestBody();
        body.setStoresManagerId(storesManagerId);
        body.setDiscountId(discountId);
        return body;
    }

    /**
     * The keys in the serialized body come from the SerializedName values, so renaming these
     * fields leaves the key names unchanged.
     */
    private class RequestBody extends InnovationRequestBody{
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
