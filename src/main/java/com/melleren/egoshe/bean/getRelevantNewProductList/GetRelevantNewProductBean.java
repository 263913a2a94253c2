package com.melleren.egoshe.bean.getRelevantNewProductList;

import com.google.gson.annotations.SerializedName;

/**
 * 店铺新品
 */
public class GetRelevantNewProductBean {

    @SerializedName("id")
    private long id;
    @SerializedName("favorites")
    private int favorites;
    @SerializedName("favoritesCount")
    private int favoritesCount;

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
}
