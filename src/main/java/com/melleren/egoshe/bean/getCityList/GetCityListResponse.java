/*
 * Gson target for that reply: the array under the Datas key becomes beans, left null when the key
 * is missing.
 */
package com.melleren.egoshe.bean.getCityList;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName：获取热门城市
 * @Description:
 * 获取热门城市
 */
public class GetCityListResponse {

    @SerializedName("Datas")
    private GetCityListBean[] beans;

    public GetCityListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetCityListBean[] beans) {
        this.beans = beans;
    }

}
