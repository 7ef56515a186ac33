package com.selralia.kd.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 工具类 of the older screens.
 */
public class Utils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 11 位手机号: 1, then 3-9, then nine digits.
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
