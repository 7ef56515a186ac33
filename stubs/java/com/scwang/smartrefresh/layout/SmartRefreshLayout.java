// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// layout around one content view. Pulling the content down past the header's height (or
// autoRefresh) refreshes; pulling it up at its end loads more. The content moves with the pull.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_HEADER = 1;
    private static final int DRAG_FOOTER = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private RefreshHeader refreshHeader;
    private TextView footerView;
    private View contentView;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /** how far the content is moved: down (header showing) if positive, up (footer) if negative */
    private int spinner;
    private int drag = DRAG_NONE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("正在加载...");
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(0, pad, 0, pad);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setRefreshHeader(new MaterialHeader(context));
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /**
     * While true, pulling up loads nothing.
     */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    /**
     * Opens the header and, on the next main-loop turn, tells the refresh listener set by then.
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    reset();
                }
            }
        });
        return this;
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    reset();
                }
            }
        });
        return this;
    }

    /**
     * Ends a load in progress and stops further loads until setNoMoreData(false).
     */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (state == RefreshState.Loading) {
            reset();
        }
        return this;
    }

    private void runAfter(int delayed, Runnable runnable) {
        if (delayed <= 0) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delayed);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing, headerHeight());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing && onRefreshListener != null) {
                    onRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    /**
     * A load starts here only after a pull-up is released; by default the library also starts one
     * by itself when the content is scrolled to its end.
     */
    private void startLoadMore() {
        setState(RefreshState.Loading, -footerView.getMeasuredHeight());
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        setState(RefreshState.None, 0);
    }

    private void setState(RefreshState newState, int newSpinner) {
        state = newState;
        moveSpinner(newSpinner);
    }

    /**
     * The content jumps straight to the new offset, while the library animates its moves back to
     * the header's height or to rest.
     */
    private void moveSpinner(int newSpinner) {
        spinner = newSpinner;
        int height = headerHeight();
        refreshHeader.onMoving(height > 0 && spinner > 0 ? spinner / (float) height : 0, state);
        requestLayout();
        invalidate();
    }

    private int headerHeight() {
        return refreshHeader.getView().getMeasuredHeight();
    }

    private View content() {
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != footerView && child != refreshHeader.getView()) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        refreshHeader.getView().measure(innerWidthSpec, unspecified);
        footerView.measure(innerWidthSpec, unspecified);
        View content = content();
        int contentHeight = 0;
        if (content != null) {
            int vertical = getPaddingTop() + getPaddingBottom();
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, vertical, lp.height));
            contentHeight = content.getMeasuredHeight() + vertical;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
        if (state == RefreshState.Refreshing && spinner != headerHeight()) {
            spinner = headerHeight();
        } else if (state == RefreshState.Loading && spinner != -footerView.getMeasuredHeight()) {
            spinner = -footerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + spinner;
        View content = content();
        int contentBottom = top;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            contentBottom = top + content.getMeasuredHeight();
        }
        View header = refreshHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footerView.layout(left, contentBottom, left + footerView.getMeasuredWidth(), contentBottom + footerView.getMeasuredHeight());
    }

    /**
     * A drag starts here only through plain touch interception, while the library also takes part
     * in nested scrolling, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE && state == RefreshState.None) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && enableRefresh && !canScroll(content(), -1)) {
                        drag = DRAG_HEADER;
                    } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !canScroll(content(), 1)) {
                        drag = DRAG_FOOTER;
                    }
                }
                break;
            default:
                break;
        }
        return drag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    // nothing under the finger took the gesture: start the drag here
                    onInterceptTouchEvent(event);
                }
                // the content follows the finger at half its speed
                int moved = (int) ((event.getY() - downY) / 2);
                if (drag == DRAG_HEADER) {
                    state = RefreshState.PullDownToRefresh;
                    // The pull is half the finger's travel and stops at twice the header's height,
                    // which is a straight line, unlike the library's damped pull curve.
                    moveSpinner(Math.max(0, Math.min(moved, 2 * headerHeight())));
                } else if (drag == DRAG_FOOTER) {
                    state = RefreshState.PullUpToLoad;
                    moveSpinner(Math.min(0, Math.max(moved, -2 * footerView.getMeasuredHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag == DRAG_HEADER) {
                    if (spinner >= headerHeight() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        reset();
                    }
                } else if (drag == DRAG_FOOTER) {
                    if (-spinner >= footerView.getMeasuredHeight() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        reset();
                    }
                }
                drag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Whether the content, or the first scrolling view inside it, can still scroll that way
     * (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
