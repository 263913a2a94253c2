package com.melleren.egoshe.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid for use inside a scroll view (ShopDetailsActivity): the grid is as tall as all
 * its items and does not scroll by itself, the outer scroll view does.
 * StaggeredGridLayoutManager measures its items only with a gap strategy other than
 * GAP_HANDLING_NONE; this one always does, so the grid is not 0 high with GAP_HANDLING_NONE.
 */
public class ScrollLayoutManager extends StaggeredGridLayoutManager {

    public ScrollLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
