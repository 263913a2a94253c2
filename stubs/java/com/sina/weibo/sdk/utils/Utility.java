/*
 * Stand-in for the Sina Weibo SDK (not served by any registry; sign-in and share services are not
 * rebuilt here). It lets the app's code run: no Weibo app is ever found, so nothing is shared.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
