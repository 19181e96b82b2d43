package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentHelper {
    /**
     * Shows [fragment] in the container of the fragments already in [fm] (e.g. the steps of the exam
     * guide) and hides the others there; a fragment not added yet is added to that container.
     */
    @JvmStatic
    fun showFragment(fm: FragmentManager, fragment: Fragment) {
        // The first fragment with a nonzero container ID decides the container. If there is none,
        // first throws NoSuchElementException.
        val containerId = fm.fragments.first { it.id != 0 }.id
        val transaction = fm.beginTransaction()
        for (other in fm.fragments) {
            if (other !== fragment && other.id == containerId) transaction.hide(other)
        }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(containerId, fragment)
        }
        // Commits even after state is saved, without throwing, but the change may then be lost on
        // restore.
        transaction.commitAllowingStateLoss()
    }
}
