/*
 * One topic published by a user, read by Gson from the keys below: id, picture URL, subject name,
 * publish time as a string, and praise and comment counts. It has getters only, and missing counts
 * read as 0.
 */
package com.melleren.egoshe.bean.personalPage.getDiscovery;

import com.google.gson.annotations.SerializedName;

/**
 * 用户发布的话题
 */
public class DiscoveryListBean {

    @SerializedName("id")
    private long id;

    @SerializedName("picUrl")
    private String picUrl;

    @SerializedName("subjectName")
    private String subjectName;

    /**
     * Kept as the server's string, with no time parsing or time-zone handling here.
     */
    @SerializedName("publishTime")
    private String publishTime;

    @SerializedName("praiseCount")
    private int praiseCount;

    @SerializedName("commentsCount")
    private int commentsCount;

    public long getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }
}
