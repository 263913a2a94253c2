/*
 * Gson target for the reply: the pinYinBizCircleList array fills beans, each element a
 * GetBusinessCircleListBean, and the array stays null if the key is absent.
 */
package com.melleren.egoshe.bean.getBusinessCircleList;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName：获取商圈列表
 * @Description:
 * 获取商圈列表
 */
public class GetBusinessCircleListResponse {

    @SerializedName("pinYinBizCircleList")
    private GetBusinessCircleListBean[] beans;

    public GetBusinessCircleListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetBusinessCircleListBean[] beans) {
        this.beans = beans;
    }

}
