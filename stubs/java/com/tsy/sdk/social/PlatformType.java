// Stand-in for the tsy social share SDK (com.tsy.sdk.social): where to share.
package com.tsy.sdk.social;

public enum PlatformType {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
