package com.brivivio.android.library.http;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The head info sent with every request: the installation id as appID and the login token that
 * SharedPreferencesHelper.setToken stored ("loginInfo" / "AccessToken"), empty when logged out.
 */
public class HeadInfo {

    private final String appID;
    private final String token;

    private HeadInfo(Builder builder) {
        this.appID = builder.appID;
        this.token = builder.token;
    }

    /**
     * The head info as request parameters.
     */
    Map<String, String> toParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appID", appID == null ? "" : appID);
        params.put("token", token == null ? "" : token);
        return params;
    }

    public static class Builder {

        private String appID;
        private final String token;

        public Builder(Context context) {
            token = context.getSharedPreferences("loginInfo", 0).getString("AccessToken", "");
        }

        public Builder appID(String appID) {
            this.appID = appID;
            return this;
        }

        public HeadInfo build() {
            return new HeadInfo(this);
        }
    }
}
