/*
 * One new product of a store, parsed by Gson from the keys below. Unlike the other fields, the two
 * favorites values have setters, so they can be changed on the parsed object after it arrives.
 */
package com.melleren.egoshe.bean.getRelevantNewProductList;

import com.google.gson.annotations.SerializedName;

/**
 * 店铺新品
 */
public class GetRelevantNewProductBean {

    @SerializedName("id")
    private long id;
    /**
     * Parsed as an int, and 0 when the key is missing.
     */
    @SerializedName("favorites")
    private int favorites;
    /**
     * Its setter changes only this field, and favorites is not adjusted with it.
     */
    @SerializedName("favoritesCount")
    private int favoritesCount;

    @SerializedName("imgPath")
    private String imgPath;

    @SerializedName("productInfo")
    private String productInfo;

    @SerializedName("price")
    private double price;

    public long getId() {
        return id;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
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
}
