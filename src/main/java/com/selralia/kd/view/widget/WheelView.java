package com.selralia.kd.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A vertical TosGallery: the picker wheels of the date dialogs.
 */
public class WheelView extends TosGallery {

    public WheelView(Context context) {
        super(context);
        setVertical(true);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVertical(true);
    }
}
