/*
 * Sends the change-login-account call: it fills a ChangeAccountRequest with head info and the old
 * and new account, picks the endpoint by the debug flag and posts it through the shared
 * InnovationClient, leaving the outcome to the given handler.
 */
package com.melleren.egoshe.bean.shopMange.changeAccount;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * Describe:修改登录账号
 */
public class ChangeAccountClient {


    public static RequestHandle request(Context context, String storesManagerId, String oldAccount, String newAccount, final ChangeAccountHandler handler,boolean debug){
        ChangeAccountRequest request = new ChangeAccountRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        // The head info carries the installation id as its app id, and it is set before build() so
        // the built head info includes it.
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setStoresManagerId(storesManagerId);
        request.setOldAccount(oldAccount);
        request.setNewAccount(newAccount);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String path = ChangeAccountRequest.PATH;
        if ( debug ){
            path = ChangeAccountRequest.PATH_TEST;
        }
        // The same flag also logs the path with head info and the params, so a debug call shows
        // exactly what is posted.
        if(debug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context,request.getPathWithHeadInfo(path),request.getRequestParams(),handler);
    }

}
