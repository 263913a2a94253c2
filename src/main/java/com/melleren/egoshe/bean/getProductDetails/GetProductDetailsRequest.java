/*
 * Builds a product-details request by copying productId into a new body, sent under the key
 * productId, each time getInnovationRequestBody runs.
 */
package com.melleren.egoshe.bean.getProductDetails;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取商品详情请求参数拼接类
 */
public class GetProductDetailsRequest extends InnovationRequestImpl {

    /**
     * A primitive long, so an unset id goes out as 0 rather than being left out.
     */
    private long productId;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Returns a new body per call, so later setProductId calls do not alter a body already built.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setProductId(productId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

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
