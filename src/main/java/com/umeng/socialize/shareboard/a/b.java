/*
 * Click handler for one platform entry: it dismisses the board's c, then either warns of no
 * network or passes the platform and its media to the board.
 */
package com.umeng.socialize.shareboard.a;

import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;

/**
 * 点击分享平台的监听器
 */
class b implements View.OnClickListener {
    final a b;
    final SnsPlatform a_3;
    
    b(a board, SnsPlatform platform) {
        this.b = board;
        this.a_3 = platform;
    }
    
    /*
     * 关闭分享面板；无网络且不是短信时提示，否则分享到所选平台
     */
    @Override
    public void onClick(View v) {
        // Dismissed first, so this happens even when the share is then refused.
        this.b.c.dismiss();
        final SHARE_MEDIA media = this.a_3.mPlatform;
        // SMS goes ahead offline; every other media needs a network.
        if (!DeviceConfig.isNetworkAvailable(this.b.b) && media != SHARE_MEDIA.SMS) {
            Toast.makeText(this.b.b, "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT)
                .show();
        }
        else {
            a.access$7100(this.b, this.a_3, media);
        }
    }
}
