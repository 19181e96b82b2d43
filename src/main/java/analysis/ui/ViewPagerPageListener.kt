package analysis.ui

import androidx.viewpager2.widget.ViewPager2

/**
 * Page selection triggers no action here.
 */
class ViewPagerPageListener (val host: QuestionPagerAdapter) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Page selection needs no extra handling here.
    }
}
