package com.melleren.egoshe.bean.collectProduct;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 请求参数拼接类
 *
 */
public class CollectProductRequest extends InnovationRequestImpl {

    /**
     * The production and test URLs share this path and differ only by host.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/app/favorProduct";
    public static final String PATH = "https://www.shop-api.example" + PATH_OA_LOGIN;//正式环境
    public static final String PATH_TEST = "https://testapi.shop-api.example" + PATH_OA_LOGIN;//测试环境

    /**
     * This stays 0 unless setProductId is called, and that 0 is then sent.
     */
    private long productId;


    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * A fresh body is built on every call from the current productId, so later setter calls affect
     * only bodies built afterwards.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {

        RequestBody requestBody = new RequestBody();
        requestBody.setProductId(productId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        /**
         * The JSON key is fixed here, so renaming the field does not change the name sent.
         */
        @SerializedName("productId")
        private long productId;

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }
    }
}
