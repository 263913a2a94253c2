/*
 * Holds the brand list payload. Gson fills beans from the JSON array under pinYinBrandList, and
 * getBeans returns that same array.
 */
package com.melleren.egoshe.bean.getBrandList;

import com.google.gson.annotations.SerializedName;

/**
 * 获取品牌列表
 */
public class GetBrandListResponse {

    @SerializedName("pinYinBrandList")
    private GetBrandListBean[] beans;

    public GetBrandListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetBrandListBean[] beans) {
        this.beans = beans;
    }
}
