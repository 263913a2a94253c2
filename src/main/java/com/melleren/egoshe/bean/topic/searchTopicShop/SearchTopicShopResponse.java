/*
 * Holds the parsed search result: the JSON array under bizCircleAndStoresList fills beans, which
 * stays null if that key is absent.
 */
package com.melleren.egoshe.bean.topic.searchTopicShop;

import com.google.gson.annotations.SerializedName;

public class SearchTopicShopResponse {

    @SerializedName("bizCircleAndStoresList")
    private SearchTopicShopBean[] beans;

    public SearchTopicShopBean[] getBeans() {
        return beans;
    }

    public void setBeans(SearchTopicShopBean[] beans) {
        this.beans = beans;
    }
}
