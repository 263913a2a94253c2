/*
 * Holds adCode, bizCircleId and storesName for a store-adding call and turns them into the body
 * that AddTopicShopClient posts. getInnovationRequestBody copies the outer fields into a private
 * RequestBody, whose Gson SerializedName annotations set the keys that are sent. PATH and
 * PATH_TEST are the production and test URLs for the addStore route.
 */
package com.melleren.egoshe.bean.topic.addTopicShop;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class AddTopicShopRequest extends InnovationRequestImpl {
    public static final String PATH = "https://www.backend.example/egoshe-api/appv1.2.1/subject/addStore";
    public static final String PATH_TEST = "https://testapi.backend.example/egoshe-api/appv1.2.1/subject/addStore";
    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/subject/addStore";
    private String adCode;
    /**
     * bizCircleId defaults to 0, and the two strings default to null, when their setters are never
     * called.
     */
    private long bizCircleId;
    private String storesName;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public long getBizCircleId() {
        return bizCircleId;
    }

    public void setBizCircleId(long bizCircleId) {
        this.bizCircleId = bizCircleId;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    /**
     * Each call makes a fresh body from whatever the fields hold at that moment, and nothing is
     * cached between calls.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setAdCode(adCode);
        body.setBizCircleId(bizCircleId);
        body.setStoresName(storesName);
        return body;
    }

    private class RequestBody extends InnovationRequestBody {
        /**
         * The key sent is the all-lowercase adcode, which differs from the field name adCode. The
         * other two keys match their field names.
         */
        @SerializedName("adcode")
        private String adCode;

        @SerializedName("bizCircleId")
        private long bizCircleId;

        @SerializedName("storesName")
        private String storesName;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public long getBizCircleId() {
            return bizCircleId;
        }

        public void setBizCircleId(long bizCircleId) {
            this.bizCircleId = bizCircleId;
        }

        public String getStoresName() {
            return storesName;
        }

        public void setStoresName(String storesName) {
            this.storesName = storesName;
        }
    }
}
