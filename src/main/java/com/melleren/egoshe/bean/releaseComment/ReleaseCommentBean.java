/*
 * Holds one comment record filled by Gson from JSON; it has only getters, so code outside cannot
 * change its values once parsing is done.
 */
package com.melleren.egoshe.bean.releaseComment;

import com.google.gson.annotations.SerializedName;

/**
 * 发表成功的评论
 */
public class ReleaseCommentBean {

    /**
     * The numeric fields are primitives, so a key missing from the JSON leaves them at 0 rather
     * than null, while the String fields stay null in that case.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("parentId")
    private long parentId;
    @SerializedName("bizId")
    private long bizId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("userId")
    private long userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("createTimeStr")
    private String createTimeStr;
    @SerializedName("isCurrent")
    private int isCurrent;

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public long getBizId() {
        return bizId;
    }

    public String getComment() {
        return comment;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getIsCurrent() {
        return isCurrent;
    }
}
