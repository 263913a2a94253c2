/*
 * Sends a store-manager login. The user name and password go into a LoginShopRequest along with a
 * head-info block carrying this installation's app id. The request is posted through the shared
 * InnovationClient to the test or live address chosen by isTest. The outcome is delivered
 * asynchronously to the LoginShopHandler, and the post's RequestHandle is returned.
 */
package com.melleren.egoshe.bean.shopMange.loginShop;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class LoginShopClient {
    /**
     * Unlike the other clients here, the two endpoint strings are written inline rather than read
     * from constants on the request class, so a path change has to be made in both branches below.
     */
    public static RequestHandle request(Context context, String userName,String password,  LoginShopHandler handler,boolean isTest){
        LoginShopRequest request = new LoginShopRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setUserName(userName);
        request.setPassword(password);

        InnovationClient client = InnovationClient.getInstance();
        // The SSL socket factory is set on the shared singleton on every call, before posting.
        client.setSSLSocketFactory();
        // Test mode targets the LAN server and logs the request path
        String pathWithHeadInfo = "http://192.168.18.132/egoshe-api/appStoreManager/storeManagerLogin";
        if(!isTest){
            pathWithHeadInfo = "https://www.shop-service.example/egoshe-api/appStoreManager/storeManagerLogin";
        }
        if(isTest) {
            // Request params are not logged because they contain the password
            Log.e("HeadInfo", request.getPathWithHeadInfo(pathWithHeadInfo));
        }
        // Credentials reach the server only through the params returned by getRequestParams, which
        // are built from the request populated above.
        return client.post(context, request.getPathWithHeadInfo(pathWithHeadInfo), request.getRequestParams(), handler);
    }
}
