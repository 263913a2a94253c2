/*
 * Carries one int discountId; getInnovationRequestBody copies it into a fresh private RequestBody
 * serialized by Gson under the key discountId.
 */
package com.melleren.egoshe.bean.shopMange.getRebateInfo;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 折扣信息请求参数拼接类
 */
public class GetRebateInfoRequest extends InnovationRequestImpl {

    /**
     * An int, unlike the boxed Long userId used in other requests here, so it cannot be null and
     * defaults to 0 when never set; a later setDiscountId does not affect a body already built.
     */
    private int discountId;

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setDiscountId(discountId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("discountId")
        private int discountId;

        public int getDiscountId() {
            return discountId;
        }

        public void setDiscountId(int discountId) {
            this.discountId = discountId;
        }
    }
}
