/*
 * Gson fills one of these per store in the store list's "list" array. It holds the store's id,
 * image path, name, business circle, address, and several integer figures, each read from the JSON
 * key of the same name.
 */
package com.melleren.egoshe.bean.personalPage.getShop;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 门店实体bean类
 */

public class ShopListBean {
    /**
     * Read as a long, so ids beyond the int range still fit. It is 0 when the key is missing.
     */
    @SerializedName("id")
    private long id;
    /**
     * imgPath, storesName, businessCircleName and storesAddress stay null when their keys are
     * absent.
     */
    @SerializedName("imgPath")
    private String imgPath;
    @SerializedName("storesName")
    private String storesName;
    @SerializedName("businessCircleName")
    private String businessCircleName;
    @SerializedName("storesAddress")
    private String storesAddress;
    /**
     * point and the counts below are ints, so an absent key reads as 0, the same as a real zero.
     */
    @SerializedName("point")
    private int point;
    @SerializedName("productCount")
    private int productCount;
    @SerializedName("discountCount")
    private int discountCount;
    /**
     * Kept as the raw int from the reply; no value is given a meaning in this class.
     */
    @SerializedName("userType")
    private int userType;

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

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public String getStoresAddress() {
        return storesAddress;
    }

    public void setStoresAddress(String storesAddress) {
        this.storesAddress = storesAddress;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public void setBusinessCircleName(String businessCircleName) {
        this.businessCircleName = businessCircleName;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getDiscountCount() {
        return discountCount;
    }

    public void setDiscountCount(int discountCount) {
        this.discountCount = discountCount;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
