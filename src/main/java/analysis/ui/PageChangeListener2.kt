/*
 * Copies each page ViewPager2 selects into the QuestionAdapter's position property.
 */
package analysis.ui

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener2(private val adapter: QuestionAdapter) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        adapter.position = position
    }
}
