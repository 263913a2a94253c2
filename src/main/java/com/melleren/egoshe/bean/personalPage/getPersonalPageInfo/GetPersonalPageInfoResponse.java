/*
 * Gson target for a user's home-page reply: nickname, avatar URL and a set of integer counts read
 * straight from matching JSON keys.
 */
package com.melleren.egoshe.bean.personalPage.getPersonalPageInfo;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 返回网络数据结果bean类
 */

public class GetPersonalPageInfoResponse {
    /**
     * nickName and avatarUrl stay null when the reply omits them.
     */
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    /**
     * The int fields from here on fall back to 0 when their key is absent, so a missing count
     * reads the same as a real zero.
     */
    @SerializedName("fansCount")
    private int fansCount;
    @SerializedName("favor")
    private int favor;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("themeCount")
    private int themeCount;
    @SerializedName("storeCount")
    private int storeCount;
    /**
     * Kept as an int, exactly as the reply sends it; no value is given a meaning in this class.
     */
    @SerializedName("isFans")
    private int isFans;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFavor() {
        return favor;
    }

    public void setFavor(int favor) {
        this.favor = favor;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getThemeCount() {
        return themeCount;
    }

    public void setThemeCount(int themeCount) {
        this.themeCount = themeCount;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }
}
