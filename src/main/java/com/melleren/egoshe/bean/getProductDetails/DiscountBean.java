/*
 * Holds a product's discount data, which Gson fills from the "discount" object inside the product
 * details response. Each field binds to the JSON key of the same name through @SerializedName and
 * has a plain getter and setter.
 */
package com.melleren.egoshe.bean.getProductDetails;

import com.google.gson.annotations.SerializedName;

/**
 * 商品优惠信息Bean类
 */

public class DiscountBean {

    /**
     * imgPath : string
     * smallImg : string array
     * id : long
     * discountInfo : string
     * collect : int
     */
    @SerializedName("imgPath")
    private String imgPath;

    /**
     * Maps a JSON array of strings; it stays null if the key is absent.
     */
    @SerializedName("smallImg")
    private String[] smallImg;

    /**
     * A primitive long, so it stays 0 rather than null when the key is missing.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("discountInfo")
    private String discountInfo;

    /**
     * Also primitive; an absent "collect" key reads back as 0.
     */
    @SerializedName("collect")
    private int collect;


    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this bean.
     */
    public String[] getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String[] smallImg) {
        this.smallImg = smallImg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
