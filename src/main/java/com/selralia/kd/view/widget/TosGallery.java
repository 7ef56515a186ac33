/*
 * Shows an adapter's items in a strip along one axis, centred on the selected index and rebuilt
 * from the adapter at every layout. Touch moves add to an offset that shifts the strip, and
 * crossing half an item steps the selection. On release the offset goes back to zero, the strip is
 * laid out again, and the end-fling listener is told first, then the selection listener. Only
 * setVertical switches the axis.
 */
package com.selralia.kd.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

/**
 * A strip of the adapter's items with the selected one in the middle (horizontal here, vertical
 * in WheelView). Dragging moves the items; when the finger lets go the nearest item becomes the
 * selection, and the OnEndFlingListener and OnItemSelectedListener hear of it.
 */
public class TosGallery extends TosAdapterView<Adapter> {

    private static final int DEFAULT_ITEM_SIZE = 100;

    private Adapter adapter;

    /**
     * Index of the centred item, kept in 0..count-1 by setSelection and the drag loops; 0 when the
     * adapter is empty or missing.
     */
    private int selected;

    /**
     * How far (px) the items are dragged from their resting place.
     */
    private float offset;

    /**
     * Pointer position on the scroll axis at the previous event, so each move adds only the new
     * distance.
     */
    private float lastPos;

    private boolean vertical;

    private OnEndFlingListener onEndFlingListener;

    private View selectedView;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the same index, clamped to the new count, e.g. index 7 becomes 4 when 5 items
            // remain.
            setSelection(selected);
        }

        @Override
        public void onInvalidated() {
            setSelection(0);
        }
    };

    public TosGallery(Context context) {
        super(context);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setOnEndFlingListener(OnEndFlingListener listener) {
        onEndFlingListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        setSelection(0);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The cast picks the Adapter overload, which swaps the observer, instead of calling this
        // method again.
        setAdapter((Adapter) adapter);
    }

    @Override
    public int getSelectedItemPosition() {
        return selected;
    }

    /**
     * Selects the item (kept within the adapter's items).
     */
    @Override
    public void setSelection(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        // With count 5, position 9 gives 4 and -2 gives 0; with count 0 the min gives -1 and the
        // max turns it back into 0.
        selected = Math.max(0, Math.min(position, count - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int itemSize() {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The first child's measured length on the scroll axis stands for every item; no child
            // or a zero length falls back to 100 px.
            int size = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            if (size > 0) {
                return size;
            }
        }
        return DEFAULT_ITEM_SIZE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureItem(getChildAt(i));
        }
    }

    private void measureItem(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Positive layout sizes are applied exactly; otherwise the cross axis takes the gallery's
        // size exactly and the scroll axis is left unspecified.
        int w = lp != null && lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(getMeasuredWidth(), 0), vertical ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(getMeasuredHeight(), 0), vertical ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        child.measure(w, h);
    }

    /**
     * Lays the items out around the selected one, as many as the view shows.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each layout drops every child and asks the adapter for fresh views with no convertView,
        // so items are rebuilt, not recycled.
        removeAllViewsInLayout();
        int count = getCount();
        if (count == 0) {
            return;
        }
        int length = vertical ? b - t : r - l;
        int size = DEFAULT_ITEM_SIZE;
        int reach = 0;
        for (int pass = 0; pass < 2; pass++) {
            removeAllViewsInLayout();
            // Items needed on each side, at least 1, e.g. length 500 and size 100 gives
            // 500/100/2+1 = 3, so up to 7 items; the second pass repeats this with the measured
            // size.
            reach = Math.max(1, length / size / 2 + 1);
            for (int position = selected - reach; position <= selected + reach; position++) {
                if (position < 0 || position >= count) {
                    continue;
                }
                View child = adapter.getView(position, null, this);
                if (child.getLayoutParams() == null) {
                    child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DEFAULT_ITEM_SIZE));
                }
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                measureItem(child);
            }
            size = itemSize();
        }
        float center = length / 2f + offset;
        int index = 0;
        // Walks the same positions and skips the same ones as the adding loop, so index follows
        // the order the children were added.
        for (int position = selected - reach; position <= selected + reach; position++) {
            if (position < 0 || position >= count) {
                continue;
            }
            View child = getChildAt(index++);
            // With length 500, size 100, offset 0 and selected 3, item 3 starts at 250 - 50 = 200
            // and item 4 at 300; all spacing uses the first child's size.
            int start = (int) (center + (position - selected) * size - size / 2f);
            if (vertical) {
                child.layout(0, start, r - l, start + child.getMeasuredHeight());
            } else {
                child.layout(start, 0, start + child.getMeasuredWidth(), b - t);
            }
            child.setAlpha(position == selected ? 1f : 0.4f);
            if (position == selected) {
                selectedView = child;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPos = pos;
                // Keeps a scrolling parent from taking over the drag; returning true gets the rest
                // of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += pos - lastPos;
                lastPos = pos;
                int size = itemSize();
                // With size 100, dragging 70 px forward makes the offset 70, so selected drops by
                // one and the offset becomes -30; at the first or last item the loop stops and the
                // offset keeps growing until release.
                while (offset > size / 2f && selected > 0) {
                    selected--;
                    offset -= size;
                }
                while (offset < -size / 2f && selected < getCount() - 1) {
                    selected++;
                    offset += size;
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endFling();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The items come to rest on the nearest one, which is then the selection.
     */
    private void endFling() {
        offset = 0;
        requestLayout();
        // Lays out at once so selectedView is the child at the final index before the listeners
        // below run.
        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
        if (onEndFlingListener != null) {
            onEndFlingListener.onEndFling(this);
        }
        // This fires on every release, even when the index did not change; an empty adapter is
        // reported as nothing selected.
        fireSelected(selectedView, getCount() == 0 ? -1 : selected);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, DEFAULT_ITEM_SIZE);
    }

    public interface OnEndFlingListener {
        void onEndFling(TosGallery v);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
