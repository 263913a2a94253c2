/*
 * Top-level reply for the comment request. Gson maps its "pageInfo" object to CommentPageInfoBean,
 * whose list field carries the comments.
 */
package com.melleren.egoshe.bean.personalPage.getComment;

import com.google.gson.annotations.SerializedName;

public class GetCommentResponse {

    @SerializedName("pageInfo")
    private CommentPageInfoBean pageInfoBean;

    public CommentPageInfoBean getPageInfoBean() {
        return pageInfoBean;
    }

    public void setPageInfoBean(CommentPageInfoBean pageInfoBean) {
        this.pageInfoBean = pageInfoBean;
    }
}
