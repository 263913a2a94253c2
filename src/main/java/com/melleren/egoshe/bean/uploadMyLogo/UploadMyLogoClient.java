/*
 * Posts a user avatar upload through the shared InnovationClient and routes the reply to an
 * UploadMyLogoHandler. request fills an UploadMyLogoRequest with header info built from the
 * context and the installation ID, plus the file type and file data. It picks the test or
 * production avatar endpoint from isTest and returns the RequestHandle. The parsed result reaches
 * the caller only through the handler.
 */
package com.melleren.egoshe.bean.uploadMyLogo;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 主版本 上传用户头像
 */

public class UploadMyLogoClient {

    /**
     * 上传用户头像
     *
     * @param context 上下文
     * @param fileType 文件类型
     * @param fileData 文件内容
     * @param handler 接口回调类
     * @param isTest 是否为测试
     * @return 返回请求Handle
     */
    public static RequestHandle request(Context context, String fileType, String fileData,
                                        UploadMyLogoHandler handler, boolean isTest) {
        UploadMyLogoRequest request = new UploadMyLogoRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());// 添加头部信息
        request.setFileType(fileType);
        request.setFileData(fileData);

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();

        // Test is the default endpoint, and only a false isTest swaps in the production address
        // below.
        String url = "https://testapi.app.example/egoshe-api/appv1.2.1/contact/uploadAvatarImg";// 测试环境

        if (!isTest) {
            url = "https://www.app.example/egoshe-api/appv1.2.1/contact/uploadAvatarImg";
        }

        // Log.e writes the final URL and parameters at error level only in test mode, so
        // production calls are not logged here.
        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(url),
                request.getRequestParams(), handler);
    }
}
