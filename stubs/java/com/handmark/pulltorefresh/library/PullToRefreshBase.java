/*
 * Stands in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh, not
 * served by any registry). A small working replacement written from the app's calls: a view that
 * wraps a refreshable view (here always a ListView with a header row showing the labels); a drag
 * down while the list is at its top, released past a threshold, starts a refresh and calls
 * OnRefreshListener.onRefresh; onRefreshComplete() closes the header again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** no pull */
        DISABLED,
        /** pull down from the top of the list */
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    private FrameLayout headerView;     // the header row of the list
    private TextView header;            // its label
    private final ILoadingLayout loadingLayout = new LoadingLabels();
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "加载中...";
    private boolean refreshing = false;
    private boolean pulling = false;
    private float downY;
    private final int touchSlop;
    private final int threshold;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText(pullLabel);
        headerView = new FrameLayout(context);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.addView(header);
        refreshableView = createRefreshableView(context, attrs);
        // The inner view takes over the id given in the layout, so the listeners that get it
        // (e.g. onScrollStateChanged) can tell the lists apart by id. This view keeps the id
        // as well, so findViewById still finds this view first; it saves no state of its own.
        refreshableView.setId(getId());
        setSaveEnabled(false);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setHeaderHeight(0);
    }

    /** Makes the inner view; the header row returned by getHeaderView() goes into it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the inner view shows its first row at its very top. */
    protected abstract boolean isReadyForPull();

    /** The header row showing the labels. */
    protected View getHeaderView() {
        return headerView;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    /**
     * The labels of the header: (true, false) is the header at the start, the only one here.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return loadingLayout;
    }

    private class LoadingLabels implements ILoadingLayout {

        @Override
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
            if (!refreshing && !pulling) {
                header.setText(label);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
            if (refreshing) {
                header.setText(label);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }
    }

    /** Ends the refresh: the header closes and shows the pull label again. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        header.setText(pullLabel);
        setHeaderHeight(0);
    }

    // A list measures a row of height 0 at its natural height, so the label inside the row is
    // hidden instead, which leaves the row empty.
    private void setHeaderHeight(int height) {
        header.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        header.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.max(height, 0)));
    }

    private boolean canPull() {
        return mode == Mode.PULL_FROM_START && !refreshing && isReadyForPull();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull() && ev.getY() - downY > touchSlop) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no row took the touch (e.g. an empty list).
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull() && ev.getY() - downY > touchSlop) {
                    pulling = true;
                }
                if (pulling) {
                    int height = (int) Math.max(0, (ev.getY() - downY) / 2);
                    setHeaderHeight(height);
                    header.setText(height >= threshold ? releaseLabel : pullLabel);
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    return false;
                }
                pulling = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && (ev.getY() - downY) / 2 >= threshold) {
                    refreshing = true;
                    header.setText(refreshingLabel);
                    setHeaderHeight(threshold);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    header.setText(pullLabel);
                    setHeaderHeight(0);
                }
                return true;
            default:
                return pulling;
        }
    }
}
