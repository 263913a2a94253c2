/*
 * Holds the four report values and turns them into the serialized body posted by
 * SubmitReportClient. The setters fill the outer fields, and getInnovationRequestBody copies them
 * into a private RequestBody. Gson SerializedName annotations on that body fix the keys as type,
 * cont, bizId and optionId. PATH and PATH_TEST are the production and test URLs for the same
 * submitComplaint route.
 */
package com.melleren.egoshe.bean.submitReport;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class SubmitReportRequest extends InnovationRequestImpl {
    public static final String PATH = "https://www.backend.example/egoshe-api/appv1.2.1/complaint/submitComplaint";
    public static final String PATH_TEST = "https://testapi.backend.example/egoshe-api/appv1.2.1/complaint/submitComplaint";
    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/complaint/submitComplaint";
    /**
     * Unset fields keep their Java defaults. A report built without setBizId or setOptionId
     * therefore sends 0 for them, and cont stays null until set.
     */
    private int type;
    private String cont;
    private long bizId;
    private long optionId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public long getOptionId() {
        return optionId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    /**
     * Builds a new body from the current outer field values on every call, so values set after one
     * call appear in the next body. The body gets copies of the primitives and the same cont
     * reference.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setType(type);
        body.setCont(cont);
        body.setBizId(bizId);
        body.setOptionId(optionId);
        return body;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing request. Its
     * SerializedName values pin the sent keys, so renaming a Java field does not change what the
     * server receives.
     */
    private class RequestBody extends InnovationRequestBody {
        @SerializedName("type")
        private int type;

        @SerializedName("cont")
        private String cont;

        @SerializedName("bizId")
        private long bizId;

        @SerializedName("optionId")
        private long optionId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public long getBizId() {
            return bizId;
        }

        public void setBizId(long bizId) {
            this.bizId = bizId;
        }

        public long getOptionId() {
            return optionId;
        }

        public void setOptionId(long optionId) {
            this.optionId = optionId;
        }
    }
}
