package com.zaldaren.cpa.ui.page

/**
 * The empty handler means a dismissal triggers no further action.
 */
class DismissCallback : androidx.collection.d() {
    override fun onDismiss() {}
}
