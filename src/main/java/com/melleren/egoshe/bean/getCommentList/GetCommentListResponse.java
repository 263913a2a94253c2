/*
 * Top-level reply of the comment-list request: Gson maps the JSON "info" array into beans and
 * leaves it null when the key is absent.
 */
package com.melleren.egoshe.bean.getCommentList;

import com.google.gson.annotations.SerializedName;

public class GetCommentListResponse {
    @SerializedName("info")
    private GetCommentListBean[] beans;

    public GetCommentListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetCommentListBean[] beans) {
        this.beans = beans;
    }
}
