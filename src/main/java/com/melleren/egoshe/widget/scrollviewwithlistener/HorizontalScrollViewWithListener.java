/*
 * Passes every horizontal scroll change to an optional listener. When the x position has moved, it
 * also reports whether the left edge or the right end of the first child has been reached. Nothing
 * is stored between calls: each edge check uses only the current offset, the view's padding and
 * the child's width.
 */
package com.melleren.egoshe.widget.scrollviewwithlistener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its scrolling: every change of position, and reaching the
 * left end (onScrolledToTop) or the right end (onScrolledToBottom), once each time it gets there.
 */
public class HorizontalScrollViewWithListener extends HorizontalScrollView {

    private OnScrollViewChangedListener onScrollViewChangedListener;

    public HorizontalScrollViewWithListener(Context context) {
        super(context);
    }

    public HorizontalScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewWithListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param listener null 取消监听
     */
    public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
        this.onScrollViewChangedListener = listener;
    }

    /**
     * super runs first, so the base class handles the scroll change before any listener code runs.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, nothing is reported.
        if (onScrollViewChangedListener == null) {
            return;
        }
        onScrollViewChangedListener.onScrollChanged(l, t);
        // Only a change of x is checked for edges. A change in t alone still calls
        // onScrollChanged, but no edge callback.
        if (l == oldl) {
            return;
        }
        if (l <= 0) {
            onScrollViewChangedListener.onScrolledToTop();
        } else if (getChildCount() > 0 && l + getWidth() - getPaddingLeft() - getPaddingRight() >= getChildAt(0).getWidth()) {
            onScrollViewChangedListener.onScrolledToBottom();
        }
    }

    /**
     * In this class onScrolledToTop means the left end and onScrolledToBottom means the right end.
     * onScrollChanged gets the (x, y) offsets.
     */
    public interface OnScrollViewChangedListener {
        void onScrollChanged(int x, int y);

        void onScrolledToTop();

        void onScrolledToBottom();
    }
}
