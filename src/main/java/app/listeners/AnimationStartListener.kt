/*
 * Turns off clicks on the fragment's card container as soon as an animation starts, so taps are
 * ignored until AnimationEndListener turns them back on.
 */
package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment

class AnimationStartListener(
    val fragment: StenCardQuestionFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        fragment.binding.mCardMainContainer.isClickable = false
    }
}
