package com.selralia.kd.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down from its top and loads more from its footer (a tap on
 * it, or scrolling to the end). Its first row is the pull header, so row positions are one ahead
 * of the adapter's items.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * How far (px) the header must be pulled before letting go refreshes.
     */
    private static final int REFRESH_HEIGHT = 120;

    private final TextView header;

    private final TextView footer;

    private IXListViewListener listener;

    private boolean pullLoadEnable;

    private boolean refreshing;

    private boolean loading;

    /**
     * No more pages: load-more stays off until the next refresh.
     */
    private boolean noMore;

    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context);
        header.setText("下拉刷新");
        setHeaderHeight(0);
        addHeaderView(header, null, false);
        footer = row(context);
        footer.setText("点击加载更多");
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setOnScrollListener(this);
    }

    private static TextView row(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(0xFF999999);
        row.setTextSize(13);
        return row;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the load-more footer (true) or takes it away.
     */
    public void setPullLoadEnable(boolean enable) {
        if (enable == pullLoadEnable) {
            return;
        }
        pullLoadEnable = enable;
        if (enable) {
            addFooterView(footer, null, false);
        } else {
            removeFooterView(footer);
        }
    }

    /**
     * The last page came: the footer says so and loads no more until a refresh.
     */
    public void stopLoadMore() {
        loading = false;
        noMore = true;
        footer.setText("没有更多了");
    }

    /**
     * The request of a refresh or a load-more ended.
     */
    public void LoadComplete() {
        if (refreshing) {
            noMore = false;
        }
        refreshing = false;
        loading = false;
        setHeaderHeight(0);
        header.setText("下拉刷新");
        if (!noMore) {
            footer.setText("点击加载更多");
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading || refreshing || noMore || listener == null) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        listener.onLoadMore();
    }

    private void startRefresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        listener.onRefresh();
    }

    /**
     * Changes the header's height in its own layout params: new params would drop the list's
     * mark that the header is no row, and the list would hand it out as a row to recycle.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params == null) {
            header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 0)));
        } else {
            params.height = Math.max(height, 0);
            header.requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                if (lastY >= 0 && getFirstVisiblePosition() == 0 && dy > 0 && !refreshing) {
                    setHeaderHeight((int) (dy / 2));
                    header.setText(dy / 2 >= REFRESH_HEIGHT ? "松开刷新" : "下拉刷新");
                }
                break;
            default:
                if (header.getLayoutParams() != null && header.getLayoutParams().height >= REFRESH_HEIGHT) {
                    startRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                lastY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1 && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
