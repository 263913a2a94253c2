/*
 * One recommended product parsed from JSON: id, image path, description, current and original
 * price, store name and favorite data. Only the two favorite fields have setters, so they are the
 * only values a caller can update after parsing.
 */
package com.melleren.egoshe.bean.getHomePageInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 首页推荐商品
 */
public class ProductListBean {

    @SerializedName("id")
    private long id;
    @SerializedName("imgPath")
    private String imgPath;
    @SerializedName("productInfo")
    private String productInfo;
    /**
     * Both prices are doubles, so they hold binary floating-point values and may need rounding
     * when shown; a missing key leaves 0.0.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("originalPrice")
    private double originalPrice;
    @SerializedName("storesName")
    private String storesName;
    @SerializedName("favorites")
    private int favorites;
    @SerializedName("favoritesCount")
    private int favoritesCount;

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

    public String getStoresName() {
        return storesName;
    }

    public int getFavorites() {
        return favorites;
    }

    /**
     * Changes only this object; nothing here sends the change to the server.
     */
    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
    }
}
