/*
 * Provides an XPopup callback whose dismiss handler does nothing.
 */
package com.zaldaren.cpa.ui.page

class PopupDismissListener : com.lxj.xpopup.interfaces.SimpleCallback() {
    override fun onDismiss(popupView: com.lxj.xpopup.core.BasePopupView) {
    }
}
