/*
 * Holds one reply nested under a top-level comment, filled by Gson from the "children" array of
 * GetCommentListBean. Fields are bound to JSON keys by @SerializedName, so only the annotation
 * strings must match the server. The class implements Serializable, so a whole comment thread can
 * pass through Java serialization together with its parent. Adding a field of a non-serializable
 * type would make that fail with NotSerializableException. No serialVersionUID is declared, so the
 * default one is computed from the class shape and changes whenever fields change.
 */
package com.melleren.egoshe.bean.getCommentList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildCommentListBean implements Serializable{
    @SerializedName("id")
    private long id;
    /**
     * The link ids are longs that Gson leaves at 0 when their key is missing. A 0 here cannot be
     * told apart from an absent value, and nothing in this class checks them.
     */
    @SerializedName("parentId")
    private long parentId;
    @SerializedName("bizId")
    private long bizId;
    @SerializedName("replyUser")
    private String replyUser;
    @SerializedName("replyUserId")
    private long replyUserId;
    @SerializedName("replyUserImg")
    private String replyUserImg;
    @SerializedName("byReplyUser")
    private String byReplyUser;
    @SerializedName("byReplyUserId")
    private long byReplyUserId;
    /**
     * isCurrent is an int, unlike the boolean loginUserPraise, so callers compare it numerically.
     * It defaults to 0 when the key is absent.
     */
    @SerializedName("isCurrent")
    private int isCurrent;
    @SerializedName("content")
    private String content;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("loginUserPraise")
    private boolean loginUserPraise;
    /**
     * createTime and createTimeStr are both kept as raw strings; this class does no parsing or
     * formatting of either.
     */
    @SerializedName("createTimeStr")
    private String createTimeStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }

    public String getReplyUserImg() {
        return replyUserImg;
    }

    public void setReplyUserImg(String replyUserImg) {
        this.replyUserImg = replyUserImg;
    }

    public String getByReplyUser() {
        return byReplyUser;
    }

    public void setByReplyUser(String byReplyUser) {
        this.byReplyUser = byReplyUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isLoginUserPraise() {
        return loginUserPraise;
    }

    public void setLoginUserPraise(boolean loginUserPraise) {
        this.loginUserPraise = loginUserPraise;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public long getByReplyUserId() {
        return byReplyUserId;
    }

    public void setByReplyUserId(long byReplyUserId) {
        this.byReplyUserId = byReplyUserId;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }
}
