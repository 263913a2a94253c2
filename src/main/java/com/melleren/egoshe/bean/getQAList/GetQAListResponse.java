/*
 * Gson target for the question-list reply: the JSON array under questionList lands in beans, which
 * stays null if the key is absent.
 */
package com.melleren.egoshe.bean.getQAList;

import com.google.gson.annotations.SerializedName;

/**
 * <p>描述：获取问答列表</p>
 */
public class GetQAListResponse {

    @SerializedName("questionList")
    private QuestionListBean[] beans;

    public QuestionListBean[] getBeans() {
        return beans;
    }

    public void setBeans(QuestionListBean[] beans) {
        this.beans = beans;
    }
}
