/*
 * An abstract adapter-backed ViewGroup that holds one optional selection listener and reports
 * selection through fireSelected; subclasses supply the adapter, the selected position and how a
 * selection is made.
 */
package com.selralia.kd.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose children come from an Adapter, one of them selected (the base of TosGallery).
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    private OnItemSelectedListener onItemSelectedListener;

    public TosAdapterView(Context context) {
        super(context);
    }

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract int getSelectedItemPosition();

    public abstract void setSelection(int position);

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    /**
     * Tells the listener which item is selected now (or that none is).
     */
    protected void fireSelected(View view, int position) {
        // With no listener set, selection changes go unreported.
        if (onItemSelectedListener == null) {
            return;
        }
        // A negative position means no selection, e.g. -1 for an empty adapter, and is reported as
        // onNothingSelected.
        if (position < 0) {
            onItemSelectedListener.onNothingSelected(this);
        } else {
            // The id comes from getAdapter, so an adapter must be set whenever a position of 0 or
            // more is reported.
            onItemSelectedListener.onItemSelected(this, view, position, getAdapter().getItemId(position));
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }
}
