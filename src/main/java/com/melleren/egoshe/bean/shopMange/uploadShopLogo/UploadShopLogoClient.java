/*
 * Builds and sends a store-image upload. A request object gets a header carrying the installation
 * ID, plus the store ID, file type and file data. The shared client then posts it to an endpoint
 * chosen by the test flag, and the given handler receives the response.
 */
package com.melleren.egoshe.bean.shopMange.uploadShopLogo;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class UploadShopLogoClient {
    public static RequestHandle request(Context context, int storeId, String fileType, String fileData, UploadShopLogoHandler uploadShopLogoHandler, boolean isTest) {
        UploadShopLogoRequest uploadShopLogoRequest = new UploadShopLogoRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        HeadInfo uploadShopLogoHeadInfo = builder.build();
        uploadShopLogoRequest.setHeadInfo(uploadShopLogoHeadInfo);
        uploadShopLogoRequest.setStoreId(storeId);
        uploadShopLogoRequest.setFileType(fileType);
        uploadShopLogoRequest.setFileData(fileData);
        InnovationClient innovationClient = InnovationClient.getInstance();
        // The SSL socket factory on the shared client is set before every post, whichever endpoint
        // is chosen below.
        innovationClient.setSSLSocketFactory();
        // The test flag selects the endpoint: true keeps this plain HTTP address and also logs the
        // full path and parameters, while false switches to the HTTPS address.
        String path = "http://192.168.18.132/egoshe-api/appStoreManager/uploadStoreImg";
        if (!isTest) {
            path = "https://www.shop-backend.example/egoshe-api/appStoreManager/uploadStoreImg";
        }
        if (isTest) Log.e("HeadInfo", uploadShopLogoRequest.getPathWithHeadInfo(path));
        if (isTest) Log.e("Params", uploadShopLogoRequest.getRequestParams().toString());
        return innovationClient.post(context, uploadShopLogoRequest.getPathWithHeadInfo(path), uploadShopLogoRequest.getRequestParams(), uploadShopLogoHandler);
    }
}
