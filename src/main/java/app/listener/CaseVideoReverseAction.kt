/*
 * Waits six seconds without blocking, then reverses the tip view's animator on the activity's
 * binding.
 */
package app.listener

import com.zaldaren.cpa.ui.page.CaseVideoPlayActivity
import kotlinx.coroutines.delay

class CaseVideoReverseAction(
    val activity: CaseVideoPlayActivity
) {
    suspend operator fun invoke( ) {
        delay(6000L)
        activity.binding.tip.animator.reverse()
    }
}
