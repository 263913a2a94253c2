/*
 * Holds one top-level comment of a page returned by the comment-list request, with its nested
 * replies in childBeans. Gson fills it from the "info" array of GetCommentListResponse using the
 * @SerializedName keys. The class implements Serializable, and its array holds
 * ChildCommentListBean, which is Serializable too, so a comment and its replies serialize
 * together. A non-serializable field type added to either class breaks that.
 */
package com.melleren.egoshe.bean.getCommentList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCommentListBean implements Serializable {
    @SerializedName("id")
    private long id;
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
    @SerializedName("content")
    private String content;
    /**
     * praiseCount and loginUserPraise have independent setters; changing one never adjusts the
     * other.
     */
    @SerializedName("praiseCount")
    private int praiseCount;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("children")
    private ChildCommentListBean[] childBeans;
    @SerializedName("loginUserPraise")
    private boolean loginUserPraise;
    @SerializedName("createTimeStr")
    private String createTimeStr;
    /**
     * Same int-valued flag as in ChildCommentListBean, defaulting to 0.
     */
    @SerializedName("isCurrent")
    private int isCurrent;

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

    /**
     * Returns the stored array itself, so changes made to its elements are seen through this bean.
     */
    public ChildCommentListBean[] getChildBeans() {
        return childBeans;
    }

    public void setChildBeans(ChildCommentListBean[] childBeans) {
        this.childBeans = childBeans;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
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

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }
}
