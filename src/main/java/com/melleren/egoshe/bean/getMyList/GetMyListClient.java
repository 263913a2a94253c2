/*
 * Posts a paged request for the user's list, whose reply comes back as stores with their products
 * nested inside. It follows the same steps as the my-info client. It attaches a header with the
 * installation ID and sets the page number and size. It then chooses the test or production
 * endpoint from isTest and posts to it.
 */
package com.melleren.egoshe.bean.getMyList;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

/**
 * 获取我的清单
 */
public class GetMyListClient {

    public static RequestHandle request(final Context context,int pageNum,int pageSize, final GetMyListHandler handler, boolean isTest) {
        GetMyListRequest request = new GetMyListRequest();
        HeadInfo headInfo = new HeadInfo.Builder(context)
                .appID(Installation.id(context))
                .build();


        request.setHeadInfo(headInfo);
        // pageNum and pageSize are passed on as given, with no range check here.
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        InnovationClient innovationClient = InnovationClient.getInstance();
        //设置信任证书
        innovationClient.setSSLSocketFactory();
        String url = "";
        if (isTest) {
            // Here the endpoints are written inline, whereas the my-info client takes them from
            // constants on its request class.
            url = "https://testapi.service.example/egoshe-api/app/getFavorProductList";
        } else {
            url = "https://www.service.example/egoshe-api/app/getFavorProductList";
        }
        if(isTest){
            Log.e("HeadInfo", request.getPathWithHeadInfo(url));
            Log.e("Params",request.getRequestParams().toString());
        }


        // The path with header info is built a second time here, so in test mode
        // getPathWithHeadInfo runs twice.
        return innovationClient.post(context, request.getPathWithHeadInfo(url), request.getRequestParams(), handler);

    }
}
