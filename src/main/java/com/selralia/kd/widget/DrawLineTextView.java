/*
 * Draws the normal text first, then a horizontal line across it in the current text colour, one dp
 * thick.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with a line drawn through its middle, for an original price next to a discounted one.
 */
public class DrawLineTextView extends AppCompatTextView {
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawLineTextView(Context context) {
        this(context, null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is one dp wide, so on a screen with density 3 the line is 3 px thick.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is read on every draw, so the line follows setTextColor and changes of colour
        // state.
        linePaint.setColor(getCurrentTextColor());
        // This is the middle of the whole view height, padding included, not the middle of the
        // text's baseline.
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, linePaint);
    }
}
