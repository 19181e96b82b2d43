/*
 * Page-change callback tied to a QuestionPagerAdapter; selecting a page only reads the owner's
 * class.
 */
package analysis.ui

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(val owner: QuestionPagerAdapter) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        owner.javaClass
    }
}
