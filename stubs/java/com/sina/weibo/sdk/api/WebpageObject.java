/*
 * Stand-in for the Sina Weibo SDK (not served by any registry; sign-in and share services are not
 * rebuilt here). It lets the app's code run: no Weibo app is ever found, so nothing is shared.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public String defaultText;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
