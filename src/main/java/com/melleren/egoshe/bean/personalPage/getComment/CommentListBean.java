/*
 * One comment parsed by Gson: bizId and bizType, the content text, and the creation time. The time
 * arrives as a string rather than a number, so no date parsing happens here.
 */
package com.melleren.egoshe.bean.personalPage.getComment;

import com.google.gson.annotations.SerializedName;

/**
 * 用户评论
 */
public class CommentListBean {

    @SerializedName("bizId")
    private long bizId;
    @SerializedName("bizType")
    private int bizType;

    @SerializedName("content")
    private String content;

    @SerializedName("createTimeStr")
    private String createTimeStr;

    public long getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
