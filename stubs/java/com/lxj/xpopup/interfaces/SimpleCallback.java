// Stand-in for XPopup 2.x's SimpleCallback (JitPack-only library, not served by the registry): an
// XPopupCallback whose hooks do nothing, to override only the ones needed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onCreated(BasePopupView popupView) {
    }

    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
