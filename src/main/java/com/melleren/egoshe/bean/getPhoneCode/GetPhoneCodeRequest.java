/*
 * Builds the SMS code request: the phone number held here is copied into a new body on each
 * getInnovationRequestBody call and sent under the key phoneNumber.
 */
package com.melleren.egoshe.bean.getPhoneCode;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取短信验证码请求参数拼接类
 */
public class GetPhoneCodeRequest extends InnovationRequestImpl {

    /**
     * The string is copied to the body unchanged, and stays null if setPhoneNumber is never
     * called.
     */
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setPhoneNumber(phoneNumber);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("phoneNumber")
        private String phoneNumber;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
