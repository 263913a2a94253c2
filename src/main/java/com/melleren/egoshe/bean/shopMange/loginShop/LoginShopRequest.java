/*
 * Holds a user name and password and copies them into a private Gson-mapped RequestBody when
 * getInnovationRequestBody is called. The body uses the keys userName and password, and each call
 * builds a new body from the current field values.
 */
package com.melleren.egoshe.bean.shopMange.loginShop;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 店铺管理员登录请求参数拼接类
 */
public class LoginShopRequest extends InnovationRequestImpl {

    /**
     * Both strings stay null until their setters run; nothing here checks for null or empty values
     * before they are copied into the body.
     */
    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setUserName(userName);
        requestBody.setPassword(password);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("userName")
        private String userName;

        @SerializedName("password")
        private String password;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
