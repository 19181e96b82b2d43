// Stand-in for XPopup 2.x's OnImageViewerLongPressListener (JitPack-only library, not served by the
// registry).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
