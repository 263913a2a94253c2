/*
 * Places one child view per adapter item in a single row and does no scrolling itself. setAdapter
 * moves the shared observer to the new adapter and calls fillRows, and the observer calls fillRows
 * again on any data change. fillRows rebuilds the children, offering each old child back to the
 * adapter at the same index, and gives each child a click listener that calls performItemClick.
 * onMeasure adds up the children's widths and keeps the tallest height, and onLayout then places
 * the children left to right in child order.
 */
package com.melleren.egoshe.widget.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Adapter view that lays all rows of its adapter out in one row, left to right. It does not
 * scroll by itself: the screens set its width to the width of all rows and put it in a
 * horizontally scrolling container. A tap on a row is reported to the OnItemClickListener with
 * this view as parent and the row's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;

    /**
     * One observer instance, registered only on the current adapter. Both a change and an
     * invalidation rebuild every child, so the row follows the adapter's current count.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }

        @Override
        public void onInvalidated() {
            fillRows();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer is removed from the old adapter first, so later changes to that adapter no
        // longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Children are cleared before fillRows, so no view built by the old adapter is offered to
        // the new one as a convertView.
        removeAllViewsInLayout();
        fillRows();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * 按适配器重建每一项(旧的项作为convertView交给适配器)
     */
    private void fillRows() {
        // A null adapter gives a count of 0, so every child is removed and none is added.
        int count = adapter == null ? 0 : adapter.getCount();
        // Children are saved before they are removed, and old child i is offered to getView at
        // position i. With 5 old and 3 new items, old children 0 to 2 are offered and 3 and 4 are
        // dropped. With 3 old and 5 new items, positions 3 and 4 get null.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A view from the adapter with no params gets WRAP_CONTENT in both directions from
            // generateDefaultLayoutParams.
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // The last argument, true, stops addViewInLayout from requesting a layout for each
            // child. The single requestLayout after the loop covers them all.
            addViewInLayout(child, -1, params, true);
            final int position = i;
            // The listener is set again on every rebuild, so a reused view gets its new position.
            // getItemId is read from the adapter field when the tap happens, not when the listener
            // is made.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position, adapter.getItemId(position));
                }
            });
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A fixed width is measured EXACTLY. MATCH_PARENT and WRAP_CONTENT get UNSPECIFIED, so
            // such a child takes its own natural width and not this view's width.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, paddingV, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // For example, children 100, 120 and 80 wide with 8 px padding on each side ask for 316.
        // resolveSize keeps 316 under an AT_MOST spec of at least that size, clips it to a smaller
        // AT_MOST size, and gives the spec size under EXACTLY.
        setMeasuredDimension(resolveSize(totalWidth + paddingH, widthMeasureSpec),
                resolveSize(maxHeight + paddingV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child is aligned to the top padding and is not centred vertically. Children that
        // add up to more than this view's width run past its right edge.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
