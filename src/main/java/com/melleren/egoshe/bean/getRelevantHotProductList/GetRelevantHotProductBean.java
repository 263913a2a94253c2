/*
 * Holds one hot-selling product read from the product list JSON. Each field is bound to its key by
 * a SerializedName annotation and exposed through plain getters and setters. No field is checked
 * or converted here: times stay strings, flags stay ints and image paths stay raw strings.
 */
package com.melleren.egoshe.bean.getRelevantHotProductList;

import com.google.gson.annotations.SerializedName;

public class GetRelevantHotProductBean {
    /**
     * The product id is a long, while the release, store, brand, discount and user ids below are
     * int, so those fields cannot hold values outside the int range.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("imgPath")
    private String imgPath;
    /**
     * Unlike imgPath this is an array, and it is null until a value is assigned.
     */
    @SerializedName("smallImgPaths")
    private String[] smallImgPaths;
    @SerializedName("productInfo")
    private String productInfo;
    @SerializedName("onlineTime")
    private String onlineTime;
    @SerializedName("releaseId") //发布人id
    private int releaseId;
    @SerializedName("favoritesCount") ///收藏人数
    private int favoritesCount;
    /**
     * Price is a double, so decimal amounts such as 19.9 are held as binary approximations.
     */
    @SerializedName("price")
    private double price;
    /**
     * isOnline, productType, isValidate and favorites are plain ints: any value is kept as given,
     * and an unset field reads 0.
     */
    @SerializedName("isOnline")
    private int isOnline;
    @SerializedName("productDesc")
    private String productDesc;
    @SerializedName("productType")
    private int productType;
    @SerializedName("isValidate")
    private int isValidate;
    @SerializedName("storesId")
    private int storesId;
    @SerializedName("brandId")
    private int brandId;
    @SerializedName("discountId")
    private int discountId;
    @SerializedName("updateUser")
    private int updateUser;
    /**
     * Update and create times are kept as the strings received, with no parsing.
     */
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("createUser")
    private int createUser;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("favorites") // 是否收藏
    private int favorites;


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
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * bean.
     */
    public String[] getSmallImgPaths() {
        return smallImgPaths;
    }

    /**
     * Stores the passed array reference, not a copy, so later changes to the caller's array are
     * seen here.
     */
    public void setSmallImgPaths(String[] smallImgPaths) {
        this.smallImgPaths = smallImgPaths;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(int releaseId) {
        this.releaseId = releaseId;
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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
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

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }
}
