/*
 * Wraps the hot product reply: the JSON key productList maps to an array of
 * GetRelevantHotProductBean, and the getter returns that array itself.
 */
package com.melleren.egoshe.bean.getRelevantHotProductList;

import com.google.gson.annotations.SerializedName;

/**
 * 获取相关热销列表
 */

public class GetRelevantHotProductResponse {
    @SerializedName("productList")
    private GetRelevantHotProductBean[] beans;

    public GetRelevantHotProductBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetRelevantHotProductBean[] beans) {
        this.beans = beans;
    }
}
