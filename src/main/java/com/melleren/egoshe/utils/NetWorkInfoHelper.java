/*
 * Reports connectivity from ConnectivityManager's active network; a missing service or no active
 * network both count as offline.
 */
package com.melleren.egoshe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkInfoHelper {

    /**
     * 当前网络是否已连通(有网络但还在连接中也算不可用)
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // This is null when the device has no default network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
