/*
 * A horizontal row of two centred 14sp texts of equal width, whose first strings come from layout
 * attributes; public setters change each side's text, colour and tap listener separately.
 */
package com.selralia.kd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralia.kd.R;

/**
 * A row of two texts side by side (attributes ttlvLeftText and ttlvRightText), each with its own
 * colour and tap.
 */
public class TwoTextLinearView extends LinearLayout {

    private TextView leftText;
    private TextView rightText;

    public TwoTextLinearView(Context context) {
        // Chains to the attribute constructor with null attributes, so both texts start out with
        // no string.
        this(context, null);
    }

    public TwoTextLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = addText(context);
        rightText = addText(context);
        // With null attrs the array holds no values, so getString returns null and setText shows
        // nothing.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoTextLinearView);
        leftText.setText(a.getString(R.styleable.TwoTextLinearView_ttlvLeftText));
        rightText.setText(a.getString(R.styleable.TwoTextLinearView_ttlvRightText));
        // A TypedArray has to be recycled once it has been read.
        a.recycle();
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(14);
        // Width 0 with weight 1 on both texts splits the row evenly whatever the text lengths,
        // e.g. 300 px gives each side 150.
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return text;
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
