/*
 * Carries the data for the phone-number change and converts it into the JSON body.
 * ChangePhoneClient sets the manager ID, store ID and phone on the outer request.
 * getInnovationRequestBody copies them into a private RequestBody, whose SerializedName keys name
 * the fields sent. PATH and PATH_TEST share the same endpoint suffix and differ only in host, as
 * chosen by the client's debug flag.
 */
package com.melleren.egoshe.bean.shopMange.changePhone;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class ChangePhoneRequest extends InnovationRequestImpl {

    /**
     * This is the shared endpoint suffix for both hosts below.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/updatePhone";

    //测试地址
    public static final String PATH_TEST = "http://192.168.18.132" + PATH_OA_LOGIN;
    //正式地址
    public static final String PATH = "https://www.store-api.example" + PATH_OA_LOGIN;


    private String storesManagerId;

    /**
     * Because storeId is a primitive int, an unset value is 0, not null. Gson writes primitives,
     * so that 0 is still sent.
     */
    private int storeId;

    private String storesPhone;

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

    public String getStoresPhone() {
        return storesPhone;
    }

    public void setStoresPhone(String storesPhone) {
        this.storesPhone = storesPhone;
    }


    /**
     * A fresh body is built from the current fields on each call, so later setter calls are
     * reflected the next time. String fields left unset stay null in the body.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {


        RequestBody body = new RequestBody();

        body.setStoresManagerId(storesManagerId);
        body.setStoreId(storeId);
        body.setStoresPhone(storesPhone);

        return body;
    }

    /**
     * This inner class is what gets serialized. Its SerializedName values (storesManagerId,
     * storeId, storesPhone) are the JSON keys, independent of the Java field names.
     */
    private class RequestBody extends InnovationRequestBody {

        @SerializedName("storesManagerId")
        private String storesManagerId;

        @SerializedName("storeId")
        private int storeId;

        @SerializedName("storesPhone")
        private String storesPhone;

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

        public String getStoresPhone() {
            return storesPhone;
        }

        public void setStoresPhone(String storesPhone) {
            this.storesPhone = storesPhone;
        }
    }
}
