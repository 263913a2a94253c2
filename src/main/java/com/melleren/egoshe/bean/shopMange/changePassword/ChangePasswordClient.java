/*
 * Sends a store manager's password change as a single POST. request builds a ChangePasswordRequest
 * carrying device head info and the manager ID, old password and new password. It picks the test
 * or live path from the debug flag and hands everything to the shared InnovationClient together
 * with the caller's handler, then returns the RequestHandle from post.
 */
package com.melleren.egoshe.bean.shopMange.changePassword;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class ChangePasswordClient {


    public static RequestHandle request(Context context, String storesManagerId, String oldPassword, String newPassword, ChangePasswordHandler handler,boolean debug) {

        ChangePasswordRequest request = new ChangePasswordRequest();

        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        // The head info is attached before any path is built, because getPathWithHeadInfo is
        // called on this same request object further down.
        request.setHeadInfo(headInfo);

        request.setStoresManagerId(storesManagerId);
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);


        // The client is a shared instance, so setSSLSocketFactory runs on it again before every
        // post.
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();


        // debug only switches the host. Both constants end in the same endpoint suffix, so test
        // and live calls hit the same API route.
        String url = debug ? ChangePasswordRequest.PATH_TEST : ChangePasswordRequest.PATH;
        if (debug) {
            // 在 debug 时，输出请求的 url（参数含密码，不输出）
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
        }
        // getPathWithHeadInfo is called a second time here for the real post, so the logged URL
        // and the posted URL come from separate calls.
        return client.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);
    }

}
