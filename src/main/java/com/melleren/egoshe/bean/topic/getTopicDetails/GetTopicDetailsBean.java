/*
 * Holds one topic as parsed by Gson: author details, text, images, counters, flags and a nested
 * TopicShopInfoBean. Most fields are read-only, but praiseCount, isPraise and isFans have setters,
 * so callers can change those three after parsing.
 */
package com.melleren.egoshe.bean.topic.getTopicDetails;

import com.google.gson.annotations.SerializedName;

/**
 * 话题详情
 */
public class GetTopicDetailsBean {

    @SerializedName("id")
    private long id;
    @SerializedName("userId")
    private long userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("publishTime")
    private String publishTime;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("subjectInfo")
    private String subjectInfo;
    /**
     * Unlike smallImgPaths in GetProductInfoBean, this array has no initializer, so it is null
     * when the JSON lacks the key and callers must check before looping.
     */
    @SerializedName("multipleImgPaths")
    private String[] multipleImgPaths;
    @SerializedName("commentsCount")
    private int commentsCount;
    @SerializedName("praiseCount")
    private int praiseCount;
    /**
     * isPraise and isFans are ints rather than booleans; their setters accept any int and nothing
     * here limits them to particular values.
     */
    @SerializedName("isPraise")
    private int isPraise;
    @SerializedName("isFans")
    private int isFans;
    /**
     * Named shopInfoBean in Java but read from the JSON key shopInfo; null when that object is
     * absent.
     */
    @SerializedName("shopInfo")
    private TopicShopInfoBean shopInfoBean;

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

    public String getPublishTime() {
        return publishTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectInfo() {
        return subjectInfo;
    }

    public String[] getMultipleImgPaths() {
        return multipleImgPaths;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public TopicShopInfoBean getShopInfoBean() {
        return shopInfoBean;
    }
}
