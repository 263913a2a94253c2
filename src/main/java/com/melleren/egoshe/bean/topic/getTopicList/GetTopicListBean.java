/*
 * Gson model of one topic in a topic list. The ids, author nickname and avatar, picture, subject
 * name and praise state are filled from the matching JSON keys, and any missing key leaves its
 * field at null or 0.
 */
package com.melleren.egoshe.bean.topic.getTopicList;

import com.google.gson.annotations.SerializedName;

/**
 * 话题列表中的话题
 */
public class GetTopicListBean {

    @SerializedName("id")
    private long id;
    @SerializedName("userId")
    private long userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("praiseCount")
    private int praiseCount;
    /**
     * Kept as the raw int from the JSON; what each value means is decided outside this class.
     */
    @SerializedName("isPraise")
    private int isPraise;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Only praiseCount and isPraise have setters, so these two are the only fields a caller can
     * change after Gson has filled the object.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
