/*
 * Holds the five topic-list query values and copies them into a private RequestBody when the
 * library asks for the body. The serialized keys are "adcode", "storesId", "subjectName",
 * "pageNum" and "pageSize", so the field adCode is sent under the lowercase key "adcode". Both
 * URLs end in the same getAllSubjects path and differ only in host.
 */
package com.melleren.egoshe.bean.topic.getTopicList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetTopicListRequest extends InnovationRequestImpl {
    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/subject/getAllSubjects";
    //    请求的请求地址
    public static final String PATH_TEST = "https://testapi.service.example" + PATH_OA_LOGIN;
    public static final String PATH = "https://www.service.example" + PATH_OA_LOGIN;

    /**
     * This inner class fixes the serialized shape and is created only in getInnovationRequestBody.
     * The adCode field is annotated "adcode", so changing that annotation changes the key the
     * server receives.
     */
    private class RequestBody extends InnovationRequestBody {

        /**
         * 接受参数的定义
         */
        @SerializedName("adcode")
        private String adCode;

        /**
         * storesId is boxed, so it can hold null, unlike the int paging fields, which always carry
         * a number.
         */
        @SerializedName("storesId")
        private Long storesId;

        @SerializedName("subjectName")
        private String subjectName;

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public Long getStoresId() {
            return storesId;
        }

        public void setStoresId(Long storesId) {
            this.storesId = storesId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * These outer fields mirror the body fields. The setters write here, and the body sees the
     * values only when getInnovationRequestBody copies them.
     */
    private String adCode;

    private Long storesId;

    private String subjectName;

    private int pageNum;

    private int pageSize;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * Returns the boxed value, which may be null, so unboxing it into a long without a check can
     * throw.
     */
    public Long getStoresId() {
        return storesId;
    }

    public void setStoresId(Long storesId) {
        this.storesId = storesId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Builds a fresh body on every call, so later setter calls show up in the next body. Nothing
     * is validated or defaulted here, so a null adCode, storesId or subjectName passes straight
     * through.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // 构造
        RequestBody body = new RequestBody();
        body.setAdCode(this.adCode);
        body.setStoresId(this.storesId);
        body.setSubjectName(this.subjectName);
        body.setPageNum(this.pageNum);
        body.setPageSize(this.pageSize);
        return body;
    }
}
