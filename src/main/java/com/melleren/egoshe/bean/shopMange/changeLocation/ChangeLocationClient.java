/*
 * Sends the change-coordinates call for one store: it fills a ChangeLocationRequest with head
 * info, the manager id, the store id, the longitude and the latitude, picks PATH or PATH_TEST by
 * the debug flag and posts it through the shared InnovationClient to the given handler.
 */
package com.melleren.egoshe.bean.shopMange.changeLocation;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * Describe:修改经纬度
 */
public class ChangeLocationClient {


    /**
     * Longitude comes before latitude in the arguments: lng 116.4 and lat 39.9 set lng to 116.4
     * and lat to 39.9, and swapping them would send a different point without any error.
     */
    public static RequestHandle request(Context context, String storesManagerId, int storeId, double lng, double lat, final ChangeLocationHandler handler,boolean debug){
        ChangeLocationRequest request = new ChangeLocationRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());
        request.setStoresManagerId(storesManagerId);
        request.setStoreId(storeId);
        request.setLng(lng);
        request.setLat(lat);
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        String path = ChangeLocationRequest.PATH;
        if ( debug ){
            path = ChangeLocationRequest.PATH_TEST;
        }
        if(debug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(path));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context,request.getPathWithHeadInfo(path),request.getRequestParams(),handler);
    }

}
