// Stand-in for XPopup 2.x's CenterPopupView (JitPack-only library, not served by the registry): the
// content sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
