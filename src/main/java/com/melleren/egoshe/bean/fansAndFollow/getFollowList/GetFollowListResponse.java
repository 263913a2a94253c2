/*
 * Holds the follow-list payload. Gson fills beans from the JSON array named contactUserList, and
 * getBeans hands back that same array.
 */
package com.melleren.egoshe.bean.fansAndFollow.getFollowList;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.fansAndFollow.FansAndFollowListBean;

/**
 * 获取关注列表
 */
public class GetFollowListResponse {

    @SerializedName("contactUserList")
    private FansAndFollowListBean[] beans;

    public FansAndFollowListBean[] getBeans() {
        return beans;
    }

    public void setBeans(FansAndFollowListBean[] beans) {
        this.beans = beans;
    }
}
