/*
 * Top-level Gson target for the store-list reply, wrapping the "pageInfo" object whose list holds
 * ShopListBean entries.
 */
package com.melleren.egoshe.bean.personalPage.getShop;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 列表实体类
 */

public class GetShopResponse {
    @SerializedName("pageInfo")
    private ShopPageInfoBean pageInfoBean;

    public ShopPageInfoBean getPageInfoBean() {
        return pageInfoBean;
    }

    public void setPageInfoBean(ShopPageInfoBean pageInfoBean) {
        this.pageInfoBean = pageInfoBean;
    }
}
