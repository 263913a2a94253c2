/*
 * Carries an area code and a business-circle name for the circle-list endpoint. The live and test
 * URLs are built from one shared path and differ only in host. The body is rebuilt from the
 * current field values each time getInnovationRequestBody is called.
 */
package com.melleren.egoshe.bean.topic.getLeftShopList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetLeftShopListRequest extends InnovationRequestImpl {

    private static final String PATH_OA_LOGIN = "/egoshe-api/app/getIndexBusinessCirclePinYinList";
    public static final String PATH = "https://www.api-host.example"
            + PATH_OA_LOGIN;
    public static final String PATH_TEST = "https://test.api-host.example"
            + PATH_OA_LOGIN;

    private String adCode;
    private String bizCircleName;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getBizCircleName() {
        return bizCircleName;
    }

    public void setBizCircleName(String bizCircleName) {
        this.bizCircleName = bizCircleName;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setAdCode(adCode);
        requestBody.setBizCircleName(bizCircleName);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        /**
         * The JSON key is the lowercase adcode, unlike the Java field and setter names. Renaming
         * the field therefore does not change the key that is sent.
         */
        @SerializedName("adcode")
        private String adCode;

        @SerializedName("bizCircleName")
        private String bizCircleName;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getBizCircleName() {
            return bizCircleName;
        }

        public void setBizCircleName(String bizCircleName) {
            this.bizCircleName = bizCircleName;
        }

    }

}
