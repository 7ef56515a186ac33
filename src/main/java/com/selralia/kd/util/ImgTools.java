package com.selralia.kd.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 网络图片 of the older screens, loaded with Glide.
 */
public class ImgTools {

    private static ImgTools instance;

    public static synchronized ImgTools getInstance() {
        if (instance == null) {
            instance = new ImgTools();
        }
        return instance;
    }

    public void getImgFromNetByUrl(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * The image at url, with defaultRes while it loads and when there is none.
     */
    public void getImgFromNetByUrl(String url, ImageView imageView, int defaultRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }
}
