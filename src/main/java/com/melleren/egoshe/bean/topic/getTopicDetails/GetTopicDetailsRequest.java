/*
 * Holds the subject id for a topic-detail call. When the library asks for the body, it copies the
 * id into a private RequestBody whose field serializes under the key "subjectId". The test and
 * production URLs share the same path and differ only in host.
 */
package com.melleren.egoshe.bean.topic.getTopicDetails;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetTopicDetailsRequest extends InnovationRequestImpl {
    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/subject/getSubjectDetail";
    //    请求的请求地址
    public static final String PATH_TEST = "https://testapi.service.example" + PATH_OA_LOGIN;
    public static final String PATH = "https://www.service.example" + PATH_OA_LOGIN;

    /**
     * This inner class fixes the serialized shape of the body, and only getInnovationRequestBody
     * creates one.
     */
    private class RequestBody extends InnovationRequestBody {

        /**
         * 接受参数的定义
         */
        @SerializedName("subjectId")
        private long subjectId;

        public long getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(long subjectId) {
            this.subjectId = subjectId;
        }
    }

    private long subjectId;

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * A new body is built on every call, so it carries whatever subject id was set most recently.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // 构造
        RequestBody body = new RequestBody();
        body.setSubjectId(this.subjectId);
        return body;
    }
}
