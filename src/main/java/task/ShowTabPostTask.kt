package task

import app.data.AppConstants
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment

/**
 * Posted after MainActivity.openQuestionBank has rebuilt the bank tabs: selects the tab of [name],
 * whose position is its place in [names] (the keys the tabs were built from). [kind] is 1.
 */
class ShowTabPostTask(
    private val names: Collection<String>,
    private val name: String,
    private val fragment: TabQuestionBankFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Relies on [names] iterating in tab order. A missing [name] gives -1, getTabAt returns
        // null, and no tab is selected.
        fragment.getViewBinding().tabLayout.getTabAt(names.indexOf(name))?.select()
    }
}

/** As [ShowTabPostTask], for the CPA bank, whose tabs follow AppConstants.tabTitles. */
class ShowThirdTabTask(private val fragment: TabQuestionBankFragment, private val name: String) : Runnable {
    override fun run() {
        // Same -1 case: a name that is not a title selects nothing.
        fragment.getViewBinding().tabLayout.getTabAt(AppConstants.tabTitles.indexOf(name))?.select()
    }
}
