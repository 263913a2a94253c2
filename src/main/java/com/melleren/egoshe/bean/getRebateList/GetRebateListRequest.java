/*
 * Describes the discount-list call. The outer object holds the paging and filter values set by the
 * client. When the base InnovationRequestImpl asks for a body, getInnovationRequestBody copies
 * them into a private RequestBody, whose SerializedName keys define the JSON field names sent. The
 * boxed filters stay null when unset, and the client stores null to leave a filter out. PATH and
 * PATH_TEST are full production and test URLs, and the client chooses between them.
 */
package com.melleren.egoshe.bean.getRebateList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetRebateListRequest extends InnovationRequestImpl {
    private static final String PATH_OA_LOGIN = "/egoshe-api/app/getDiscountIndexList";
    /**
     * These are complete URLs, not bare paths; the client passes one of them to
     * getPathWithHeadInfo.
     */
    public static final String PATH = "https://www.service.example/egoshe-api/app/getDiscountIndexList";
    public static final String PATH_TEST = "https://testapi.service.example/egoshe-api/app/getDiscountIndexList";

    /**
     * Page number as given by the caller; no range check is done here or when it is copied into
     * the body.
     */
    private int pageNum;
    /**
     * 每页总数
     */
    private int pageSize;
    /**
     * 区划代码
     */
    private String adCode;
    /**
     * 折扣类型
     */
    private Byte discountType;
    /**
     * 商圈id
     */
    private Long bizCircleId;
    /**
     * 品牌id
     */
    private Long brandId;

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

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public Byte getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Byte discountType) {
        this.discountType = discountType;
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
     * Builds a fresh body from the current field values on every call. A setter called after one
     * call therefore changes what the next call returns. Filters that were left null are copied as
     * null.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setPageNum(this.pageNum);
        requestBody.setPageSize(this.pageSize);
        requestBody.setAdCode(this.adCode);
        requestBody.setDiscountType(this.discountType);
        requestBody.setBizCircleId(this.bizCircleId);
        requestBody.setBrandId(this.brandId);
        return requestBody;
    }

    /**
     * Only this class's SerializedName values decide the JSON keys. adCode goes out under the
     * lowercase key "adcode", unlike the outer field name, so renaming a key here changes what the
     * server receives. The outer method only calls the setters.
     */
    private class RequestBody extends InnovationRequestBody {
        @SerializedName("pageNum")
        private int pageNum;
        /**
         * 每页总数
         */
        @SerializedName("pageSize")
        private int pageSize;
        /**
         * 区划代码
         */
        @SerializedName("adcode")
        private String adCode;
        /**
         * 折扣类型
         */
        @SerializedName("discountType")
        private Byte discountType;
        /**
         * 商圈id
         */
        @SerializedName("bizCircleId")
        private Long bizCircleId;
        /**
         * 品牌id
         */
        @SerializedName("brandId")
        private Long brandId;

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

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public Byte getDiscountType() {
            return discountType;
        }

        public void setDiscountType(Byte discountType) {
            this.discountType = discountType;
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
