/*
 * Describes the store-code request: it holds the test and live endpoint constants and one store
 * id. When the library asks for a body, it copies that id into a private RequestBody, which Gson
 * maps to the key storesId.
 */
package com.melleren.egoshe.bean.shopMange.getShopSunCode;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetShopSunCodeRequest extends InnovationRequestImpl {
    public static final String PATH = "https://www.shop-service.example/egoshe-api/appStoreManager/getStoreRcodeByStoresId";
    public static final String PATH_TEST = "http://192.168.18.132/egoshe-api/appStoreManager/getStoreRcodeByStoresId";
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/getStoreRcodeByStoresId";
    /**
     * Stays 0 if setStoresId is never called, and 0 is then what gets sent.
     */
    private int storesId;

    public int getStoresId() {
        return storesId;
    }

    public void setStoresId(int storesId) {
        this.storesId = storesId;
    }

    /**
     * A new body is built on every call, so a setStoresId made after an earlier call is still
     * picked up the next time the body is requested.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setStoresId(storesId);
        return requestBody;
    }

    /**
     * Inner non-static class whose only field is the wire form of the outer store id.
     */
    private class RequestBody extends InnovationRequestBody{
        @SerializedName("storesId")
        private int storesId;

        public int getStoresId() {
            return storesId;
        }

        public void setStoresId(int storesId) {
            this.storesId = storesId;
        }
    }
}
