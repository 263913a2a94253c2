/*
 * Holds the inputs of the change-address call and converts them into the body the base class
 * sends. The client sets the manager id, store id and address text before asking for the path with
 * head info and the params. getInnovationRequestBody copies these values into a private
 * RequestBody, whose SerializedName keys name the JSON fields.
 */
package com.melleren.egoshe.bean.shopMange.changeAddress;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * Describe:修改地址
 */
public class ChangeAddressRequest extends InnovationRequestImpl {
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/updateAddress";
    public static final String PATH_TEST = "http://192.168.18.132"+ChangeAddressRequest.PATH_OA_LOGIN;
    public static final String PATH = "https://www.store-api.example"+ChangeAddressRequest.PATH_OA_LOGIN;
    //店铺管理员id
    private String storesManagerId;
    //店铺id
    private int storeId;
    //地址
    private String addressStr;

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * storeId is a primitive int, so a request that is never given a store id builds a body
     * carrying 0.
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    /**
     * Each call makes a fresh body from the current fields, so values set afterwards show up only
     * in later bodies.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setStoresManagerId(storesManagerId);
        body.setStoreId(storeId);
        body.setAddressStr(addressStr);
        return body;
    }

    private class  RequestBody extends InnovationRequestBody{

        @SerializedName("storesManagerId")
        private String storesManagerId;
        /**
         * The key names equal the Java field names; keep these annotations when renaming fields,
         * or the JSON keys will change with the names.
         */
        @SerializedName("storeId")
        private int storeId;
        @SerializedName("addressStr")
        private String addressStr;


        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getAddressStr() {
            return addressStr;
        }

        public void setAddressStr(String addressStr) {
            this.addressStr = addressStr;
        }
    }
}
