package com.melleren.egoshe.widget.childviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Picture pager inside a scrolling details page. Its height follows the picture of the current
 * page: resetHeight(position) is called when a page is selected.
 */
public class ImageChildViewPager extends ViewPager {

    private int current = 0;    //当前页

    public ImageChildViewPager(Context context) {
        super(context);
    }

    public ImageChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按第position页的图片重新设置高度
     */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(childWidth, 0), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // A page sits at left = paddingLeft + position * (childWidth + pageMargin) once laid out.
        int currentLeft = getPaddingLeft() + current * (childWidth + getPageMargin());
        int height = -1;
        int firstHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (i == 0) {
                firstHeight = child.getMeasuredHeight();
            }
            if (Math.abs(child.getLeft() - currentLeft) <= 1) {
                height = child.getMeasuredHeight();
            }
        }
        if (height == -1) {
            // Not laid out yet: the first page added is the current one.
            height = firstHeight;
        }
        if (getChildCount() > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
