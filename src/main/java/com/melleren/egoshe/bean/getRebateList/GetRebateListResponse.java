/*
 * Wraps the parsed discount list: Gson fills beans from the discountList array, and beans stays
 * null if that key is absent.
 */
package com.melleren.egoshe.bean.getRebateList;

import com.google.gson.annotations.SerializedName;

public class GetRebateListResponse {

    @SerializedName("discountList")
    private GetRebateListBean[] beans;

    public GetRebateListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetRebateListBean[] beans) {
        this.beans = beans;
    }
}
