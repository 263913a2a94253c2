/*
 * Gson target for the detail payload, where the "subjectVo" object maps onto one
 * GetTopicDetailsBean that stays null if the key is absent.
 */
package com.melleren.egoshe.bean.topic.getTopicDetails;

import com.google.gson.annotations.SerializedName;

public class GetTopicDetailsResponse {
    @SerializedName("subjectVo")
    private GetTopicDetailsBean bean;

    public GetTopicDetailsBean getBean() {
        return bean;
    }

    public void setBean(GetTopicDetailsBean bean) {
        this.bean = bean;
    }
}
