/*
 * Reacts to an Int signal. When the value is 1 and the fragment has loaded, each expanded group's
 * child list is cleared and reloaded through loadChapters.
 */
package app.listeners

import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment

class ExpandedGroupReloader(
    val fragment: QuestionPracticeFragment
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        (it as Int?)?.let { value ->
            if (1 == value && fragment.loaded) {
                // Reload the children of every expanded group
                fragment.chapters.forEachIndexed { index, chapterBean ->
                    if (fragment.binding.expandableListview.isGroupExpanded(index)) {
                        // chapterGroups needs a list at every expanded index, and
                        // ChapterListUpdater supplies those lists unless position is 2.
                        fragment.chapterGroups[index].clear()
                        fragment.loadChapters(chapterBean.typeFlag, chapterBean.subjectId, index)
                    }
                }
            }
        }
    }
}
