// Stand-in for the tsy social share SDK (com.tsy.sdk.social.listener): how a share ended.
package com.tsy.sdk.social.listener;

import com.tsy.sdk.social.PlatformType;

public interface ShareListener {
    void onComplete(PlatformType platformType);

    void onError(PlatformType platformType, String errorMsg);

    void onCancel(PlatformType platformType);
}
