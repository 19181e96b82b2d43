package task

import com.zaldaren.cpa.bean.SaveDataBean
import com.zaldaren.cpa.ui.page.BeiTiActivity
import com.zaldaren.cpa.ui.page.QuestionActivity

/**
 * Posted to the question pager after saved progress was restored: moves the pager to the question
 * the user was on. [kind] 3 is the recite screen (BeiTiActivity), any other the practice screen.
 */
class RecordRestoreTask(private val target: Any, private val kind: Int, private val bean: SaveDataBean) : Runnable {
    override fun run() {
        // [target] must be the activity that matches [kind]; otherwise the cast throws
        // ClassCastException.
        when (kind) {
            // false jumps straight to the saved question without animating through the pages
            // before it.
            3 -> (target as BeiTiActivity).questionView.viewPager.setCurrentItem(bean.currentQuestion, false)
            else -> (target as QuestionActivity).questionView.viewPager.setCurrentItem(bean.currentQuestion, false)
        }
    }
}
