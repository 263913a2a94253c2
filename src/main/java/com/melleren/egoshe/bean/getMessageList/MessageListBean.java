/*
 * One message with an int type, its text under the JSON key cont and a date kept as the raw string
 * from JSON, all read-only.
 */
package com.melleren.egoshe.bean.getMessageList;

import com.google.gson.annotations.SerializedName;

/**
 * 消息
 */
public class MessageListBean {

    @SerializedName("type")
    private int type;
    @SerializedName("cont")
    private String cont;
    @SerializedName("date")
    private String date;

    public int getType() {
        return type;
    }

    public String getCont() {
        return cont;
    }

    public String getDate() {
        return date;
    }
}
