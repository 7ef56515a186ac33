/*
 * The field watches its own text. Each change of focus or text shows or hides the clear icon in
 * the right compound-drawable slot. A touch released over that slot's area empties the text, and
 * that text change in turn hides the icon again.
 */
package com.selralia.kd.custom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: while it has focus and text, a clear icon shows at its right end, and a tap
 * on the icon empties the field.
 */
public class ClearEditTextNormal extends EditText implements TextWatcher {

    private Drawable clearDrawable;

    public ClearEditTextNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A system drawable, so the field needs no icon of its own in the app.
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // The icon is a square 1.2 times the text size; for example, 40 px text gives a 48 px
        // icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        // The icon starts hidden, because a new field has no focus.
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only slot 2, the right side, is replaced; the left, top and bottom drawables are passed
        // back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The icon shows only while the field is focused and not empty.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An icon in slot 2 means the clear control is showing. getTotalPaddingRight includes the
        // drawable's width, so this x test matches a touch anywhere over the icon strip.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Setting empty text runs onTextChanged, which hides the icon.
            setText("");
            // The release is consumed, so the EditText does not also handle it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so typing the first character shows the icon and deleting the last
        // one hides it.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
