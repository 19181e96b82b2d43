/*
 * A popup callback whose onDismiss does nothing; all other SimpleCallback behavior is inherited.
 */
package com.zaldaren.cpa.ui.page

class DismissCallback : com.lxj.xpopup.interfaces.SimpleCallback() {
    override fun onDismiss(popupView: com.lxj.xpopup.core.BasePopupView) {}
}
