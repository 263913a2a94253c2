/*
 * Carries the business-circle id for the store-list endpoint, whose live and test URLs share one
 * path and differ only in host. Each call to getInnovationRequestBody copies the current id into a
 * new body.
 */
package com.melleren.egoshe.bean.topic.getRightShopList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetRightShopListRequest extends InnovationRequestImpl {

    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/subject/getStores";
    public static final String PATH = "https://www.api-host.example"
            + PATH_OA_LOGIN;
    public static final String PATH_TEST = "https://test.api-host.example"
            + PATH_OA_LOGIN;

    private long bizCircleId;

    public long getBizCircleId() {
        return bizCircleId;
    }

    public void setBizCircleId(long bizCircleId) {
        this.bizCircleId = bizCircleId;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setBizCircleId(bizCircleId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        /**
         * Serialized under the key bizCircleId. The value is 0 if setBizCircleId was never called
         * before the body was built.
         */
        @SerializedName("bizCircleId")
        private long bizCircleId;

        public long getBizCircleId() {
            return bizCircleId;
        }

        public void setBizCircleId(long bizCircleId) {
            this.bizCircleId = bizCircleId;
        }

    }

}
