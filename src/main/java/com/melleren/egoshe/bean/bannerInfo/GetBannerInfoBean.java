/*
 * One home-page banner as Gson reads it: a numeric type, a link, an image address and a param
 * object carrying a storeId. With no setters, the fields get values only from parsing; a missing
 * type reads 0.
 */
package com.melleren.egoshe.bean.bannerInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 首页轮播图
 */
public class GetBannerInfoBean {

    @SerializedName("type")
    private int type;
    @SerializedName("href")
    private String href;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("param")
    private ParamBean paramBean;

    public int getType() {
        return type;
    }

    public String getHref() {
        return href;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ParamBean getParamBean() {
        return paramBean;
    }
}
