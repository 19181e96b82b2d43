// Stand-in for XPopup 2.x's PopupAnimation (com.lxj.xpopup; JitPack-only, not served by the
// registry), with the one animation the app picks.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
