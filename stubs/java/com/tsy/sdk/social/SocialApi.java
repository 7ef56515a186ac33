// Stand-in for the tsy social share SDK (com.tsy.sdk.social.SocialApi). Sharing hands the page to
// the WeChat or QQ app, and there is no such app here, so every share ends in onError saying so.
package com.tsy.sdk.social;

import android.app.Activity;
import android.content.Context;

import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareWebMedia;

public class SocialApi {
    private static SocialApi instance;

    private SocialApi() {
    }

    public static synchronized SocialApi get(Context context) {
        if (instance == null) {
            instance = new SocialApi();
        }
        return instance;
    }

    public void doShare(Activity activity, PlatformType platformType, ShareWebMedia shareMedia, ShareListener listener) {
        if (listener != null) {
            listener.onError(platformType, "Sharing to " + platformType
                    + " is not possible: no WeChat or QQ app is available on this device");
        }
    }
}
