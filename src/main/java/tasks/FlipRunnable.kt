package tasks

import app.ui.click.IndexedClickListener
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment

/**
 * Posted (delayed) by StenCardQuestionFragment: runs the card action [kind] of IndexedClickListener
 * (4 = flip the card) as if the card had been tapped.
 */
class FlipRunnable(private val fragment: StenCardQuestionFragment, private val kind: Int) : Runnable {
    override fun run() {
        // The card container is passed as the tapped view, as a real tap on the card would pass
        // it.
        IndexedClickListener(fragment, kind).onClick(fragment.binding.mCardMainContainer)
    }
}
