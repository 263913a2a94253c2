/*
 * Persists small pieces of app state in Android SharedPreferences through a lazily created
 * singleton. Login, guide and user profile values go to the "loginInfo" file, the version name to
 * "versionInfo", the discovery guide flag to "discoveryInfo" and shop account data to "shopInfo".
 * Each getter reads the same file and key its setter writes. The helper holds no fields besides
 * the instance, so all state lives in the preference files and any Context can be passed in.
 */
package com.melleren.egoshe.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    /**
     * The volatile modifier makes a fully constructed instance visible to other threads once the
     * double-checked lock in getInstance assigns it.
     */
    private volatile static SharedPreferencesHelper instance;

    public static SharedPreferencesHelper getInstance() {

        // This is the fast path: once the instance exists, no lock is taken.
        if (instance == null) {

            synchronized (SharedPreferencesHelper.class) {

                // The check is repeated under the lock so that two threads racing past the first
                // check create only one instance.
                if (instance == null)
                    instance = new SharedPreferencesHelper();
            }
        }

        return instance;
    }

    public void setGuideState(Context context, boolean guideState) {
        // Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory values at once and writes
        // to disk in the background, so a later get sees the new value even before the write
        // finishes.
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        sp.edit().putBoolean("guideState", guideState).apply();
    }

    public boolean getGuideState(Context context) {
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        // Reads back true when nothing has been stored yet, unlike loginState, which reads back
        // false.
        return sp.getBoolean("guideState", true);
    }

    public void setLoginState(Context context, boolean loginState) {
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        sp.edit().putBoolean("loginState", loginState).apply();
    }

    public boolean getLoginState(Context context) {
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        return sp.getBoolean("loginState", false);
    }

    public void setVersionName(Context context, String versionName) {
        // The version name is kept in its own "versionInfo" file, apart from the login data, and
        // reads back as an empty string when it was never set.
        SharedPreferences sp = context.getSharedPreferences("versionInfo", 0);
        sp.edit().putString("versionName", versionName).apply();
    }

    public String getVersionName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("versionInfo", 0);
        return sp.getString("versionName", "");
    }


    public void setToken(Context context, String token) {
        // The token shares the "loginInfo" file with the login flag; an unset token reads back as
        // an empty string, not null.
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        sp.edit().putString("AccessToken", token).apply();
    }

    public String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        return sp.getString("AccessToken", "");
    }

    public void setAvatarURL(Context context, String avatarURL) {
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        sp.edit().putString("avatarURL", avatarURL).apply();
    }

    public String getAvatarURL(Context context) {
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        return sp.getString("avatarURL", "");
    }

    public void setNickName(Context context, String nickName) {
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        sp.edit().putString("nickName", nickName).apply();
    }

    public String getNickName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("loginInfo", 0);
        return sp.getString("nickName", "");
    }


    public void setDiscoveryGuideState(Context context, boolean discoveryGuideState) {
        // This uses the same "guideState" key as setGuideState but in the "discoveryInfo" file, so
        // the two flags are independent of each other.
        SharedPreferences sp = context.getSharedPreferences("discoveryInfo", 0);
        sp.edit().putBoolean("guideState", discoveryGuideState).apply();
    }

    public boolean getDiscoveryGuideState(Context context) {
        SharedPreferences sp = context.getSharedPreferences("discoveryInfo", 0);
        return sp.getBoolean("guideState", true);
    }

    // 商家登录信息, 存在 "shopInfo" 文件里

    public void setShopManagerId(Context context, String shopManagerId) {
        // Shop account fields live in "shopInfo", kept apart from the user's "loginInfo" data.
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        sp.edit().putString("shopManagerId", shopManagerId).apply();
    }

    public String getShopManagerId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        // The string shop fields all read back as an empty string when they are unset.
        return sp.getString("shopManagerId", "");
    }

    public void setShopId(Context context, int shopId) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        // getShopId reads back 0 when nothing has been stored.
        sp.edit().putInt("shopId", shopId).apply();
    }

    public int getShopId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        return sp.getInt("shopId", 0);
    }

    public void setShopNickName(Context context, String shopNickName) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        sp.edit().putString("shopNickName", shopNickName).apply();
    }

    public void setShopName(Context context, String shopName) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        sp.edit().putString("shopName", shopName).apply();
    }

    public String getShopName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        return sp.getString("shopName", "");
    }

    public void setBizCircleName(Context context, String bizCircleName) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        sp.edit().putString("bizCircleName", bizCircleName).apply();
    }

    public String getBizCircleName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        return sp.getString("bizCircleName", "");
    }

    public void setShopPic(Context context, String shopPic) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        sp.edit().putString("shopPic", shopPic).apply();
    }

    public String getShopPic(Context context) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        return sp.getString("shopPic", "");
    }

    public void setBrandName(Context context, String brandName) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        sp.edit().putString("brandName", brandName).apply();
    }

    public String getBrandName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        return sp.getString("brandName", "");
    }

    public void setFansCount(Context context, int fansCount) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        // Like shopId, this reads back 0 when it was never stored.
        sp.edit().putInt("fansCount", fansCount).apply();
    }

    public int getFansCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("shopInfo", 0);
        return sp.getInt("fansCount", 0);
    }

}
