/*
 * Handles taps on a chapter row in the chapter-practice list. The tapped ChapterBean's subject,
 * typeFlag and chapterId build keys that read a saved file name and a status from the fragment's
 * questionRecordStore. Status "1" shows a dialog that offers the report in AnswerAnalysisActivity
 * or a redo through ChapterPracticeClickListener. Status "-1" starts practice at once. Any other
 * status shows a dialog wired to ChapterItemClickListener2 and ChapterItemClickListener3. The
 * exercise mode read from MMKV picks the practice activity and is passed on to those listeners.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.dialog.TakeQuestionDialog
import com.zaldaren.cpa.bean.ChapterBean
import com.zaldaren.cpa.ui.fragments.ChapterPracticeAdapter
import com.zaldaren.cpa.ui.fragments.ChapterPracticeFragment
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity
import com.zaldaren.cpa.ui.page.BeiTiActivity
import com.zaldaren.cpa.ui.page.QuestionActivity
import com.tencent.mmkv.MMKV

internal class ChapterItemClickListener(
    val fragment: ChapterPracticeFragment,
    val adapter: ChapterPracticeAdapter
) : OnItemClickListener {

    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val chapterBean: ChapterBean? = adapter.data[position]
        // decodeString gives null when ExerciseMode was never stored, and only "1" selects
        // BeiTiActivity, so a missing mode opens QuestionActivity.
        val mode = MMKV.mmkvWithID("base").decodeString("ExerciseMode")
        if (chapterBean != null) {
            // Both keys join subject, typeFlag and chapterId, so subject 5, typeFlag 0 and chapter
            // 12 read "save_file_name_5_0_12" and "file_5_0_12".
            val saveFileName = fragment.questionRecordStore.read("",
                    "save_file_name_${fragment.subjectId}_${chapterBean.typeFlag}_${chapterBean.chapterId}") as String
            val status = fragment.questionRecordStore.read("-1",
                    "file_${fragment.subjectId}_${chapterBean.typeFlag}_${chapterBean.chapterId}")
            when (status) {
                "1" -> {
                    val dialog = TakeQuestionDialog.Builder(fragment.requireContext()).apply {
                        titleText.text = "请选择你的操作"
                        continueText.text = "查看成绩单"
                        continueListener = View.OnClickListener {
                            fragment.startActivity(Intent(fragment.requireContext(), AnswerAnalysisActivity::class.java).putExtra("cardId", chapterBean.cardId))
                        }
                        redoListener = ChapterPracticeClickListener(fragment, saveFileName, adapter, mode, chapterBean)
                    }.build()

                    dialog.show()
                }
                "-1" -> {
                    adapter.notifyDataSetChanged()
                    val intent = Intent(fragment.requireContext(),
                        if (mode == "1") BeiTiActivity::class.java else QuestionActivity::class.java).apply {
                        putExtra("chapterId", chapterBean.chapterId)
                        putExtra("subjectId", fragment.subjectId)
                        putExtra("record", 1)
                        putExtra("tag", chapterBean.typeFlag)
                    }
                    // The chapter id is saved under "<subjectId>_<typeFlag>" in the base store
                    // before the activity starts, so in the example key "5_0" holds "12".
                    MMKV.mmkvWithID("base").encode("${fragment.subjectId}_${chapterBean.typeFlag}", chapterBean.chapterId.toString())
                    fragment.startActivity(intent)
                }
                else -> {
                    val dialog = TakeQuestionDialog.Builder(fragment.requireContext()).apply {
                        continueListener = ChapterItemClickListener2(adapter, fragment, mode, chapterBean)
                        redoListener = ChapterItemClickListener3(fragment, saveFileName, adapter, mode, chapterBean)
                    }.build()

                    dialog.show()
                }
            }
        }
    }
}
