/*
 * Holds one question-and-answer pair that Gson fills from the JSON keys "question" and "answer". A
 * field stays null when its key is absent.
 */
package com.melleren.egoshe.bean.getQAList;

import com.google.gson.annotations.SerializedName;

/**
 * 常见问题
 */
public class QuestionListBean {

    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
