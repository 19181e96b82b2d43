/*
 * Keeps the QuestionAdapter's currentIndex equal to the most recently selected ViewPager2 page.
 */
package analysis.ui

import androidx.viewpager2.widget.ViewPager2

class CalculationPageChangeListener(private val owner: QuestionAdapter) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        owner.currentIndex = position
    }
}
