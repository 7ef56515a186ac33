// Stand-in for XUI (com.xuexiang.xui.widget.alpha.XUIAlphaFrameLayout): a FrameLayout that turns
// half transparent while pressed.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XUIAlphaFrameLayout extends FrameLayout {

    public XUIAlphaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
