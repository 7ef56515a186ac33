/*
 * Copies text to the system clipboard and confirms it with a success toast from ToolsUtils.
 */
package com.selralia.kd.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CommonUtil {

    /**
     * Puts text on the clipboard and says so.
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" only describes the clip; what gets pasted is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToolsUtils.showToastSuccess(context, "复制成功");
    }

}
