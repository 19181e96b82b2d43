// Stand-in for XPopup 2.x's PositionPopupView (JitPack-only library, not served by the registry): the
// content sits at the top start of the screen, moved down by popupInfo.offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    void animateShow(View content) {
        content.setTranslationY(popupInfo.offsetY);
        super.animateShow(content);
    }
}
