// Stand-in for the tsy social share SDK (com.tsy.sdk.social.share_media): a web page to share.
package com.tsy.sdk.social.share_media;

import android.graphics.Bitmap;

public class ShareWebMedia {
    private String title;
    private String description;
    private Bitmap thumb;
    private String webPageUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
