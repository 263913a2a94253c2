/*
 * Holds one entry of the discountTopList array that Gson fills from the home page reply: a main
 * image path, an array of smaller image paths, a numeric id and an int collect value, each exposed
 * through a plain getter and setter.
 */
package com.melleren.egoshe.bean.getHomePageInfo;

import com.google.gson.annotations.SerializedName;

public class DiscountTopListBean {

    @SerializedName("imgPath")
    private String imgPath;
    /**
     * Stays null when the JSON has no smallImg key.
     */
    @SerializedName("smallImg")
    private String[] smallImg;
    @SerializedName("id")
    private long id;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
