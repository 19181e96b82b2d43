package analysis.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2 are the given fragments in list order. The list is held by reference, so
 * fragments added to it later become pages once the adapter is notified.
 */
class FenXiPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    /**
     * The list's own instance is handed out every time; no new fragment is made.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
