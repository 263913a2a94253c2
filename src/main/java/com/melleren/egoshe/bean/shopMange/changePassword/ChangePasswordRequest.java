/*
 * Holds the data for the password-change call and turns it into the JSON body that is sent.
 * ChangePasswordClient sets the manager ID, old password and new password on the outer request.
 * getInnovationRequestBody then copies them into a private RequestBody, whose SerializedName keys
 * fix the field names on the wire. The two public path constants share one endpoint suffix and
 * differ only in host; the client's debug flag chooses between them.
 */
package com.melleren.egoshe.bean.shopMange.changePassword;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class ChangePasswordRequest extends InnovationRequestImpl {

    /**
     * This suffix is appended to both hosts below, so changing it moves the test and live calls
     * together.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/updatePassword";

    //测试地址
    public static final String PATH_TEST = "http://192.168.18.132" + PATH_OA_LOGIN;
    //正式地址
    public static final String PATH = "https://www.store-api.example" + PATH_OA_LOGIN;


    /**
     * The outer fields only hold values until a body is built; it is the inner RequestBody copy
     * that gets serialized.
     */
    private String storesManagerId;
    private String oldPassword;

    private String newPassword;

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }


    /**
     * Builds a new body from the current field values on every call, so a setter used after one
     * call shows up in the next. Any field never set stays null in the body.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {


        RequestBody body = new RequestBody();

        body.setStoresManagerId(storesManagerId);
        body.setOldPassword(oldPassword);
        body.setNewPassword(newPassword);

        return body;
    }

    /**
     * This is an inner, non-static class, so each body belongs to an outer request. Its
     * SerializedName values (storesManagerId, oldPassword, newPassword) are the keys the server
     * reads. Renaming a Java field leaves them unchanged; editing an annotation changes the
     * request.
     */
    private class RequestBody extends InnovationRequestBody {

        @SerializedName("storesManagerId")
        private String storesManagerId;

        @SerializedName("oldPassword")
        private String oldPassword;

        @SerializedName("newPassword")
        private String newPassword;

        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
        }

        public String getOldPassword() {
            return oldPassword;
        }

        public void setOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
        }

        public String getNewPassword() {
            return newPassword;
        }

        public void setNewPassword(String newPassword) {
            this.newPassword = newPassword;
        }
    }
}
