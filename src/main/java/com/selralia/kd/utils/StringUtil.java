package com.selralia.kd.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.util.List;

/**
 * String helpers of both versions of the app (the older one reaches them as util.StringUtils).
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A driver's name as shown to passengers: the first character followed by 师傅, "" for none.
     */
    public static String getName(String name) {
        return isEmpty(name) ? "" : name.substring(0, 1) + "师傅";
    }

    /**
     * A phone number with its middle four digits hidden, e.g. 138****0000.
     */
    public static String getHidenTel(String tel) {
        if (tel == null || tel.length() < 7) {
            return tel;
        }
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    /**
     * The entries joined with commas.
     */
    public static String ListToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * text with the characters from start to end (exclusive) in the colour resource colorRes.
     */
    public static SpannableString getSpannableString(Context context, String text, int start, int end, int colorRes) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * value rounded half up to length decimal places, e.g. 3.5 stays 3.5.
     */
    public static double getValueWithLengthSuffix(double value, int length) {
        return BigDecimal.valueOf(value).setScale(length, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * value with exactly length decimal places, e.g. 1.234 with 2 gives "1.23".
     */
    public static String getStringValueWithLengthSuffix(double value, int length) {
        return BigDecimal.valueOf(value).setScale(length, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

}
