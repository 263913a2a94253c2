/*
 * Stands in for the banner library's ImageLoader, 1.4 API (com.youth.banner, not served by any
 * registry in that version). A small working replacement written from the app's calls: the app
 * subclasses it to load each banner image into the page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image given by path (an element of the list given to setImages). */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
