/*
 * Carries one text value; getInnovationRequestBody copies it into a new private RequestBody that
 * Gson writes under the key question.
 */
package com.melleren.egoshe.bean.submitFeedback;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 提交意见反馈请求参数拼接类
 */
public class SubmitFeedbackRequest extends InnovationRequestImpl {

    /**
     * No trimming or length limit is applied and a null question passes through as null; later
     * setQuestion calls do not change a body already built.
     */
    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setQuestion(question);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("question")
        private String question;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
