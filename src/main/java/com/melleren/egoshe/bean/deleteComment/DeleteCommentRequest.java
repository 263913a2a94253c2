/*
 * Holds the comment ID and delete type for the delete-comment call and copies both into the JSON
 * body the base request class sends. The production and test URLs share one versioned API path.
 */
package com.melleren.egoshe.bean.deleteComment;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 请求参数拼接类
 *
 */
public class DeleteCommentRequest extends InnovationRequestImpl {

    /**
     * Appended to both host URLs below, so changing it moves test and production together.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/comment/delMyComment";
    public static final String PATH = "https://www.shop-api.example" + PATH_OA_LOGIN;//正式环境
    public static final String PATH_TEST = "https://testapi.shop-api.example" + PATH_OA_LOGIN;//测试环境

    private long commentId;
    private String delType;


    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getDelType() {
        return delType;
    }

    public void setDelType(String delType) {
        this.delType = delType;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {

        // Created anew on each call from the current fields, so setters called afterwards don't
        // alter a body already returned.
        RequestBody requestBody = new RequestBody();
        requestBody.setCommentId(commentId);
        requestBody.setDelType(delType);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        /**
         * Both annotations pin the JSON keys to commentId and delType, so renaming the Java fields
         * leaves the wire format unchanged.
         */
        @SerializedName("commentId")
        private long commentId;
        @SerializedName("delType")
        private String delType;

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public String getDelType() {
            return delType;
        }

        public void setDelType(String delType) {
            this.delType = delType;
        }
    }
}
