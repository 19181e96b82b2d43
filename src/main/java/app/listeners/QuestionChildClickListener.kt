/*
 * Handles taps on a chapter inside an expanded group of the question-practice list. The chapter
 * comes from chapterGroups at the tapped group and child positions, and its status in recordStore
 * picks the action. Status "1" shows a dialog that offers the report in AnswerAnalysisActivity or
 * a redo through PracticeClickListener. Status "-1" starts practice at once. Any other value shows
 * a dialog wired to MultiActionClickListener and QuestionPracticeChapterClickListener.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import app.dialog.TakeQuestionDialog
import com.zaldaren.cpa.bean.ChapterBean
import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity
import com.zaldaren.cpa.ui.page.BeiTiActivity
import com.zaldaren.cpa.ui.page.QuestionActivity
import com.tencent.mmkv.MMKV

class QuestionChildClickListener(
    val fragment: QuestionPracticeFragment
) : ExpandableListView.OnChildClickListener {

    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        // chapterGroups must hold a list at groupPosition, and if that child list is empty the tap
        // does nothing.
        val list: ArrayList<ChapterBean> = fragment.chapterGroups[groupPosition]
        // A missing ExerciseMode gives null, and like any value other than "1" it leads to
        // QuestionActivity.
        val mode = MMKV.mmkvWithID("base").decodeString("ExerciseMode")
        if (list.isNotEmpty()) {
            val chapterBean: ChapterBean = list[childPosition]
            // Keys join subject, typeFlag and chapterId, so subject 3, typeFlag 1 and chapter 40
            // read "save_file_name_3_1_40" and "file_3_1_40".
            val parentName = fragment.recordStore.read("",
                    "save_file_name_${fragment.subjectId}_${chapterBean.typeFlag}_${chapterBean.chapterId}") as String
            val status = fragment.recordStore.read("-1",
                    "file_${fragment.subjectId}_${chapterBean.typeFlag}_${chapterBean.chapterId}")

            when (status) {
                "1" -> {
                    val dialog = TakeQuestionDialog.Builder(fragment.requireContext()).apply {
                        titleText.text = "请选择你的操作"
                        continueText.text = "查看成绩单"
                        continueListener = View.OnClickListener {
                            fragment.startActivity(Intent(fragment.requireContext(), AnswerAnalysisActivity::class.java).putExtra("cardId", chapterBean.cardId))
                        }
                        redoListener = PracticeClickListener(fragment, parentName, mode, chapterBean, 0)
                    }.build()
                    dialog.show()
                }
                "-1" -> {
                    fragment.adapter.notifyDataSetChanged()
                    val intent = Intent(fragment.requireContext(), if (mode == "1") BeiTiActivity::class.java else QuestionActivity::class.java).apply {
                        putExtra("chapterId", chapterBean.chapterId)
                        putExtra("subjectId", fragment.subjectId)
                        putExtra("tag", chapterBean.typeFlag)
                        putExtra("record", 1)
                    }
                    // The chapter id is recorded under "<subjectId>_<typeFlag>" in the base MMKV
                    // store before practice starts.
                    MMKV.mmkvWithID("base").encode("${fragment.subjectId}_${chapterBean.typeFlag}", chapterBean.chapterId.toString())
                    fragment.startActivity(intent)
                }
                else -> {
                    val dialog = TakeQuestionDialog.Builder(fragment.requireContext()).apply {
                        continueListener = MultiActionClickListener(fragment, mode, chapterBean, 0)
                        redoListener = QuestionPracticeChapterClickListener(fragment, parentName, mode, chapterBean)
                    }.build()
                    dialog.show()
                }
            }
        }
        // Every branch returns false, which reports the click to the ExpandableListView as not
        // handled.
        return false
    }
}
