/*
 * Gson target for the shop-hint reply: the JSON storesList array is read into SearchHintBean
 * entries.
 */
package com.melleren.egoshe.bean.search.getShopHint;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.search.SearchHintBean;

/**
 * 获取门店联想词列表
 **/
public class GetShopHintResponse {

    /**
     * Stays null when the reply has no storesList key.
     */
    @SerializedName("storesList")
    private SearchHintBean[] beans;

    public SearchHintBean[] getBeans() {
        return beans;
    }

    public void setBeans(SearchHintBean[] beans) {
        this.beans = beans;
    }
}
