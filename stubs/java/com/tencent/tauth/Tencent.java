/*
 * Stand-in for the Tencent QQ SDK's Tencent entry class (not served by any registry; QQ sign-in
 * and sharing are not rebuilt here). It lets the app's code run: there is never a QQ app to hand
 * the request to, so login and share end at once with onCancel(), and no user data is given.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** QQ sign-in: the QQ app is absent, so the listener gets onCancel(). */
    public void login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** Share to QQ: the QQ app is absent, so the listener gets onCancel(). */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
