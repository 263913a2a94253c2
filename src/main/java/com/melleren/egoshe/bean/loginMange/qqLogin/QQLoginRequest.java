/*
 * Forwards QQ account data (unionid, openid, nickname and avatar URL) to the server through a Gson
 * body with keys of the same names. Setters fill the outer fields. When the base request calls
 * getInnovationRequestBody, all four are copied into a new inner body. The class matches
 * WechatLoginRequest in fields and keys yet is separate, so a change needed in both must be made
 * twice.
 */
package com.melleren.egoshe.bean.loginMange.qqLogin;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * QQ登录请求参数拼接类
 */
public class QQLoginRequest extends InnovationRequestImpl {

    /**
     * The keys are lowercase "unionid" and "openid", unlike the camel-case "nickName" and
     * "avatarUrl". Keep that spelling, since the annotations define what the server receives.
     */
    private String unionid;
    private String openid;
    private String nickName;
    private String avatarUrl;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // Any of the four fields left unset is copied as null.
        RequestBody requestBody = new RequestBody();
        requestBody.setUnionid(unionid);
        requestBody.setOpenid(openid);
        requestBody.setNickName(nickName);
        requestBody.setAvatarUrl(avatarUrl);
        return requestBody;
    }

    /**
     * Private, and Gson reads its annotated fields.
     */
    private class RequestBody extends InnovationRequestBody {

        @SerializedName("unionid")
        private String unionid;

        @SerializedName("openid")
        private String openid;

        @SerializedName("nickName")
        private String nickName;

        @SerializedName("avatarUrl")
        private String avatarUrl;

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
