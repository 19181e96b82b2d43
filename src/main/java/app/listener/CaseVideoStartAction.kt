/*
 * Waits two seconds without blocking, then starts the tip view's animator on the activity's
 * binding.
 */
package app.listener

import com.zaldaren.cpa.ui.page.CaseVideoPlayActivity
import kotlinx.coroutines.delay

class CaseVideoStartAction(
    val activity: CaseVideoPlayActivity
) {
    suspend operator fun invoke( ) {
        delay(2000L)
        activity.binding.tip.animator.start()
    }
}
