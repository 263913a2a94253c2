/*
 * Holds one page of comments, which Gson fills from the JSON array under the key "list". The array
 * stays null when that key is absent.
 */
package com.melleren.egoshe.bean.personalPage.getComment;

import com.google.gson.annotations.SerializedName;

public class CommentPageInfoBean {

    @SerializedName("list")
    private CommentListBean[] commentListBeans;

    public CommentListBean[] getCommentListBeans() {
        return commentListBeans;
    }

    public void setCommentListBeans(CommentListBean[] commentListBeans) {
        this.commentListBeans = commentListBeans;
    }
}
