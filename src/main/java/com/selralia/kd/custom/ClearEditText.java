package com.selralia.kd.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same clearable field as ClearEditTextNormal, under the name the profile screens use.
 */
public class ClearEditText extends ClearEditTextNormal {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
