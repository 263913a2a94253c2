/*
 * Builds a paged product-list request narrowed by type and area code and, when set, by a business
 * circle or brand. Each getInnovationRequestBody call copies all six values into a fresh body that
 * Gson writes under type, adcode, pageNum, pageSize, bizCircleId and brandId. The int fields are
 * sent as 0 when unset, while adCode and the two Long filters stay null.
 */
package com.melleren.egoshe.bean.getProductList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取商品列表请求参数拼接类
 */
public class GetProductListRequest extends InnovationRequestImpl {

    private int type;
    /**
     * The JSON key is adcode, fixed on the body field, not the Java name adCode.
     */
    private String adCode;
    private int pageNum;
    private int pageSize;
    /**
     * bizCircleId and brandId are boxed so they can be null; under Gson's default settings a null
     * filter is left out of the JSON, while a set value such as 12 is written as "bizCircleId":12.
     */
    private Long bizCircleId;
    private Long brandId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Long getBizCircleId() {
        return bizCircleId;
    }

    public void setBizCircleId(Long bizCircleId) {
        this.bizCircleId = bizCircleId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    /**
     * Copies every field into a new body on each call, so changing the filters or pageNum before
     * the next call changes only that next body.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setType(type);
        requestBody.setAdCode(adCode);
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        requestBody.setBizCircleId(bizCircleId);
        requestBody.setBrandId(brandId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("type")
        private int type;

        @SerializedName("adcode")
        private String adCode;

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

        @SerializedName("bizCircleId")
        private Long bizCircleId;

        @SerializedName("brandId")
        private Long brandId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public Long getBizCircleId() {
            return bizCircleId;
        }

        public void setBizCircleId(Long bizCircleId) {
            this.bizCircleId = bizCircleId;
        }

        public Long getBrandId() {
            return brandId;
        }

        public void setBrandId(Long brandId) {
            this.brandId = brandId;
        }
    }
}
