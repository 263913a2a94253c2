/*
 * Passes every vertical scroll change to an optional listener. When the y position has moved, it
 * also reports reaching the top, or the bottom of the first child. Each edge check uses only the
 * current offset, the view's padding and the child's height.
 */
package com.melleren.egoshe.widget.scrollviewwithlistener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling: every change of position, and reaching the top or the
 * bottom (once each time it gets there).
 */
public class ScrollViewWithListener extends ScrollView {

    private OnScrollViewChangedListener onScrollViewChangedListener;

    public ScrollViewWithListener(Context context) {
        super(context);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param listener null 取消监听
     */
    public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
        this.onScrollViewChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the ScrollView handles the change before any listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollViewChangedListener == null) {
            return;
        }
        onScrollViewChangedListener.onScrollChanged(l, t);
        // Edges are checked only when t changed. A change in x alone still reaches
        // onScrollChanged.
        if (t == oldt) {
            return;
        }
        // A zero or negative offset counts as the top.
        if (t <= 0) {
            onScrollViewChangedListener.onScrolledToTop();
        } else if (getChildCount() > 0 && t + getHeight() - getPaddingTop() - getPaddingBottom() >= getChildAt(0).getHeight()) {
            onScrollViewChangedListener.onScrolledToBottom();
        }
    }

    public interface OnScrollViewChangedListener {
        void onScrollChanged(int x, int y);

        void onScrolledToTop();

        void onScrolledToBottom();
    }
}
