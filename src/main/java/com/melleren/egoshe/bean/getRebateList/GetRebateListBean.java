/*
 * Holds one entry of the discount list returned by the list endpoint. Gson fills each private
 * field from the JSON key named in its SerializedName annotation. The getters and setters only
 * read and write those fields, with no checks or conversion.
 */
package com.melleren.egoshe.bean.getRebateList;

import com.google.gson.annotations.SerializedName;

public class GetRebateListBean {

    /**
     * Declared as a primitive long, so a missing or null id in the JSON leaves it at 0 rather than
     * null.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("imgPath")
    private String imgPath;

    @SerializedName("storesName")
    private String storesName;

    @SerializedName("discountInfo")
    private String discountInfo;

    /**
     * The begin and end times are kept as the raw strings from the JSON; nothing here parses them
     * or checks their format.
     */
    @SerializedName("beginTime")
    private String beginTime;

    @SerializedName("endTime")
    private String endTime;

    /**
     * collect, discountType and imgCount are primitive ints, so a missing key reads back as 0.
     */
    @SerializedName("collect")
    private int collect;

    @SerializedName("discountType")
    private int discountType;

    /**
     * The getter and setter pass the array reference itself, so the caller and this object share
     * the same array.
     */
    @SerializedName("smallImg")
    private String[] smallImg;

    @SerializedName("imgCount")
    private int imgCount;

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

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }
}
