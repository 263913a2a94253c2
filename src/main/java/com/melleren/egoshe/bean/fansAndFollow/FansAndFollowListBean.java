/*
 * Holds one user entry from a fans or follow list as Gson fills it from JSON, with read-only
 * values except isFans, which a caller can change locally.
 */
package com.melleren.egoshe.bean.fansAndFollow;

import com.google.gson.annotations.SerializedName;

/**
 * 粉丝或关注的用户
 */
public class FansAndFollowListBean {

    @SerializedName("userId")
    private long userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("fansCount")
    private int fansCount;
    @SerializedName("subjectCount")
    private int subjectCount;
    /**
     * Kept as an int, not a boolean, so it mirrors the number in the JSON; it is the only field
     * here with a setter.
     */
    @SerializedName("isFans")
    private int isFans;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }
}
