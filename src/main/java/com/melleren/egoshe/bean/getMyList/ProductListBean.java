/*
 * One product inside a store's productList, mapped by Gson. Each field binds to the JSON key named
 * in its annotation, and the getters and setters only read and write that field. A missing key
 * leaves the Java default: 0 for numbers and null for strings and arrays.
 */
package com.melleren.egoshe.bean.getMyList;

import com.google.gson.annotations.SerializedName;

/**
 * 品
 */

public class ProductListBean {

    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "imgPath")
    private String imgPath;
    /**
     * This is null rather than an empty array when the key is absent, so check it before
     * iterating.
     */
    @SerializedName(value = "smallImgPaths")
    private String[] smallImgPaths;
    @SerializedName(value = "productInfo")
    private String productInfo;
    /**
     * favoritesCount and favorites, below, are read from two separate keys and are never derived
     * from each other.
     */
    @SerializedName(value = "favoritesCount")
    private int favoritesCount;
    /**
     * Parsed as a double. A missing key leaves 0.0, which cannot be told apart from a price of
     * zero.
     */
    @SerializedName(value = "price")
    private double price;
    /**
     * isOnline, storesState and isValidate are ints, not booleans. A JSON true or false under
     * these keys makes Gson fail the parse, and a missing key reads as 0.
     */
    @SerializedName(value = "isOnline")
    private int isOnline;
    @SerializedName(value = "storesState")
    private int storesState;
    /**
     * The store name and ID are carried on each product as well as on StoresListBean.
     */
    @SerializedName(value = "storesName")
    private String storesName;
    @SerializedName(value = "isValidate")
    private int isValidate;
    /**
     * This is an int while StoresListBean.id is a long, so comparing the two widens this value.
     */
    @SerializedName(value = "storesId")
    private int storesId;
    /**
     * shows and display are kept as the raw strings received; nothing here parses them.
     */
    @SerializedName(value = "shows")
    private String shows;
    @SerializedName(value = "display")
    private String display;
    @SerializedName(value = "favorites")
    private int favorites;
    @SerializedName(value = "businessCircleName")
    private String businessCircleName;//商圈名字

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Returns the array itself, so a caller's changes to its elements show in this bean.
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

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getStoresState() {
        return storesState;
    }

    public void setStoresState(int storesState) {
        this.storesState = storesState;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public int getIsValidate() {
        return isValidate;
    }

    public void setIsValidate(int isValidate) {
        this.isValidate = isValidate;
    }

    public int getStoresId() {
        return storesId;
    }

    public void setStoresId(int storesId) {
        this.storesId = storesId;
    }

    public String getShows() {
        return shows;
    }

    public void setShows(String shows) {
        this.shows = shows;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public void setBusinessCircleName(String businessCircleName) {
        this.businessCircleName = businessCircleName;
    }
}
