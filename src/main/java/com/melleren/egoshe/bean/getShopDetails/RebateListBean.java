/*
 * Holds one discountList entry of a shop-details reply, filled by Gson through the SerializedName
 * keys; each field has a plain getter and setter.
 */
package com.melleren.egoshe.bean.getShopDetails;

import com.google.gson.annotations.SerializedName;

/**
 * 返利列表
 */
public class RebateListBean {
    /**
     * id, collect and imgCount are primitives, so a missing key leaves them at 0, while
     * discountInfo, imgPath and smallImg stay null.
     */
    @SerializedName("id")
    private long id;
    //优惠描述
    @SerializedName("discountInfo")
    private java.lang.String discountInfo;
    //收藏
    @SerializedName("collect")
    private int collect;
    //图片张数
    @SerializedName("imgCount")
    private int imgCount;
    @SerializedName("imgPath")
    private String imgPath;
    /**
     * smallImg is a separate array from imgCount, and nothing in this class keeps its length equal
     * to that count.
     */
    @SerializedName("smallImg")
    private String[] smallImg;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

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

    public java.lang.String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(java.lang.String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

}
