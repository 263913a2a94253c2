/*
 * Holds the inputs of the change-login-account call and turns them into the body the base request
 * class sends. The client sets the manager id and both accounts, then asks for the path with head
 * info and the params. getInnovationRequestBody copies the three fields into a private
 * RequestBody, whose SerializedName keys fix the JSON names.
 */
package com.melleren.egoshe.bean.shopMange.changeAccount;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * Describe:修改登录账号
 */
public class ChangeAccountRequest extends InnovationRequestImpl {
    /**
     * PATH and PATH_TEST share this endpoint path and differ only in the host in front of it, so a
     * changed route is edited here once.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/updateAccount";
    public static final String PATH_TEST = "http://192.168.18.132"+ChangeAccountRequest.PATH_OA_LOGIN;
    public static final String PATH = "https://www.store-api.example"+ChangeAccountRequest.PATH_OA_LOGIN;
    //店铺管理员id
    private String storesManagerId;
    //旧账号
    private String oldAccount;
    //新账号
    private String newAccount;

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    public String getOldAccount() {
        return oldAccount;
    }

    public void setOldAccount(String oldAccount) {
        this.oldAccount = oldAccount;
    }

    public String getNewAccount() {
        return newAccount;
    }

    public void setNewAccount(String newAccount) {
        this.newAccount = newAccount;
    }

    /**
     * Builds a new body from the current field values on each call, so a setter called later does
     * not change a body already returned. Strings that were never set go into the body as null.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setStoresManagerId(storesManagerId);
        body.setOldAccount(oldAccount);
        body.setNewAccount(newAccount);
        return body;
    }

    private class  RequestBody extends InnovationRequestBody{

        /**
         * The keys match the Java field names, so a renamed field keeps its wire key only as long
         * as this annotation stays.
         */
        @SerializedName("storesManagerId")
        private String storesManagerId;
        @SerializedName("oldAccount")
        private String oldAccount;
        @SerializedName("newAccount")
        private String newAccount;


        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
        }

        public String getOldAccount() {
            return oldAccount;
        }

        public void setOldAccount(String oldAccount) {
            this.oldAccount = oldAccount;
        }

        public String getNewAccount() {
            return newAccount;
        }

        public void setNewAccount(String newAccount) {
            this.newAccount = newAccount;
        }
    }
}
