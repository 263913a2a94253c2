/*
 * Gson model for one brand linked to a topic's shop; it holds only the brand name from the
 * "brandName" key, which stays null when the key is absent.
 */
package com.melleren.egoshe.bean.topic.getTopicDetails;

import com.google.gson.annotations.SerializedName;

/**
 * 话题关联店铺经营的品牌
 */
public class TopicShopBrandVoListBean {

    @SerializedName("brandName")
    private String brandName;

    public String getBrandName() {
        return brandName;
    }
}
