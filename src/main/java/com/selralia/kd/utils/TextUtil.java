package com.selralia.kd.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selralia.kd.base.MyBannerAdapter;
import com.selralia.kd.widget.CharacterParser;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Filling text and image views from server data.
 */
public class TextUtil {

    /**
     * Image type of a person's head: shown cropped to a circle.
     */
    private static final int TYPE_HEAD = 1;

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Loads the image at path (a URL or a local file) into imageView; type 1 is a head, shown as
     * a circle, any other type is shown as it is.
     */
    public static void getImagePath(Context context, String path, ImageView imageView, int type) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(path);
        if (type == TYPE_HEAD) {
            request = request.circleCrop();
        }
        request.into(imageView);
    }

    /**
     * Sets text, or "" when there is none.
     */
    public static void setText(TextView textView, String text) {
        textView.setText(StringUtil.isEmpty(text) ? "" : text);
    }

    /**
     * The amount with two decimal places, e.g. 30.5 gives "30.50".
     */
    public static String getTwoDouble(double value) {
        return String.format("%.2f", value);
    }

    /**
     * Upper-case initials of the text: a Chinese character gives the first letter of its
     * pinyin, a Latin letter itself. Characters with no initial are left out.
     */
    public static String getSpells(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = CharacterParser.getInstance().getSelling(text.substring(i, i + 1)).charAt(0);
            if (c < 128 && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * Shows the images at the given URLs in banner, with a dot indicator.
     */
    public static void initBanner(Context context, Banner banner, List<String> images) {
        banner.setAdapter(new MyBannerAdapter(images, context));
        banner.setIndicator(new CircleIndicator(context));
    }

    /**
     * An 11-digit mainland mobile number starting with 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

}
