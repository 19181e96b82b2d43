// Stand-in for XPopup 2.x's XPopupCallback (JitPack-only library, not served by the registry): the
// popup's lifecycle hooks the app overrides.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Once, after the popup's content view is created. */
    void onCreated(BasePopupView popupView);

    /** Each time the popup is shown. */
    void onShow(BasePopupView popupView);

    /** Each time the popup is dismissed. */
    void onDismiss(BasePopupView popupView);
}
