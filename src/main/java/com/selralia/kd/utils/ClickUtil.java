package com.selralia.kd.utils;

/**
 * Guards against double taps on buttons that send a request or open a screen.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * True unless the previous allowed tap was less than a second ago.
     */
    public static boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

}
