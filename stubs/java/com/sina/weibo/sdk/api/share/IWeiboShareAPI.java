/*
 * Stand-in for the Sina Weibo SDK (not served by any registry; sign-in and share services are not
 * rebuilt here). It lets the app's code run: no Weibo app is ever found, so nothing is shared.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public class IWeiboShareAPI {

    /**
     * Registering needs the Weibo app, which is absent.
     */
    public boolean registerApp() {
        return false;
    }

    /**
     * Nothing is sent: the Weibo app is absent.
     */
    public boolean sendRequest(Activity activity, BaseRequest request) {
        return false;
    }

    /**
     * An intent that does not come from the Weibo app carries no response.
     */
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
        return false;
    }
}
