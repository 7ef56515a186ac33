package com.selralia.kd.utils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options shared by the image lists.
 */
public class Rq {

    private static final int RADIUS = 10;

    /**
     * Cropped to fill, with all four corners rounded.
     */
    public static RequestOptions getAllRound() {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(RADIUS));
    }

}
