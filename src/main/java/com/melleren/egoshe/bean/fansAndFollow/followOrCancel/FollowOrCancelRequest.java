/*
 * Collects a target user id and a status, then copies both into a new Gson-annotated body each
 * time getInnovationRequestBody runs, so the JSON carries the keys userId and status. Setter calls
 * made after a body is built only affect bodies built later.
 */
package com.melleren.egoshe.bean.fansAndFollow.followOrCancel;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 关注或取消关注请求参数拼接类
 */
public class FollowOrCancelRequest extends InnovationRequestImpl {

    /**
     * A boxed Long, so it stays null if never set; with Gson's default settings a null field is
     * left out of the JSON.
     */
    private Long userId;
    /**
     * An int, so when left unset it is sent as 0 rather than omitted.
     */
    private int status;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setUserId(userId);
        requestBody.setStatus(status);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("userId")
        private Long userId;

        @SerializedName("status")
        private int status;

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
