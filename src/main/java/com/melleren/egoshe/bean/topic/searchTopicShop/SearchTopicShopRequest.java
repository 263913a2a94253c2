/*
 * Describes the store search call: its endpoint URLs, the adCode and storesName inputs and the
 * JSON body. getInnovationRequestBody copies both fields into a new private RequestBody on each
 * call, so values set after that call are not in the body it returned.
 */
package com.melleren.egoshe.bean.topic.searchTopicShop;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class SearchTopicShopRequest extends InnovationRequestImpl {

    /**
     * Same path under both hosts; PATH is the production URL and PATH_TEST the test one.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/subject/findStores";

    public static final String PATH = "https://www.api-host.example" + PATH_OA_LOGIN;
    public static final String PATH_TEST = "https://testapi.api-host.example" + PATH_OA_LOGIN;

    private String adCode;

    private String storesName;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();

        body.setAdCode(this.adCode);
        body.setStoresName(this.storesName);

        return body;
    }


    private class RequestBody extends InnovationRequestBody {

        /**
         * The key sent is lowercase "adcode", unlike the Java field name and the camel-case keys
         * used elsewhere. Renaming the Java field leaves the sent key unchanged.
         */
        @SerializedName("adcode")
        private String adCode;

        @SerializedName("storesName")
        private String storesName;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getStoresName() {
            return storesName;
        }

        public void setStoresName(String storesName) {
            this.storesName = storesName;
        }
    }

}
