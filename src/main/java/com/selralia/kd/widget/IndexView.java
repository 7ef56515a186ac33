/*
 * Splits its height into equal rows, one per letter, and draws each letter centred in its row,
 * highlighting the row that is touched. onTouchEvent maps the touch's y to a row, stores it in
 * choose and redraws, and onDraw reads choose to pick each colour. The tip view and the listener
 * are optional and are updated only when the row changes. Lifting or cancelling the touch resets
 * choose to -1 and hides the tip.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Side bar of the letters A to Z and "#". Touching or sliding over a letter reports it and shows
 * it in the tip view until the finger lifts.
 */
public class IndexView extends View {
    /**
     * The order matters: a touch's row index is an index into this array, and "#" is the last row.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The row under the finger, or -1 when no row is touched.
     */
    private int choose = -1;
    private TextView tipTv;
    private OnChangedListener onChangedListener;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 sp, because scaledDensity follows the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    public void setTipTv(TextView tipTv) {
        this.tipTv = tipTv;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a bar 540 px tall has 27 rows of 20 px each.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3D7BF7") : Color.parseColor("#666666"));
            // Centres the glyph vertically in its row. Ascent is negative, so subtracting half of
            // descent plus ascent moves the baseline down by half the text's height.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y = 105 on a bar 540 px tall gives 105 / 540 * 27 = 5.25, which is row 5, "F".
        // A touch just above the top truncates to row 0, and touches further out give indexes
        // outside 0 to 26.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (tipTv != null) {
                    tipTv.setVisibility(View.GONE);
                }
                invalidate();
                break;
            default:
                // Sliding within the same row does not fire the listener again, and indexes out of
                // range are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (tipTv != null) {
                        tipTv.setText(LETTERS[index]);
                        tipTv.setVisibility(View.VISIBLE);
                    }
                    if (onChangedListener != null) {
                        onChangedListener.onChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Always consuming the event keeps the move and up events coming to this view.
        return true;
    }

    public interface OnChangedListener {
        void onChanged(String sectionStr);
    }
}
