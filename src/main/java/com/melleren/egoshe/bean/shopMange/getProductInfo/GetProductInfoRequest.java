/*
 * Wraps a single int productId; getInnovationRequestBody copies it into a new private RequestBody
 * that Gson writes under the key productId.
 */
package com.melleren.egoshe.bean.shopMange.getProductInfo;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 商品编辑信息请求参数拼接类
 */
public class GetProductInfoRequest extends InnovationRequestImpl {

    /**
     * A primitive int, so an unset id goes into the body as 0; each body is a snapshot taken when
     * getInnovationRequestBody runs.
     */
    private int productId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setProductId(productId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("productId")
        private int productId;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }
}
