// Stand-in for XPopup 2.x's PopupInfo (JitPack-only library, not served by the registry): the
// options a popup is shown with, as the XPopup.Builder sets them; only the ones the app sets.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    /** Bottom popups: dragging the sheet down closes it. */
    public Boolean enableDrag = true;
    /** The content views are released on dismiss and built again on the next show. */
    public boolean isDestroyOnDismiss = false;
    public PopupAnimation popupAnimation = null;
    public int offsetY;
    /** Position popups: centred horizontally on the anchor. */
    public boolean isCenterHorizontal = false;
    /** The popup takes the focus when shown. */
    public boolean isRequestFocus = true;
    /** The popup is shown as a plain view, without a dialog window of its own. */
    public boolean isViewMode = false;
    /** Corner radius of the library's built-in popups; custom content brings its own background. */
    public float borderRadius = 15;
    public XPopupCallback xPopupCallback;
}
