package com.zaldaren.cpa.ui.page

/**
 * Dismissal needs no handling, so this callback does nothing.
 */
class PopupDismissListener : androidx.collection.d() {
    override fun onDismiss() {
    }
}
