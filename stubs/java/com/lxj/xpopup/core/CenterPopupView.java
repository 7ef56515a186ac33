// Stand-in for XPopup (com.lxj.xpopup.core.CenterPopupView): a popup whose layout sits in the
// middle of the screen (the base popup's default place).
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
