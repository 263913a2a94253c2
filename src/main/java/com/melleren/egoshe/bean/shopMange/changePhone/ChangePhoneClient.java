/*
 * Sends a change to a store's phone number as a single POST. request fills a ChangePhoneRequest
 * with device head info, the manager ID, store ID and new phone. It picks the test or live path
 * from the debug flag and posts through the shared InnovationClient with the caller's handler,
 * returning the RequestHandle.
 */
package com.melleren.egoshe.bean.shopMange.changePhone;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class ChangePhoneClient {


    public static RequestHandle request(Context context, String storesManagerId, int storeId, String storesPhone, ChangePhoneHandler handler, boolean debug) {

        ChangePhoneRequest request = new ChangePhoneRequest();

        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo headInfo = builder.build();
        request.setHeadInfo(headInfo);

        request.setStoresManagerId(storesManagerId);
        // storeId travels as a primitive int all the way into the body, so the caller cannot leave
        // it out.
        request.setStoreId(storeId);
        request.setStoresPhone(storesPhone);

        // This is the same shared client the other calls use; the SSL socket factory is set on it
        // again before this post.
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();


        String url = debug ? ChangePhoneRequest.PATH_TEST : ChangePhoneRequest.PATH;
        if (debug) {
            //在 debug 时，输出请求的url和参数
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            // The params are logged here as well. getRequestParams is then called a second time
            // for the post itself, so the logged params and the sent params come from separate
            // calls.
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);
    }

}
