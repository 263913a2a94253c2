/*
 * Holds one entry of the discount list that GetJoinRebateListResponse reads from its discountList
 * array. Each annotated field is filled from the JSON key named in its SerializedName. isSelect
 * carries no annotation and is kept beside the server data as a selection flag for list code.
 */
package com.melleren.egoshe.bean.shopMange.getJoinRebateList;

import com.google.gson.annotations.SerializedName;

/**
 * 折扣列表
 */
public class GetJoinRebateListBean {
    @SerializedName("id")
    private int id;

    @SerializedName("discountInfo")
    private String discountInfo;

    /**
     * Kept as the raw int from the reply. Nothing here maps its values to states, so callers
     * compare against the server's numbers.
     */
    @SerializedName("isOnline")
    private int isOnline;

    @SerializedName("releaseUserType")
    private int releaseUserType;

    @SerializedName("businessCircleName")
    private String businessCircleName;

    @SerializedName("collect")
    private int collect;

    @SerializedName("show")
    private int show;

    @SerializedName("imgPath")
    private String imgPath;

    /**
     * Null when the reply has no smallImg key. The getter returns this same array, so any change
     * made through it alters the bean.
     */
    @SerializedName("smallImg")
    private String[] smallImg;

    /**
     * Starts false after parsing unless the reply carries a key with the same name. Only setSelect
     * changes it in this code.
     */
    private boolean isSelect;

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

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter drops the "is" prefix while the field keeps it, so look for setSelect and
     * isSelect when searching for uses.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
