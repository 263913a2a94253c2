/*
 * Gson target for the message list reply; the messageList key fills the array, which stays null
 * when the key is missing.
 */
package com.melleren.egoshe.bean.getMessageList;

import com.google.gson.annotations.SerializedName;

public class GetMessageListResponse {

    @SerializedName("messageList")
    private MessageListBean[] beans;

    public MessageListBean[] getBeans() {
        return beans;
    }

    public void setBeans(MessageListBean[] beans) {
        this.beans = beans;
    }
}
