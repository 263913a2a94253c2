/*
 * Describes the business-circle pinyin list call. Two URL constants share one path on a live and a
 * test host. The area code and circle name set by the client are copied into a fresh inner body
 * each time the library asks for one.
 */
package com.melleren.egoshe.bean.getBusinessCircleList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * @ClassName：获取商圈列表
 * @Description:
 * 获取商圈列表
 */
public class GetBusinessCircleListRequest extends InnovationRequestImpl {


    /**
     * Endpoint path appended to both host prefixes below.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/app/getIndexBusinessCirclePinYinList";

    public static final String PATH = "https://www.service-host.example" + PATH_OA_LOGIN;

    public static final String PATH_TEST = "https://testapi.service-host.example" + PATH_OA_LOGIN;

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

    private class RequestBody extends InnovationRequestBody {

        /**
         * The JSON key is lowercase adcode even though the Java names use adCode.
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

    /**
     * Reads the outer fields at call time, so setAdCode and setBizCircleName must run before the
     * body is requested.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {

        RequestBody body = new RequestBody();
        body.setAdCode(this.getAdCode());
        body.setBizCircleName(this.getBizCircleName());
        return body;
    }


}
