/*
 * Holds a product's details as read from JSON by Gson, and implements Serializable so the whole
 * object, its string array included, can go through Java serialization. Product text and prices
 * are read-only here, while the discount, main image and small-image fields have setters and can
 * be changed after parsing.
 */
package com.melleren.egoshe.bean.shopMange.getProductInfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 商品编辑信息
 */
public class GetProductInfoBean implements Serializable {

    @SerializedName("productInfo")
    private String productInfo;
    @SerializedName("productDesc")
    private String productDesc;
    @SerializedName("price")
    private double price;
    @SerializedName("originalPrice")
    private double originalPrice;
    @SerializedName("discountId")
    private int discountId;
    @SerializedName("discountInfo")
    private String discountInfo;
    @SerializedName("imgPath")
    private String imgPath;
    /**
     * Starts as an empty array, so when the JSON has no smallImgPaths key a caller can loop over
     * it without a null check; setSmallImgPaths can still put null back.
     */
    @SerializedName("smallImgPaths")
    private String[] smallImgPaths = new String[]{};

    public String getProductInfo() {
        return productInfo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String[] getSmallImgPaths() {
        return smallImgPaths;
    }

    public void setSmallImgPaths(String[] smallImgPaths) {
        this.smallImgPaths = smallImgPaths;
    }
}
