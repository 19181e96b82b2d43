package app.ui.handlers

import com.google.android.material.tabs.TabLayout

/**
 * Subclasses cannot override onTabReselected; onTabUnselected is empty unless overridden.
 */
abstract class TabSelectedCallback : TabLayout.OnTabSelectedListener {
    final override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

}
