/*
 * A store's details as sent by the server, filled by Gson from the keys below and exposed through
 * getters only. The strings are null and the two int fields are 0 when their keys are missing from
 * the JSON.
 */
package com.melleren.egoshe.bean.getShopDetails;

import com.google.gson.annotations.SerializedName;

/**
 * 店铺详情
 */
public class ShopDetailsBean {

    @SerializedName("imgPath")
    private String imgPath;
    @SerializedName("storesName")
    private String storesName;
    @SerializedName("businessCircleName")
    private String businessCircleName;
    @SerializedName("storesAddress")
    private String storesAddress;
    @SerializedName("storesPhone")
    private String storesPhone;
    /**
     * Both favorites fields are plain ints read straight from the response, and nothing here keeps
     * them consistent with each other.
     */
    @SerializedName("favorites")
    private int favorites;
    @SerializedName("favoritesCount")
    private int favoritesCount;

    public String getImgPath() {
        return imgPath;
    }

    public String getStoresName() {
        return storesName;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public String getStoresAddress() {
        return storesAddress;
    }

    public String getStoresPhone() {
        return storesPhone;
    }

    public int getFavorites() {
        return favorites;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }
}
