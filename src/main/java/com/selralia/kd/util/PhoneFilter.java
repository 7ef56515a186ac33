package com.selralia.kd.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 手机号输入: only digits get into the field (a number from the contacts may come as
 * "138 0000-0000").
 */
public class PhoneFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        if (digits.length() == end - start) {
            return null;
        }
        return digits.toString();
    }
}
