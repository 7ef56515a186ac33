/*
 * Draws the image clipped to a rounded rectangle that covers the whole view, with the corner
 * radius worked out again from the view's current size on each draw.
 */
package com.selralia.kd.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners (a tenth of the shorter side).
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path path = new Path();

    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A tenth of the shorter side: a 200 by 120 view gets a radius of 12 px.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring around the image's own drawing limits the rounded clip to it, so
        // the canvas is back to unclipped afterwards.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
