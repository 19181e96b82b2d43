/*
 * Seeds wrong answers for subject 1014 in @Before by posting to the server's answer-save endpoint,
 * then reaches each error book through taps. It checks the counts, ids and exports the app derives
 * from that seed. openErrorBook and openBook are the shared navigation path. redo checks that
 * QuestionActivity was started with wrongFlag 1 and reads the ids its view model loaded. exported
 * waits for MyPdf2Activity and returns the written file's bytes as text. Every expected list
 * follows from the four cards posted in answerSomeWrong, so changing those cards means changing
 * the expected lists.
 */
package com.zaldaren.cpa

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.bean.AnswerBean
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment
import com.zaldaren.cpa.ui.page.ChapterErrorBookActivity
import com.zaldaren.cpa.ui.page.ChapterErrorBookSearchActivity
import com.zaldaren.cpa.ui.page.ErrorBookActivity
import com.zaldaren.cpa.ui.page.ExaminationErrorBookActivity
import com.zaldaren.cpa.ui.page.ExaminationErrorBookSearchActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.MyPdf2Activity
import com.zaldaren.cpa.ui.page.PagerExmErrorActivity
import com.zaldaren.cpa.ui.page.QuestionActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The error book, from the start: logged in, some 会计 (1014) questions answered wrong
 * through the server's answer-card endpoint, then question bank tab → 会计 → 错题本 → the
 * per-chapter, per-test-point and per-paper books, their search screens, redo, select and export.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorBookTest {

    /** Logs in and saves answer cards as the app's answer card sends them (SaveRequestBody). */
    @Before
    fun answerSomeWrong() {
        // serve() comes before login(), whose returned token every card post carries.
        AppDriver.serve()
        val token = AppDriver.login()
        // Serialises a SaveRequestBody the way the app sends it. total is set from the number of
        // answers, so it always matches list.
        fun card(chapterId: Int, tag: Int, vararg a: AnswerBean) = AppDriver.post(
            "app/answer/save", Gson().toJson(SaveRequestBody(chapterId = chapterId, tag = tag, subjectId = 1014, total = a.size, list = a.toMutableList())), token
        )
        // 章节练习: two wrong and one right in 第一章, one wrong in 第二章
        card(10101, 2, AnswerBean("B", 2, 400001, 1001), AnswerBean("AB", 2, 400002, 1002), AnswerBean("1", 1, 400003, 1004))
        // The 3 chapter wrongs the overview reports are 400001 and 400002 above plus 400006 here.
        // 400003 in the first card is the right answer and is not counted.
        card(10201, 2, AnswerBean("A", 2, 400006, 1001))
        // 考点练习: one wrong in 第二章 第二节
        card(10202, 1, AnswerBean("A", 2, 400009, 1001))
        // 历年真题 2023: one wrong
        card(30101, 3, AnswerBean("B", 2, 400101, 1001))
    }

    /** Question bank tab → 会计 → 错题本, as the user taps them. */
    private fun openErrorBook(): ErrorBookActivity {
        val main = AppDriver.start(MainActivity::class.java)
        // Checking the radio button, rather than clicking it, still fires the group's change
        // listener, which brings up the question bank tab.
        main.viewBinding.tabGroup.check(R.id.tabQuestionbank)
        AppDriver.settle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TabQuestionBankFragment>().single()
        // The bank pages are child fragments of the tab. The one with modelType 1014 matches the
        // subjectId the cards were saved under.
        val bank = tab.childFragmentManager.fragments.filterIsInstance<QuestionBankFragment>().first { it.modelType == 1014 }
        bank.binding.llErrorBook.performClick()
        return AppDriver.next(main) as ErrorBookActivity
    }

    private fun RecyclerView.row(i: Int): View {
        // Settling first lets the adapter bind its rows. findViewHolderForAdapterPosition returns
        // null for a position not laid out, and the !! then fails the test.
        AppDriver.settle(2)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Opens the overview row of [tagName] (章节练习, 考点练习, 历年试卷). */
    private fun openBook(tagName: String): Activity {
        val book = openErrorBook()
        val list = book.findViewById<RecyclerView>(R.id.itemList)
        // Scans by text rather than by fixed position, so the overview rows may be reordered;
        // first throws if no row holds tagName.
        val i = (0 until list.adapter!!.itemCount).first { texts(list.row(it)).contains(tagName) }
        list.row(i).performClick()
        return AppDriver.next(book)!!
    }

    /** The question ids QuestionActivity shows for the redo it was started with. */
    private fun redo(from: Activity): List<Int> {
        val question = AppDriver.next(from) as QuestionActivity
        // The redo must carry wrongFlag 1; a missing extra reads as the default 0 and fails.
        assertEquals(1, question.intent.getIntExtra("wrongFlag", 0))
        // The ids come from the view model's loaded list, so they reflect what the server returned
        // for that redo.
        return question.viewModel.questionList.value!!.map { it.questionId }
    }

    private fun ExpandableListView.clickChild(group: Int, child: Int) {
        // Children of a collapsed group have no flat position, so the group is expanded first.
        expandGroup(group)
        // performItemClick takes a flat list position, converted here from the packed group/child
        // position. The view argument is null; only the list's item click handling is exercised.
        performItemClick(null, getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0)
    }

    /** The export opened in MyPdf2Activity: saved under App.getCpaDirectory(), its text lines. */
    private fun exported(from: Activity): String {
        // One settle lets the export start the PDF screen; the second lets that screen load the
        // file.
        AppDriver.settle()
        val pdf = AppDriver.next(from) as MyPdf2Activity
        AppDriver.settle()
        val file = pdf.pdfFile!!
        // The file must sit directly in the app's CPA directory.
        assertEquals(File(App.getCpaDirectory()), file.parentFile)
        // A hidden progress bar shows that loading finished.
        assertEquals(View.GONE, pdf.viewBinding.pb.visibility)
        // The list of texts is the failure message, so a wrong title prints what was shown.
        assertTrue(texts(pdf).toString(), texts(pdf)[0].startsWith("错题本-"))
        // ISO-8859-1 maps every byte to one character, so binary parts of the PDF cannot break
        // decoding, and plain markers such as "question 400009" stay searchable.
        return String(file.readBytes(), Charsets.ISO_8859_1)
    }

    @Test
    fun overviewShowsWrongCountsPerMode() {
        val shown = texts(openErrorBook())
        // Exact order and counts. Chapter practice has 3 wrongs (two from 10101, one from 10201);
        // test-point practice and past papers have one each.
        assertEquals(listOf("章节练习", "3 道错题", "考点练习", "1 道错题", "历年试卷", "1 道错题"), shown)
    }

    @Test
    fun chapterBookListsSearchesAndRedoes() {
        val book = openBook("章节练习") as ChapterErrorBookActivity
        // 第一章 has 2 because 400003 was answered right.
        assertEquals(listOf("第一章 总论", "2 题", "第二章 存货", "1 题"), texts(book.viewBinding.rvChapterError))
        book.viewBinding.rvChapterError.row(0).performClick()
        // Tapping a chapter redoes only that chapter's wrong questions, in this order.
        assertEquals(listOf(400001, 400002), redo(book))
        // search, and redo from the result
        book.viewBinding.llSearch.performClick()
        val search = AppDriver.next(book) as ChapterErrorBookSearchActivity
        search.findViewById<EditText>(R.id.ed_search).setText("存货")
        search.findViewById<View>(R.id.tvSearch).performClick()
        AppDriver.settle()
        val results = search.findViewById<RecyclerView>(R.id.rv_result)
        // 存货 matches only the second chapter's title; 第一章 总论 does not contain it.
        assertEquals(listOf("第二章 存货", "1 题"), texts(results))
        results.row(0).performClick()
        assertEquals(listOf(400006), redo(search))
    }

    @Test
    fun testPointBookListsSearchesAndRedoes() {
        val book = openBook("考点练习") as ExaminationErrorBookActivity
        // Only 第二章 has a test-point wrong answer, from the 10202 card.
        assertEquals(listOf("考点练习", "第二章 存货", "1 题"), texts(book))
        val fragment = book.mExaminationErrorBookFragment
        // Group 0, child 0 is that chapter's one test point.
        fragment.binding.expandableListview.clickChild(0, 0)
        assertEquals(listOf(400009), redo(book))
        // search (IndexedClickListener 15), and redo from the result
        book.viewBinding.llSearch.performClick()
        val search = AppDriver.next(book) as ExaminationErrorBookSearchActivity
        search.viewBinding.edSearch.setText("期末")
        search.viewBinding.tvSearch.performClick()
        AppDriver.settle()
        // The result group starts collapsed; its section row appears only after expanding and a
        // layout pass.
        search.viewBinding.expandableListview.expandGroup(0)
        AppDriver.settle(2)
        // The first two texts are the search field and its button, followed by the group and child
        // rows with their counts.
        assertEquals(listOf("期末", "搜索", "第二章 存货", "1 题", "第二节 存货的期末计量", "1 题"), texts(search))
        search.viewBinding.expandableListview.clickChild(0, 0)
        assertEquals(listOf(400009), redo(search))
        // batch mode (DispatchClickListener 18), select all (ClickDispatcher2 6), export (DispatchClickListener 4)
        book.viewBinding.ivExp.performClick()
        // Batch mode shows the fragment's export bar.
        assertEquals(View.VISIBLE, fragment.binding.llExp.visibility)
        fragment.binding.llAllsel.performClick()
        fragment.binding.llExpQuestion.performClick()
        // Selecting all and then exporting writes a PDF holding the only test-point wrong, 400009.
        assertTrue(exported(book).contains("question 400009"))
        // leave batch mode (ClickDispatcher2 19)
        book.viewBinding.tvCancel.performClick()
        assertEquals(View.GONE, fragment.binding.llExp.visibility)
        // back (ActivityClickListener 14)
        book.viewBinding.llToobarBack.performClick()
        assertTrue(book.isFinishing)
    }

    @Test
    fun paperBookListsRedoesAndExportsOne() {
        val book = openBook("历年试卷") as PagerExmErrorActivity
        // One paper row, for the 2023 card, with its single wrong question.
        assertEquals(listOf("2023年注册会计师《会计》真题", "历年试卷", "1 题"), texts(book.viewBinding.rvExmError))
        book.viewBinding.rvExmError.row(0).performClick()
        assertEquals(listOf(400101), redo(book))
        // edit mode, select one, export
        book.viewBinding.llDownload.performClick()
        book.viewBinding.rvExmError.row(0).performClick()
        book.viewBinding.llExpQuestion.performClick()
        AppDriver.settle()
        // This toast confirms the export before the PDF screen is checked.
        assertEquals("下载成功，可前往「个人中心」👉「下载缓存」列表中查看", ShadowToast.getTextOfLatestToast())
        assertTrue(exported(book).contains("question 400101"))
    }

    @Test
    fun chapterBookExportsSeveral() {
        val book = openBook("章节练习") as ChapterErrorBookActivity
        book.viewBinding.llDownload.performClick()
        // In edit mode, each tap selects a chapter row.
        book.viewBinding.rvChapterError.row(0).performClick()
        book.viewBinding.rvChapterError.row(1).performClick()
        book.viewBinding.llExpQuestion.performClick()
        val pdf = exported(book)
        // The export is checked only for the chapter-one ids.
        assertTrue(pdf, pdf.contains("question 400001") && pdf.contains("question 400002"))
        // Exporting ends selection mode.
        assertEquals(false, book.adapter.selectionMode)
    }

    @Test
    fun selectionRules() {
        val book = openBook("章节练习") as ChapterErrorBookActivity
        // A lambda, so each call reads the adapter's current selFlag values; 1 marks a selected
        // row, 0 an unselected one.
        val flags = { book.adapter.data.map { it.selFlag } }
        book.viewBinding.llDownload.performClick()
        // toggling: a second tap clears the row again
        book.viewBinding.rvChapterError.row(1).performClick()
        // Only row 1 is marked.
        assertEquals(listOf(0, 1), flags())
        book.viewBinding.rvChapterError.row(1).performClick()
        assertEquals(listOf(0, 0), flags())
        // all: select all, and again to clear all
        book.viewBinding.llAllSel.performClick()
        assertEquals(listOf(1, 1), flags())
        book.viewBinding.llAllSel.performClick()
        assertEquals(listOf(0, 0), flags())
        // none selected: export sends nothing and opens nothing
        book.viewBinding.llExpQuestion.performClick()
        AppDriver.settle()
        assertNull(shadowOf(book).nextStartedActivity)
    }
}
