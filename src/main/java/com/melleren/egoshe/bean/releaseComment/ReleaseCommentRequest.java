/*
 * Builds the body for posting a comment. A caller fills six values through the setters, and
 * getInnovationRequestBody copies them one to one into a new private RequestBody, whose
 * @SerializedName keys are parentId, bizId, bizType, comment, userName and firstCommentId. Only
 * that body is returned, as a snapshot taken at call time, so values set afterwards never reach a
 * body already built.
 */
package com.melleren.egoshe.bean.releaseComment;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 发表评论请求参数拼接类
 */
public class ReleaseCommentRequest extends InnovationRequestImpl {

    /**
     * parentId and firstCommentId are primitive longs, so if a caller never sets them they are
     * placed in the body as 0 rather than left out; there is no null state for them.
     */
    private long parentId;
    private long bizId;
    private int bizType;
    /**
     * Strings are copied as given: no trimming or length check happens in this class, and a null
     * comment stays null in the body.
     */
    private String comment;
    private String userName;
    private long firstCommentId;

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getFirstCommentId() {
        return firstCommentId;
    }

    public void setFirstCommentId(long firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // Each setter writes its own field, so the order of these calls does not matter.
        RequestBody requestBody = new RequestBody();
        requestBody.setParentId(parentId);
        requestBody.setBizId(bizId);
        requestBody.setBizType(bizType);
        requestBody.setComment(comment);
        requestBody.setUserName(userName);
        requestBody.setFirstCommentId(firstCommentId);
        return requestBody;
    }

    /**
     * Exists to give Gson the key names; the outer class only calls its setters, never its
     * getters.
     */
    private class RequestBody extends InnovationRequestBody {

        @SerializedName("parentId")
        private long parentId;

        @SerializedName("bizId")
        private long bizId;

        @SerializedName("bizType")
        private int bizType;

        @SerializedName("comment")
        private String comment;

        @SerializedName("userName")
        private String userName;

        @SerializedName("firstCommentId")
        private long firstCommentId;

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public long getBizId() {
            return bizId;
        }

        public void setBizId(long bizId) {
            this.bizId = bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getFirstCommentId() {
            return firstCommentId;
        }

        public void setFirstCommentId(long firstCommentId) {
            this.firstCommentId = firstCommentId;
        }
    }
}
