/*
 * Replaces the fragment's expandable error-book data with the received chapters, then refreshes
 * its adapter once.
 */
package app.listeners

import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.ui.fragments.ExaminationErrorBookFragment
import java.util.ArrayList

class ErrorBookChaptersConsumer(
    private val fragment: ExaminationErrorBookFragment
) : Function1<ArrayList<ExamErrorBookBean>, Unit> {
    override fun invoke(chapterBeans: ArrayList<ExamErrorBookBean>) {
        fragment.groupList.clear()
        val childLists = fragment.childLists
        childLists.clear()
        chapterBeans.forEach { chapterBean ->
            fragment.groupList.add(chapterBean)
            chapterBean.list.forEach { child ->
                child.typeFlag = fragment.position
                child.subjectId = chapterBean.subjectId
            }
            // Groups and child lists are appended in the same order after both were cleared, so
            // child list i always belongs to group i.
            childLists.add(chapterBean.list)
        }
        fragment.adapter.notifyDataSetChanged()
    }
}
