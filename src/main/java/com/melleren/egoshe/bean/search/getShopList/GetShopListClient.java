/*
 * Builds a shop-search list request and posts it through the shared client instance, returning the
 * request handle so the caller can track the call. The request gets a head info built from the
 * context with the installation id as app id, then the area code, name text and paging values. The
 * outcome reaches the caller only through the callbacks of the handler passed in.
 */
package com.melleren.egoshe.bean.search.getShopList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class GetShopListClient {

    /**
     * isDebug picks the test endpoint instead of production and also logs the full URL with head
     * info and the parameters before the post. With isDebug false, nothing is logged here.
     */
    public static RequestHandle request(Context context, String adcode, String storesName, int pageNum, int pageSize, GetShopListHandler handler, boolean isDebug) {
        GetShopListRequest request = new GetShopListRequest();
        HeadInfo.Builder headInfoBuilder = new HeadInfo.Builder(context);
        headInfoBuilder.appID(Installation.id(context));
        request.setHeadInfo(headInfoBuilder.build());

        request.setAdCode(adcode);
        request.setStoresName(storesName);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);

        // The same instance serves every request, and setSSLSocketFactory is called on it each
        // time, before post.
        InnovationClient innovationClient = InnovationClient.getInstance();
        innovationClient.setSSLSocketFactory();
        String url = isDebug ? GetShopListRequest.PATH_TEST : GetShopListRequest.PATH;

        if (isDebug) {
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params", request.getRequestParams().toString());
        }

        // The URL is rebuilt here with head info rather than taken from the log step, so the
        // posted address does not depend on whether logging ran.
        return innovationClient.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);
    }

}
