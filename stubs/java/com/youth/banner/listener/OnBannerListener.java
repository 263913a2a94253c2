/*
 * Stands in for the banner library's OnBannerListener, 1.4 API (com.youth.banner, not served by
 * any registry in that version). A small working replacement written from the app's calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** A tap on a page: position is the index of its image in the list given to setImages. */
    void OnBannerClick(int position);
}
