/*
 * Builds the phone login request from a phone number and an SMS code. These are copied, when the
 * body is built, into an inner body with the keys "phoneNumber" and "smsCode". Its shape matches
 * BindingPhoneRequest field for field, but the two are separate classes, so a change to one is not
 * applied to the other.
 */
package com.melleren.egoshe.bean.loginMange.login;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 手机号登录请求参数拼接类
 */
public class LoginRequest extends InnovationRequestImpl {

    /**
     * Strings are kept as entered, with no check on length or digits.
     */
    private String phoneNumber;
    private String smsCode;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // Set both fields before this runs, because unset ones go in as null.
        RequestBody requestBody = new RequestBody();
        requestBody.setPhoneNumber(phoneNumber);
        requestBody.setSmsCode(smsCode);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("phoneNumber")
        private String phoneNumber;

        @SerializedName("smsCode")
        private String smsCode;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }
    }
}
