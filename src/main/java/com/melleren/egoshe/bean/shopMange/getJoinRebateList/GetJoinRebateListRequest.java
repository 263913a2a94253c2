/*
 * Holds the single store manager id for a discount-list call. It copies that id into a private
 * body whenever the base request class calls getInnovationRequestBody. Set the id before the body
 * is read, since each body takes the current value.
 */
package com.melleren.egoshe.bean.shopMange.getJoinRebateList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 参与折扣列表
 */
public class GetJoinRebateListRequest extends InnovationRequestImpl {

    /**
     * Full address used when isTest is false. PATH_TEST joins a test host with the same path, so
     * keep both in step.
     */
    public static final String PATH = "https://www.shop-api.example/egoshe-api/appStoreManager/getDiscountList";
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/getDiscountList";
    /**
     * Reuses the path constant with a different host. PATH repeats the same path in full, so both
     * must change together.
     */
    public static final String PATH_TEST = "http://192.168.18.132"+ PATH_OA_LOGIN;

    private String storesManagerId;

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body=new RequestBody();
        body.setStoresManagerId(storesManagerId);
        return body;
    }

    /**
     * The serialized key comes from the SerializedName value, so renaming the field leaves the key
     * name unchanged.
     */
    private class RequestBody extends InnovationRequestBody{
        @SerializedName("storesManagerId")
        private String storesManagerId;

        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
        }
    }
}
