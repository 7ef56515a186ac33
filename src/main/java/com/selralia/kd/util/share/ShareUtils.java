package com.selralia.kd.util.share;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享: a link with its title and text, through the system's share sheet.
 */
public class ShareUtils {

    public static void share(Activity activity, String title, String content, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
