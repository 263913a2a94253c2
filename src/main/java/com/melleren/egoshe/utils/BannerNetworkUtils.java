/*
 * Posts an empty parameter map to the banner endpoint through the shared InnovationClient. On
 * success it parses the reply into GetBannerInfoResponse and hands it to the Handler given at
 * construction. Only the success callback is overridden here, so a failed request sends nothing to
 * that Handler.
 */
package com.melleren.egoshe.utils;

import android.os.Handler;
import android.os.Message;

import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.http.InnovationHttpResponseHandler;
import com.google.gson.JsonElement;
import com.melleren.egoshe.bean.bannerInfo.GetBannerInfoResponse;
import com.melleren.egoshe.config.GlobalData;

import java.util.HashMap;

/**
 * 获取首页轮播图, 结果以Message(what = GlobalData.AFTER_BANNER_NETWORK, obj = GetBannerInfoResponse)
 * 发给构造时传入的Handler
 */
public class BannerNetworkUtils {

    private static final String PATH = "https://www.mall.example/egoshe-api/app/getBannerInfo";

    /**
     * Target of the result message; the message is handled on the thread of this Handler's looper.
     */
    private Handler handler;

    public BannerNetworkUtils(Handler handler) {
        this.handler = handler;
    }

    public void getJsonFromInternet() {
        InnovationClient client = InnovationClient.getInstance();
        client.setSSLSocketFactory();
        // Only a reply that carries a banner list is posted; anything else leaves the banner empty.
        client.post(null, PATH, new HashMap<String, String>(), new InnovationHttpResponseHandler() {
            @Override
            public void onInnovationSuccess(JsonElement obj, long total) {
                super.onInnovationSuccess(obj, total);
                GetBannerInfoResponse response = get(obj.toString(), GetBannerInfoResponse.class);
                if (response == null || response.getBeans() == null) {
                    return;
                }
                // obtainMessage takes a message from the global pool with its target already set
                // to this handler, so sendMessage needs no other setup.
                Message message = handler.obtainMessage();
                message.what = GlobalData.AFTER_BANNER_NETWORK;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }
}
