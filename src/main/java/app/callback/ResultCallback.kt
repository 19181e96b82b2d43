package app.callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zaldaren.cpa.ui.page.QuestionActivity

/**
 * Result of the answer card opened from QuestionActivity: an OK result carries the 1-based number
 * ("position") of the question picked there, and the pager moves to that question's page.
 */
class ResultCallback(private val activity: QuestionActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result with no extras leaves the pager where it was.
            val extras = result.data?.extras ?: return
            // Pages are 0-based, so question 5 is page 4. A missing "position" defaults to 1,
            // which gives page 0.
            activity.questionView.viewPager.currentItem = extras.getInt("position", 1) - 1
        }
    }
}
