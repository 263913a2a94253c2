/*
 * Stands in for the pull-to-refresh library's ILoadingLayout (com.handmark.pulltorefresh, not
 * served by any registry). A small working replacement written from the app's calls: the texts
 * the refresh header shows while pulling, once pulled far enough, and while refreshing.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
