/*
 * Asks the server for the current Android app version by posting a VersionUpdateRequest through
 * the shared InnovationClient. The request carries only header info built from the context and the
 * installation ID. The endpoint is the PATH_TEST or PATH constant on VersionUpdateRequest, chosen
 * by isTest. The returned RequestHandle tracks the call, and the answer arrives through the
 * VersionUpdateHandler.
 */
package com.melleren.egoshe.bean.versionUpdate;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 主版本 版本升级
 */

public class VersionUpdateClient {

    /**
     * 版本升级
     *
     * @param context 上下文
     * @param handler 接口回调类
     * @param isTest 是否为测试
     * @return 返回请求Handle
     */
    public static RequestHandle request(Context context, VersionUpdateHandler handler, boolean isTest) {
        VersionUpdateRequest request = new VersionUpdateRequest();
        HeadInfo.Builder builder = new HeadInfo.Builder(context);
        builder.appID(Installation.id(context));
        request.setHeadInfo(builder.build());// 添加头部信息

        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();

        // Unlike the upload clients, these addresses live as constants on the request class. Test
        // is the default, and a false isTest swaps in PATH.
        String url = VersionUpdateRequest.PATH_TEST;// 测试环境

        if (!isTest) {
            url = VersionUpdateRequest.PATH;
        }

        if (isTest) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());
        }
        return client.post(context, request.getPathWithHeadInfo(url),
                request.getRequestParams(), handler);
    }
}
