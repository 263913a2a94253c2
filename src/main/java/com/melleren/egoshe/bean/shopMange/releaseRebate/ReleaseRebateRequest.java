/*
 * Holds the fields of an edit-discount call and converts them into the JSON body that is sent.
 * ReleaseRebateClient fills the outer request through its setters. getInnovationRequestBody copies
 * the current values into a new private RequestBody, whose SerializedName keys fix the wire names.
 * Outer fields, inner fields and the copy method mirror each other one for one. A field added to
 * only one of them is not sent. The test and production endpoints share one path suffix and differ
 * only in scheme and host.
 */
package com.melleren.egoshe.bean.shopMange.releaseRebate;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;

/**
 * @Describe 描述：发布折扣请求
 */
public class ReleaseRebateRequest extends InnovationRequestImpl {

    /**
     * Shared suffix for both endpoints. Changing it moves the test and production URLs together.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/editDiscount";

    /**
     * ReleaseRebateClient picks this when isTest is true and PATH otherwise.
     */
    public static final String PATH_TEST = "http://192.168.18.132" + PATH_OA_LOGIN;
    public static final String PATH = "https://www.shop-api.example" + PATH_OA_LOGIN;

    /*门店经理id*/
    private String storesManagerId;
    /*折扣id*/
    private int id;
    /*折扣信息*/
    private String discountInfo;
    /*折扣描述*/
    private String discountDesc;
    /*折扣标题*/
    private String discountTypeDesc;
    /*折扣类型*/
    private int discountType;
    /*折扣开始时间*/
    private String beginTime;
    /*折扣结束时间*/
    private String endTime;
    /*多图 密度图组成的数组*/
    private ReleaseImageBean[] smallImgs;
    /*大图*/
    private ReleaseImageBean bigImg;

    /**
     * Empty constructor. Fields start at Java defaults: null for strings, arrays and the image,
     * and 0 for id and discountType.
     */
    public ReleaseRebateRequest() {
    }

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
     * Creates a fresh body on every call from the values held at that moment, so later setter
     * calls do not alter a body already returned. smallImgs and bigImg are passed as references,
     * not copied, so changes made to those objects afterwards still appear in it.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setStoresManagerId(storesManagerId);
        // id and discountType are ints, so if never set they are sent as 0 rather than left out.
        body.setId(id);
        body.setDiscountInfo(discountInfo);
        body.setDiscountDesc(discountDesc);
        body.setDiscountTypeDesc(discountTypeDesc);
        body.setDiscountType(discountType);
        // beginTime and endTime are copied as the caller's strings, with no format applied here.
        // Whatever text the caller gave is the text serialized.
        body.setBeginTime(beginTime);
        body.setEndTime(endTime);
        body.setSmallImgs(smallImgs);
        body.setBigImg(bigImg);
        return body;
    }

    /**
     * Serialized form of the discount request. Each SerializedName pins the JSON key, so a Java
     * field can be renamed without changing the wire name. The keys now equal the field names.
     * Being a non-static inner class, each instance also holds a reference to its enclosing
     * request.
     */
    private class RequestBody extends InnovationRequestBody {

        /*门店经理id*/
        @SerializedName("storesManagerId")
        private String storesManagerId;
        /*折扣id*/
        @SerializedName("id")
        private int id;
        /*折扣信息*/
        @SerializedName("discountInfo")
        private String discountInfo;
        /*折扣描述*/
        @SerializedName("discountDesc")
        private String discountDesc;
        /*折扣标题*/
        @SerializedName("discountTypeDesc")
        private String discountTypeDesc;
        /*折扣类型*/
        @SerializedName("discountType")
        private int discountType;
        /*折扣开始时间*/
        @SerializedName("beginTime")
        private String beginTime;
        /*折扣结束时间*/
        @SerializedName("endTime")
        private String endTime;
        /*多图 密度图组成的数组*/
        @SerializedName("smallImgs")
        private ReleaseImageBean[] smallImgs;
        /**
         * Large image, serialized under the bigImg key. It is the same object the outer request
         * holds, not a copy.
         */
        @SerializedName("bigImg")
        private ReleaseImageBean bigImg;

        /**
         * No-argument constructor. Values arrive only through the setters called in
         * getInnovationRequestBody.
         */
        public RequestBody() {
        }

        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
         * Keeps the caller's array itself. A null or empty array is passed on unchanged.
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
    }
}
