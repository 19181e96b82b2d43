/*
 * Replaces the question-practice fragment's chapter list with a newly delivered one. Each chapter
 * is tagged with the fragment's position and subject, the parallel child lists are rebuilt, and
 * the adapter is refreshed.
 */
package app.listeners

import com.zaldaren.cpa.bean.ChapterBean
import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment

class ChapterListUpdater(val fragment: QuestionPracticeFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The argument must be a non-null ArrayList whose elements are ChapterBean; null fails at
        // the !! below, and any other element type fails the cast.
        val chapters = it as ArrayList<*>?
        fragment.chapters.clear()
        fragment.chapterGroups.clear()
        chapters!!.forEachIndexed { _, chapter ->
            val chapterBean = chapter as ChapterBean
            chapterBean.typeFlag = fragment.position
            chapterBean.subjectId = fragment.subjectId
        }
        fragment.chapters.addAll(chapters as ArrayList<ChapterBean>)
        // When position is 2 no child lists are added, so chapterGroups stays empty.
        if (2 != fragment.position) {
            // One empty child list per chapter
            fragment.chapters.forEach { _ ->
                fragment.chapterGroups.add(arrayListOf())
            }
        }
        fragment.adapter.notifyDataSetChanged()
    }
}
