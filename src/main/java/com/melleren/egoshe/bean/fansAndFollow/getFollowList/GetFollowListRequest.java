/*
 * Builds the follow-list request body by copying the userId held here into a fresh body, sent
 * under the key userId, on every getInnovationRequestBody call.
 */
package com.melleren.egoshe.bean.fansAndFollow.getFollowList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取关注列表请求参数拼接类
 */
public class GetFollowListRequest extends InnovationRequestImpl {

    /**
     * Boxed rather than primitive, so an unset id is null instead of 0; Gson's default settings
     * then drop the key from the JSON.
     */
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setUserId(userId);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("userId")
        private Long userId;

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
