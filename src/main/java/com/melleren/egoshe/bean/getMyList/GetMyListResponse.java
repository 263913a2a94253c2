/*
 * Gson target for the list reply: the storesList JSON array becomes beans, one StoresListBean per
 * element, and stays null if the array is missing.
 */
package com.melleren.egoshe.bean.getMyList;

import com.google.gson.annotations.SerializedName;

/**
 * 获取我的清单返回
 */

public class GetMyListResponse {


    @SerializedName(value = "storesList")
    private StoresListBean[] beans;

    public StoresListBean[] getBeans() {
        return beans;
    }

    public void setBeans(StoresListBean[] beans) {
        this.beans = beans;
    }
}
