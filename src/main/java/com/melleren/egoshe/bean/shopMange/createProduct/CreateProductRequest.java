/*
 * Holds the fields of a new product and builds the JSON body for the create call.
 * CreateProductClient sets a manager ID, product text and description, two prices, an optional
 * discount ID, an array of small images and one big image. getInnovationRequestBody copies all
 * eight into a private RequestBody, whose SerializedName keys decide the JSON names. The public
 * path constants share one endpoint suffix and differ only in host, chosen by the client's debug
 * flag.
 */
package com.melleren.egoshe.bean.shopMange.createProduct;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;

public class CreateProductRequest extends InnovationRequestImpl {

    /**
     * This is the endpoint suffix for both the test and live hosts.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/createProduct";

    //测试地址
    public static final String PATH_TEST = "http://192.168.18.132" + PATH_OA_LOGIN;
    //正式地址
    public static final String PATH = "https://www.store-api.example" + PATH_OA_LOGIN;


    private String storesManagerId;
    private String productInfo;
    private String productDesc;
    /**
     * The prices are plain doubles. They are only copied here and never computed, so a value such
     * as 19.9 reaches the body exactly as the caller passed it.
     */
    private double price;
    private double originalPrice;
    /**
     * discountId is boxed so it can be null when no discount applies, unlike the two prices, which
     * default to 0.0 when unset.
     */
    private Integer discountId;
    /**
     * Only the array reference is stored here, and the same reference is later copied into the
     * body. The caller, this request and the body therefore all share one array.
     */
    private ReleaseImageBean[] smallImgs;
    private ReleaseImageBean bigImg;

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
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
     * Builds a new body from the current field values on every call. For example, with price 19.9,
     * originalPrice 25.0 and discountId left null, the body holds price 19.9, originalPrice 25.0
     * and a null discountId, plus the same smallImgs array and bigImg object this request holds.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {

        RequestBody body = new RequestBody();

        body.setStoresManagerId(storesManagerId);
        body.setProductInfo(productInfo);
        body.setProductDesc(productDesc);
        body.setPrice(price);
        body.setOriginalPrice(originalPrice);
        body.setDiscountId(discountId);
        // The image array and the big image object are shared with the body, not copied, so both
        // views see the same ReleaseImageBean instances.
        body.setSmallImgs(smallImgs);
        body.setBigImg(bigImg);

        return body;
    }

    /**
     * This inner class is what gets serialized. Its SerializedName values are the keys the server
     * sees: storesManagerId, productInfo, productDesc, price, originalPrice, discountId, smallImgs
     * and bigImg.
     */
    private class RequestBody extends InnovationRequestBody {

        @SerializedName("storesManagerId")
        private String storesManagerId;

        @SerializedName("productInfo")
        private String productInfo;

        @SerializedName("productDesc")
        private String productDesc;

        /**
         * Both price fields are primitives, so they are always present in the body, as 0.0 if
         * never set.
         */
        @SerializedName("price")
        private double price;

        @SerializedName("originalPrice")
        private double originalPrice;

        /**
         * As a boxed Integer, discountId can stay null here, unlike the primitive price fields.
         */
        @SerializedName("discountId")
        private Integer discountId;

        /**
         * smallImgs is an array of ReleaseImageBean, so each element is serialized with that
         * class's own fields.
         */
        @SerializedName("smallImgs")
        private ReleaseImageBean[] smallImgs;

        @SerializedName("bigImg")
        private ReleaseImageBean bigImg;

        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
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
