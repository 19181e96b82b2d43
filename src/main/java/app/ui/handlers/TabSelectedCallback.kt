package app.ui.handlers

import com.google.android.material.tabs.TabLayout

/**
 * Subclasses cannot override a; c is empty unless overridden.
 */
abstract class TabSelectedCallback : TabLayout.d {
    final override fun a(tab: TabLayout.f_2) {

    }

    override fun c(tab: TabLayout.f_2?) {

    }

}
