/*
 * The main product record that Gson binds from the "productInfo" object in the details response.
 * It holds the image paths, descriptive text, prices, counters and the store id. It also carries
 * two nested objects, StoreInfoBean from "storeInfo" and DiscountBean from "discount", which Gson
 * fills in the same pass. The getters and setters read and write the fields directly, with no
 * conversion or checks.
 */
package com.melleren.egoshe.bean.getProductDetails;

import com.google.gson.annotations.SerializedName;

/**
 * 商品详情 -> productInfo类
 */

public class productInfoBean {

    /**
     * imgPath : string
     * smallImgPaths : string Array
     * productInfo : string
     * favoritesCount : int
     * price : double
     * originalPrice : double
     * productDesc : string
     * storesId : int
     * favorites : int
     * commentsCount : int
     * storeInfo : StoreInfoBean类
     * discount : DiscountBean类
     */
    @SerializedName("imgPath")
    private String imgPath;

    /**
     * The C-style declaration means the same as String[]; the field is null when the key is
     * absent.
     */
    @SerializedName("smallImgPaths")
    private String smallImgPaths[];

    /**
     * This key has the same name as the wrapper key in GetProductDetailsResponse, but here it is
     * read as a plain string.
     */
    @SerializedName("productInfo")
    private String productInfo;

    @SerializedName("favoritesCount")
    private int favoritesCount;

    /**
     * Prices are held as double, so a missing key reads as 0.0, and values such as 19.9 carry
     * binary rounding.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("originalPrice")
    private double originalPrice;

    @SerializedName("productDesc")
    private String productDesc;

    /**
     * An int here, while DiscountBean.id is a long.
     */
    @SerializedName("storesId")
    private int storesId;

    @SerializedName("favorites")
    private int favorites;

    @SerializedName("commentsCount")
    private int commentsCount;

    /**
     * Filled only when the response includes a "storeInfo" object; otherwise it is null.
     */
    @SerializedName("storeInfo")
    private StoreInfoBean storeInfoBean;

    /**
     * Stays null when the product has no "discount" object, so callers should check it before use.
     */
    @SerializedName("discount")
    private DiscountBean discountBean;


    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Returns the stored array without copying it.
     */
    public String[] getSmallImgPaths() {
        return smallImgPaths;
    }

    public void setSmallImgPaths(String[] smallImgPaths) {
        this.smallImgPaths = smallImgPaths;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getStoresId() {
        return storesId;
    }

    public void setStoresId(int storesId) {
        this.storesId = storesId;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public StoreInfoBean getStoreInfoBean() {
        return storeInfoBean;
    }

    public void setStoreInfoBean(StoreInfoBean storeInfoBean) {
        this.storeInfoBean = storeInfoBean;
    }

    public DiscountBean getDiscountBean() {
        return discountBean;
    }

    public void setDiscountBean(DiscountBean discountBean) {
        this.discountBean = discountBean;
    }
}
