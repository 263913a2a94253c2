/*
 * Holds the fans-list payload. Gson maps the JSON array under contactUserList into beans, and
 * getBeans returns that same array, not a copy.
 */
package com.melleren.egoshe.bean.fansAndFollow.getFansList;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.fansAndFollow.FansAndFollowListBean;

/**
 * 获取粉丝列表
 */
public class GetFansListResponse {

    @SerializedName("contactUserList")
    private FansAndFollowListBean[] beans;

    public FansAndFollowListBean[] getBeans() {
        return beans;
    }

    public void setBeans(FansAndFollowListBean[] beans) {
        this.beans = beans;
    }
}
