/*
 * Describes the topic-creation call: its two endpoint URLs, the fields a client sets and the JSON
 * body built from them. Setters fill the outer fields, and getInnovationRequestBody copies their
 * current values into a new private RequestBody whose SerializedName keys fix the names sent.
 * Fields set after that call are absent from the body it returned.
 */
package com.melleren.egoshe.bean.topic.releaseTopic;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;
import com.melleren.egoshe.bean.ReleaseImageBean;

public class ReleaseTopicRequest extends InnovationRequestImpl {

    /**
     * Shared path appended to both hosts below, so the test and production URLs differ only in
     * host.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/subject/addSubject";

    public static final String PATH = "https://www.api-host.example" + PATH_OA_LOGIN;
    public static final String PATH_TEST = "https://testapi.api-host.example" + PATH_OA_LOGIN;

    private String subjectName;

    private String subjectInfo;

    /**
     * Sent under the key storeId; the client's storesId argument ends up here.
     */
    private Long storeId;

    /**
     * Only the array reference is stored and passed on to the body, so changes to the caller's
     * array before serialization show up in the request.
     */
    private ReleaseImageBean[] smallImgs;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(String subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public ReleaseImageBean[] getSmallImgs() {
        return smallImgs;
    }

    public void setSmallImgs(ReleaseImageBean[] smallImgs) {
        this.smallImgs = smallImgs;
    }

    /**
     * Creates a fresh body on each call, so repeated calls give separate bodies holding the same
     * values.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();

        body.setSubjectName(this.subjectName);
        body.setSubjectInfo(this.subjectInfo);
        body.setStoreId(this.storeId);
        body.setSmallImgs(this.smallImgs);

        return body;
    }


    /**
     * The keys in these SerializedName annotations are what gets sent, whatever the Java field
     * names are.
     */
    private class RequestBody extends InnovationRequestBody {

        @SerializedName("subjectName")
        private String subjectName;

        @SerializedName("subjectInfo")
        private String subjectInfo;

        @SerializedName("storeId")
        private Long storeId;

        @SerializedName("smallImgs")
        private ReleaseImageBean[] smallImgs;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(String subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public ReleaseImageBean[] getSmallImgs() {
            return smallImgs;
        }

        public void setSmallImgs(ReleaseImageBean[] smallImgs) {
            this.smallImgs = smallImgs;
        }
    }

}
