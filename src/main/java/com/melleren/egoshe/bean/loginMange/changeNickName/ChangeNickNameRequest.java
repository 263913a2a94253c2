/*
 * Sends one nickname string, under "nickName", to the nickname-change call. The body is rebuilt
 * from the field whenever the base request asks for it.
 */
package com.melleren.egoshe.bean.loginMange.changeNickName;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 修改昵称请求参数拼接类
 */
public class ChangeNickNameRequest extends InnovationRequestImpl {

    /**
     * Passed through as given, so null, empty or overlong values are not checked here.
     */
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // A new body is built on each call and reflects the latest setNickName.
        RequestBody requestBody = new RequestBody();
        requestBody.setNickName(nickName);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("nickName")
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
