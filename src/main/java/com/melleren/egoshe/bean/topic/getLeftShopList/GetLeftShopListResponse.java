/*
 * Wraps the array of circle entries under the pinYinBizCircleList key. Under Gson the array stays
 * null when that key is absent.
 */
package com.melleren.egoshe.bean.topic.getLeftShopList;

import com.google.gson.annotations.SerializedName;

public class GetLeftShopListResponse {

    @SerializedName("pinYinBizCircleList")
    private GetLeftShopListBean[] beans;

    public GetLeftShopListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetLeftShopListBean[] beans) {
        this.beans = beans;
    }
}
