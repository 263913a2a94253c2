/*
 * Wraps the store entries under the storesList key. Under Gson the array stays null when that key
 * is missing.
 */
package com.melleren.egoshe.bean.topic.getRightShopList;

import com.google.gson.annotations.SerializedName;

public class GetRightShopListResponse {

    @SerializedName("storesList")
    private GetRightShopListBean[] beans;

    public GetRightShopListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetRightShopListBean[] beans) {
        this.beans = beans;
    }
}
