/*
 * Makes the card container of the given StenCardQuestionFragment clickable again when an animation
 * ends, undoing what AnimationStartListener does at the start.
 */
package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment

class AnimationEndListener(
    val fragment: StenCardQuestionFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.binding.mCardMainContainer.isClickable = true
    }
}
