package com.selralia.kd.view;

import android.content.Context;
import android.util.AttributeSet;

import com.selralia.kd.custom.RoundedImageView;

/**
 * The head picture of the hitch-ride pages: an image with rounded corners, as custom.RoundedImageView.
 */
public class RoundAngleImageView extends RoundedImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
