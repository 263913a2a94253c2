/*
 * One hot product reduced to its id and image path, both read from JSON and exposed read-only.
 */
package com.melleren.egoshe.bean.getHomePageInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 首页热门商品
 */
public class ProductTopListBean {

    @SerializedName("id")
    private long id;
    @SerializedName("imgPath")
    private String imgPath;

    public long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }
}
