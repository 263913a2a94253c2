/*
 * Wraps the bannerList array of the response; getBeans returns null when that key is absent.
 */
package com.melleren.egoshe.bean.bannerInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 首页轮播图返回数据
 */
public class GetBannerInfoResponse {

    @SerializedName("bannerList")
    private GetBannerInfoBean[] beans;

    public GetBannerInfoBean[] getBeans() {
        return beans;
    }
}
