/*
 * Holds the fields of a create-discount request and turns them into the body that the base
 * InnovationRequestImpl sends. The client sets each field through the outer setters.
 * getInnovationRequestBody then copies all nine values into a private RequestBody, whose
 * SerializedName keys fix the JSON names. The two public path constants give the production and
 * test addresses of the same endpoint.
 */
package com.melleren.egoshe.bean.shopMange.createRebate;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;

/**
 * 新建折扣信息
 */

public class CreateRebateRequest extends InnovationRequestImpl {
    /**
     * PATH reads PATH_OA_LOGIN before that field is declared. This works only because both are
     * compile-time constant strings, which Java inlines. If PATH_OA_LOGIN stopped being a constant
     * expression, PATH would be built with "null" in place of the endpoint.
     */
    public static final String PATH="https://www.shop-api.example"+CreateRebateRequest.PATH_OA_LOGIN;
    private static final String PATH_OA_LOGIN="/egoshe-api/appStoreManager/createDiscount";
    /**
     * Uses the same endpoint suffix as PATH on a plain-HTTP test host, so both addresses stay in
     * step when the suffix changes.
     */
    public static final String PATH_TEST="http://203.0.113.10"+PATH_OA_LOGIN;
    /**
     * 店铺管理员ID
     */
    private String storesManagerId;
    /**
     * 折扣优惠标题信息
     */
    private String discountInfo;
    /**
     * 折扣优惠内容信息
     */
    private String discountDesc;
    /**
     * 折扣种类文字
     */
    private String discountTypeDesc;
    /**
     * 折扣类型
     */
    private int discountType;
    /**
     * 折扣优惠有效开始时间
     */
    private String beginTime;
    /**
     * 折扣优惠有效结束时间
     */
    private String endTime;
    /**
     * 小图信息
     */
    private ReleaseImageBean[] smallImgs;
    /**
     * 大图信息
     */
    private ReleaseImageBean bigImg;





    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getDiscountTypeDesc() {
        return discountTypeDesc;
    }

    public void setDiscountTypeDesc(String discountTypeDesc) {
        this.discountTypeDesc = discountTypeDesc;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ReleaseImageBean[] getSmallImgs() {
        return smallImgs;
    }

    /**
     * Keeps the caller's array itself, not a copy, and the body receives that same array, so
     * changes to its elements made before the body is serialized are what get sent.
     */
    public void setSmallImgs(ReleaseImageBean[] smallImgs) {
        this.smallImgs = smallImgs;
    }

    public ReleaseImageBean getBigImg() {
        return bigImg;
    }

    public void setBigImg(ReleaseImageBean bigImg) {
        this.bigImg = bigImg;
    }

    /**
     * Builds a new RequestBody on each call from the fields' current values, so setters called
     * after one build affect the next. Unset fields go in as their defaults: null for the strings,
     * the image and the array, and 0 for discountType.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setStoresManagerId(storesManagerId);
        body.setDiscountInfo(discountInfo);
        body.setDiscountDesc(discountDesc);
        body.setDiscountTypeDesc(discountTypeDesc);
        // discountType is an int, so it can never be absent: a request built without
        // setDiscountType sends 0.
        body.setDiscountType(discountType);
        body.setBeginTime(beginTime);
        body.setEndTime(endTime);
        body.setSmallImgs(smallImgs);
        body.setBigImg(bigImg);
        return body;
    }

    /**
     * Non-static inner class used only as the serialized shape. Each SerializedName value is the
     * JSON key and currently equals the field name, so a Java field can be renamed without
     * changing what the server receives as long as its annotation stays.
     */
    private class RequestBody extends InnovationRequestBody {
        /**
         * 店铺管理员ID
         */
        @SerializedName("storesManagerId")
        private String storesManagerId;
        /**
         * 折扣优惠标题信息
         */
        @SerializedName("discountInfo")
        private String discountInfo;
        /**
         * 折扣优惠内容信息
         */
        @SerializedName("discountDesc")
        private String discountDesc;
        /**
         * 折扣种类文字
         */
        @SerializedName("discountTypeDesc")
        private String discountTypeDesc;
        /**
         * 折扣类型
         */
        @SerializedName("discountType")
        private int discountType;

        /**
         * 折扣优惠有效开始时间
         */
        @SerializedName("beginTime")
        private String beginTime;
        /**
         * 折扣优惠有效结束时间
         */
        @SerializedName("endTime")
        private String endTime;
        /**
         * 小图信息
         */
        @SerializedName("smallImgs")
        private ReleaseImageBean[] smallImgs;
        /**
         * 大图信息
         */
        @SerializedName("bigImg")
        private ReleaseImageBean bigImg;

        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
        }

        public String getDiscountInfo() {
            return discountInfo;
        }

        public void setDiscountInfo(String discountInfo) {
            this.discountInfo = discountInfo;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public String getDiscountTypeDesc() {
            return discountTypeDesc;
        }

        public void setDiscountTypeDesc(String discountTypeDesc) {
            this.discountTypeDesc = discountTypeDesc;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public ReleaseImageBean[] getSmallImgs() {
            return smallImgs;
        }

        /**
         * Holds the same array reference as the outer request's smallImgs; nothing here copies or
         * checks it, so a null or empty array is passed on as given.
         */
        public void setSmallImgs(ReleaseImageBean[] smallImgs) {
            this.smallImgs = smallImgs;
        }

        public ReleaseImageBean getBigImg() {
            return bigImg;
        }

        /**
         * bigImg is a single image rather than an array; it is sent under the bigImg key, and as
         * null when no big image was set.
         */
        public void setBigImg(ReleaseImageBean bigImg) {
            this.bigImg = bigImg;
        }
    }

}
