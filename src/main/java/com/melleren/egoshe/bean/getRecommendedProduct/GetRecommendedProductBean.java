/*
 * One recommended product for a discount, filled by Gson from the keys below. It has getters only,
 * so its values stay as parsed.
 */
package com.melleren.egoshe.bean.getRecommendedProduct;

import com.google.gson.annotations.SerializedName;

/**
 * 折扣推荐商品
 */
public class GetRecommendedProductBean {

    @SerializedName("id")
    private long id;
    @SerializedName("imgPath")
    private String imgPath;
    @SerializedName("productInfo")
    private String productInfo;
    /**
     * Both prices are doubles, so an absent key reads as 0.0, and fractional amounts may not be
     * exact.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("originalPrice")
    private double originalPrice;

    public long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }
}
