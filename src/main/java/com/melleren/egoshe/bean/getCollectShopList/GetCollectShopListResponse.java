/*
 * Top-level reply of the favourite-stores request: Gson maps the JSON "storesList" array into
 * beans and leaves it null when the key is absent.
 */
package com.melleren.egoshe.bean.getCollectShopList;

import com.google.gson.annotations.SerializedName;

public class GetCollectShopListResponse {
    @SerializedName("storesList")
    private GetCollectShopListBean[] beans;

    public GetCollectShopListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetCollectShopListBean[] beans) {
        this.beans = beans;
    }
}
