/*
 * Serves a fixed list of fragments to a ViewPager2: the page count is the list size, and page n
 * returns the n-th stored instance.
 */
package app.listeners

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class ExamPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val ps: ArrayList<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return ps[position]
    }

    override fun getItemCount(): Int {
        return ps.size
    }
}
