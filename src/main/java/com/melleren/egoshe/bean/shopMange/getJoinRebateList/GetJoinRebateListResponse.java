/*
 * Wraps the reply's discountList array. GetJoinRebateListHandler builds one of these for each
 * JsonElement success and passes it to onRequestSuccess.
 */
package com.melleren.egoshe.bean.shopMange.getJoinRebateList;

import com.google.gson.annotations.SerializedName;

/**
 * 参与打折列表
 */
public class GetJoinRebateListResponse {

    @SerializedName("discountList")
    private GetJoinRebateListBean[] bean;

    public GetJoinRebateListBean[] getBean() {
        return bean;
    }

    public void setBean(GetJoinRebateListBean[] bean) {
        this.bean = bean;
    }
}
