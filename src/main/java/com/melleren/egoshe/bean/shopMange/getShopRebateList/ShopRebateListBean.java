/*
 * One discount entry from the discount-list reply, filled by Gson through the @SerializedName keys
 * and exposed through plain getters and setters.
 */
package com.melleren.egoshe.bean.shopMange.getShopRebateList;

import com.google.gson.annotations.SerializedName;

public class ShopRebateListBean {
    @SerializedName("imgPath")
    private String imgPath;
    /**
     * Array of image path strings under the "smallImg" key; the getter returns this same array, so
     * changes a caller makes to it show up in the bean.
     */
    @SerializedName("smallImg")
    private String[] smallImg;
    @SerializedName("id")
    private int id;
    @SerializedName("discountInfo")
    private String discountInfo;
    /**
     * discountType and releaseUserType are plain int codes kept as received; nothing here maps
     * them to named values.
     */
    @SerializedName("discountType")
    private int discountType;
    /**
     * isOnline, show and collect are ints, not booleans, so JSON numbers map onto them directly; a
     * JSON true or false in their place makes Gson parsing fail.
     */
    @SerializedName("isOnline")
    private int isOnline;
    @SerializedName("releaseUserType")
    private int releaseUserType;
    @SerializedName("businessCircleName")
    private String businessCircleName;
    @SerializedName("show")
    private int show;
    @SerializedName("collect")
    private int collect;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getReleaseUserType() {
        return releaseUserType;
    }

    public void setReleaseUserType(int releaseUserType) {
        this.releaseUserType = releaseUserType;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public void setBusinessCircleName(String businessCircleName) {
        this.businessCircleName = businessCircleName;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
