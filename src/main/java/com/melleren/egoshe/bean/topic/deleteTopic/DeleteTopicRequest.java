/*
 * Holds the subject id to delete and the live and test endpoint URLs, which share one path and
 * differ only in host. When asked for its body, it copies the id into a fresh object that is
 * serialized under the key subjectId.
 */
package com.melleren.egoshe.bean.topic.deleteTopic;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class DeleteTopicRequest extends InnovationRequestImpl {

    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/subject/delSubject";
    public static final String PATH = "https://www.api-host.example"
            + PATH_OA_LOGIN;
    public static final String PATH_TEST = "https://test.api-host.example"
            + PATH_OA_LOGIN;
    private long subjectId;

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setSubjectId(subjectId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("subjectId")
        private long subjectId;

        public long getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(long subjectId) {
            this.subjectId = subjectId;
        }

    }

}
