/*
 * Wraps one SpannableString that each chained call styles in place. build returns that same
 * object, so later calls on the builder still change text already handed out.
 */
package com.selralia.kd.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Styles parts of one text: SpanBuilder.content(text).sizeSpan(...).colorSpan(...).build().
 */
public class SpanBuilder {

    private final SpannableString text;

    private SpanBuilder(String content) {
        text = new SpannableString(content);
    }

    public static SpanBuilder content(String content) {
        return new SpanBuilder(content);
    }

    /**
     * Characters start to end (exclusive) in sizeSp.
     */
    public SpanBuilder sizeSpan(int start, int end, int sizeSp) {
        // The true flag makes sizeSp count in device-independent pixels. EXCLUSIVE_EXCLUSIVE
        // leaves text inserted at either edge unstyled.
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Characters start to end (exclusive) in the colour resource colorRes.
     */
    public SpanBuilder colorSpan(Context context, int start, int end, int colorRes) {
        // The colour resource is resolved to a colour value through the context when the span is
        // set.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return text;
    }
}
