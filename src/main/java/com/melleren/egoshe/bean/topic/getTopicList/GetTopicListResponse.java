/*
 * Gson target for the list payload, where the key "subjecstList" must match the payload exactly to
 * fill the GetTopicListBean array, which otherwise stays null.
 */
package com.melleren.egoshe.bean.topic.getTopicList;

import com.google.gson.annotations.SerializedName;

public class GetTopicListResponse {
    @SerializedName("subjecstList")
    private GetTopicListBean beans[];

    public GetTopicListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetTopicListBean[] beans) {
        this.beans = beans;
    }
}
