/*
 * Sends the change-address call for one store: it fills a ChangeAddressRequest with head info, the
 * manager id, the store id and the address text, picks PATH or PATH_TEST by the debug flag and
 * posts it through the shared InnovationClient to the given handler.
 */
package com.melleren.egoshe.bean.shopMange.changeAddress;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * Describe:修改地址
 */
public class ChangeAddressClient {


    public static RequestHandle request(Context context, String storesManagerId, int storeId, String address, final ChangeAddressHandler handler,boolean debug){
        ChangeAddressRequest request = new ChangeAddressRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setStoresManagerId(storesManagerId);
        request.setStoreId(storeId);
        // The address argument is stored in the field named addressStr, which is also its JSON
        // key.
        request.setAddressStr(address);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String path = ChangeAddressRequest.PATH;
        if ( debug ){
            path = ChangeAddressRequest.PATH_TEST;
        }
        // In debug mode the posted path and params are logged before the request is sent.
        if(debug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context,request.getPathWithHeadInfo(path),request.getRequestParams(),handler);
    }

}
