/*
 * Holds the fields of an edit-product call and turns them into the JSON body that is sent.
 * ReleaseProductClient fills the outer request through its setters. getInnovationRequestBody then
 * copies the current values into a new private RequestBody, whose SerializedName keys fix the wire
 * names. The outer fields, the inner body and the copy method mirror each other one for one. A
 * field added to only one of them is not sent. Both endpoints are built from one shared path
 * suffix.
 */
package com.melleren.egoshe.bean.shopMange.releaseProduct;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;

/**
 * @Describe 描述：发布商品请求
 */
public class ReleaseProductRequest extends InnovationRequestImpl {

    /**
     * Shared suffix for both endpoints, so the test and production URLs differ only in scheme and
     * host.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/editProduct";

    /**
     * ReleaseProductClient picks this when isTest is true and PATH otherwise.
     */
    public static final String PATH_TEST = "http://192.168.18.132" + PATH_OA_LOGIN;
    public static final String PATH = "https://www.shop-api.example" + PATH_OA_LOGIN;


    /*门店经理id*/
    private String storesManagerId;
    /*折扣商品id*/
    private int id;
    /*商品名称*/
    private String productInfo;
    /*商品描述*/
    private String productDesc;
    /*商品价格*/
    private double price;
    /*原价*/
    private double originalPrice;
    /*折扣id*/
    private Integer discountId;
    /*多图 密度图组成的数组*/
    private ReleaseImageBean[] smallImgs;
    /*大图*/
    private ReleaseImageBean bigImg;

    /**
     * Empty constructor. Every field starts at its Java default (null, 0 or 0.0) until a setter
     * runs.
     */
    public ReleaseProductRequest() {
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

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Integer getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Integer discountId) {
        this.discountId = discountId;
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
     * Builds a new body on each call from the values held at that moment, so setters called
     * afterwards do not change a body already returned. smallImgs and bigImg are handed over as
     * references, not copied, so later changes to those objects still show in the body.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setStoresManagerId(storesManagerId);
        // id is an int, so a request whose id was never set sends 0 rather than leaving the key
        // out.
        body.setId(id);
        body.setProductInfo(productInfo);
        body.setProductDesc(productDesc);
        body.setPrice(price);
        body.setOriginalPrice(originalPrice);
        // discountId is the only boxed number, so it alone can be null here. price and
        // originalPrice carry 0.0 when never set.
        body.setDiscountId(discountId);
        body.setSmallImgs(smallImgs);
        body.setBigImg(bigImg);
        return body;
    }

    /**
     * Serialized form of the request. Each SerializedName pins its JSON key, so a Java field here
     * can be renamed without changing what is sent. The keys currently equal the field names. As a
     * non-static inner class, each instance also holds a reference to the enclosing request.
     */
    private class RequestBody extends InnovationRequestBody {

        /*门店经理id*/
        @SerializedName("storesManagerId")
        private String storesManagerId;
        /*折扣商品id*/
        @SerializedName("id")
        private int id;
        /*商品名称*/
        @SerializedName("productInfo")
        private String productInfo;
        /*商品描述*/
        @SerializedName("productDesc")
        private String productDesc;
        /*商品价格*/
        @SerializedName("price")
        private double price;
        /*原价*/
        @SerializedName("originalPrice")
        private double originalPrice;
        /*折扣id*/
        @SerializedName("discountId")
        private Integer discountId;
        /*多图 密度图组成的数组*/
        @SerializedName("smallImgs")
        private ReleaseImageBean[] smallImgs;
        /*大图*/
        @SerializedName("bigImg")
        private ReleaseImageBean bigImg;

        /**
         * No-argument constructor. The body is filled only through its setters, by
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

        public String getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(String productInfo) {
            this.productInfo = productInfo;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public Integer getDiscountId() {
            return discountId;
        }

        public void setDiscountId(Integer discountId) {
            this.discountId = discountId;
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
    }
}
