package com.melleren.egoshe.widget.stickyscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView with sticky rows: a direct child of its content that has android:tag="sticky"
 * (e.g. a tab bar) stays at the top once the page has scrolled past it, and still takes taps
 * there. It also reports its scrolling: every change of position, and reaching the top or the
 * bottom (once each time it gets there).
 */
public class StickyScrollView extends ScrollView {

    private static final String STICKY_TAG = "sticky";

    private OnScrollViewChangedListener onScrollViewChangedListener;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
        this.onScrollViewChangedListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateStickyViews();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews();
        if (onScrollViewChangedListener == null) {
            return;
        }
        onScrollViewChangedListener.onScrollChanged(l, t);
        if (t == oldt) {
            return;
        }
        if (t <= 0) {
            onScrollViewChangedListener.onScrolledToTop();
        } else if (getChildCount() > 0 && t + getHeight() - getPaddingTop() - getPaddingBottom() >= getChildAt(0).getHeight()) {
            onScrollViewChangedListener.onScrolledToBottom();
        }
    }

    /**
     * 滑过吸顶控件后，把它移到可见区域顶部
     */
    private void updateStickyViews() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (STICKY_TAG.equals(child.getTag())) {
                float shift = Math.max(0, getScrollY() - child.getTop());
                child.setTranslationY(shift);
                // Drawn and touched above the rows scrolled under it.
                child.setTranslationZ(shift > 0 ? 1 : 0);
            }
        }
    }

    public interface OnScrollViewChangedListener {
        void onScrollChanged(int x, int y);

        void onScrolledToTop();

        void onScrolledToBottom();
    }
}
