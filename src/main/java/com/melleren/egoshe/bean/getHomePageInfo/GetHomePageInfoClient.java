/*
 * Builds and sends the home page request. A request object gets head info carrying the
 * installation's app id, plus area code, type and paging values. It is then posted through the
 * shared InnovationClient, and the reply goes to the given GetHomePageInfoHandler.
 */
package com.melleren.egoshe.bean.getHomePageInfo;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetHomePageInfoClient {

    public static RequestHandle request(Context context, String adCode, int type, int pageNum, int pageSize, GetHomePageInfoHandler handler, boolean debug) {
        GetHomePageInfoRequest request = new GetHomePageInfoRequest();

        HeadInfo.Builder builder = new HeadInfo.Builder(context);

        builder.appID(Installation.id(context));

        HeadInfo headInfo = builder.build();

        request.setHeadInfo(headInfo);
        request.setAdCode(adCode);
        request.setType(type);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);

        InnovationClient client = InnovationClient.getInstance();
        // Called on the singleton before every post, so the socket factory is set again on each
        // request.
        client.setSSLSocketFactory();

        // debug requests go to the test server
        String url = !debug ? "https://www.mall.example/egoshe-api/app/getIndexInfo" : "https://testapi.mall.example/egoshe-api/app/getIndexInfo";

        if (debug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());
        }

        // The POST targets the URL with head info folded in by getPathWithHeadInfo, the same form
        // the debug log prints; the handle from the client is returned to the caller as is.
        return client.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);

    }

}
