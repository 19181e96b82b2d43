package com.zaldaren.cpa

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.json.JsonUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.AppDriver.all
import com.zaldaren.cpa.bean.AnswerBean
import com.zaldaren.cpa.bean.SaveDataBean
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.ui.dialog.CalculatorDlg
import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment
import com.zaldaren.cpa.ui.page.AiZuJuanActivity
import com.zaldaren.cpa.ui.page.BeiTiActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.QuestionActivity
import com.zaldaren.cpa.widget.QuestionItemView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Practising questions (QuestionActivity): every question type, the tools, leaving and resuming; wrong-question and AI practice. */
@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    private lateinit var practice: ActivityController<QuestionActivity>
    private lateinit var token: String

    @Before
    fun login() {
        AppDriver.serve()
        token = AppDriver.login()
    }

    /** Waits for [done], letting the main looper's clock run (pager scrolls) while network calls come back. */
    private fun until(done: () -> Boolean) = AppDriver.settleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** The intent the chapter list builds (ChapterItemClickListener: record 1). */
    private fun chapter(chapterId: Int) = Intent(RuntimeEnvironment.getApplication(), QuestionActivity::class.java)
        .putExtra("chapterId", chapterId).putExtra("subjectId", 1014).putExtra("record", 1).putExtra("tag", 2)

    private fun open(intent: Intent): QuestionActivity {
        practice = Robolectric.buildActivity(QuestionActivity::class.java, intent).setup()
        val a = practice.get()
        until { a.adapter.questionList.isNotEmpty() && holder(a) != null }
        return a
    }

    /**
     * ViewPager2's child 0 is its inner RecyclerView. The holder is null until the current page
     * has been laid out.
     */
    private fun holder(a: QuestionActivity) =
        (a.questionView.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(a.questionView.viewPager.currentItem)

    /** The question page on screen, once the pager has come to rest on [at]. */
    private fun page(a: QuestionActivity, at: Int = a.questionView.viewPager.currentItem): View {
        // scrollState 0 is the idle state. Waiting for it means the holder belongs to the settled
        // page and not to one mid-scroll.
        until { a.questionView.viewPager.currentItem == at && a.questionView.viewPager.scrollState == 0 && holder(a) != null }
        assertEquals(at, a.questionView.viewPager.currentItem)
        return holder(a)!!.itemView
    }

    /** Taps the shown view that reads [text] (or its nearest clickable parent) in [root]. */
    private fun tap(root: View, text: String) {
        var v = all(root).first { it is TextView && it.isShown && it.text.toString() == text }
        // Climbs to the nearest ancestor with a click listener, since the matched text view itself
        // may not take clicks.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        // Runs work posted by the click, such as the move to the next page, without moving the
        // clock.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What a page shows (the stems' HTML spaces read as plain spaces). */
    private fun texts(v: View) = AppDriver.texts(v).map { it.replace('\u00a0', ' ') }

    private fun selected(page: View) = all(page).filterIsInstance<QuestionItemView>()
        .filter { it.option.currentTextColor == android.graphics.Color.WHITE }.map { it.option.text.toString() }

    /** 做题 in practice mode: each type answered, the pages move on, no right/wrong shown; leaving keeps the session and the next start resumes it. */
    @Test
    fun practiseEveryTypeLeaveAndResume() {
        val a = open(chapter(10100))
        assertEquals(listOf("单选题", "1", "/5", "考点：第一节 会计基本假设", "下列各项中，界定了会计核算和会计信息空间范围的基本假设是（  ）。", "A", "会计主体"), texts(page(a, 0)).take(7))
        tap(page(a, 0), "A")                                   // single choice: moves on at once
        assertEquals("多选题", texts(page(a, 1))[0])
        for (o in listOf("A", "B", "D")) tap(page(a, 1), o)    // multiple choice: stays until 查看答案
        assertEquals(listOf("A", "B", "D"), selected(page(a, 1)))
        // practice mode shows the choice only: no right answer, no analysis
        assertFalse(texts(page(a, 1)).any { it.contains("正确答案") || it.contains("解析") })
        tap(page(a, 1), "查看答案")
        assertEquals(listOf("判断题", "3", "/5"), texts(page(a, 2)).take(3))
        tap(page(a, 2), "A")                                   // true/false: 正确
        tap(page(a, 3), "A")                                   // single choice, wrong (B is right)
        val subjective = page(a, 4)
        assertTrue(texts(subjective).containsAll(listOf("主观题", "5", "/5", "问题1", "问题2", "（1）简述谨慎性要求的含义。")))
        all(subjective).filterIsInstance<EditText>().first { it.isShown }.setText("不高估资产")

        // leaving asks first, then keeps the questions with their answers and the page in ChapterStore "question_record"
        a.onBackPressed()
        val dialog = AppDriver.dialog()!!
        assertEquals(listOf("提示", "确定要退出吗？", "取消", "确定"), texts(dialog.window!!.decorView))
        tap(dialog.window!!.decorView, "确定")
        assertTrue(a.isFinishing)
        // The store key is subjectId_tag_chapterId: 1014, 2 and 10100 from chapter() give
        // "1014_2_10100".
        assertEquals("1014_2_10100", a.recordStore.get("", "save_file_name_1014_2_10100"))
        val saved = JsonUtils.getInstance().fromJson(SaveDataBean::class.java, a.recordStore.get("", "1014_2_10100") as String)!!
        // Counted from 0, so 4 is the fifth and last page.
        assertEquals(4, saved.currentQuestion)
        // A multiple choice is kept as its letters joined: A, B, D give "ABD".
        assertEquals(listOf("A", "ABD", "A", "A"), saved.questionList!!.take(4).map { it.userAnswer })
        assertEquals("不高估资产", saved.questionList!![4].subjectiveQuestionList!![0].userAnswer)
        // the local tally of the session: 3 of 5 right (the wrong single choice marked 2)
        practice.pause()
        // accuracy is a percentage: 3 right of 5 gives 60.
        assertEquals(listOf(3, 60), listOf(a.saveRequestBody.correctNumber, a.saveRequestBody.accuracy))
        assertEquals(2, a.saveRequestBody.list!!.first { it.questionId == 400004 }.answerFlag)

        // a later start from the chapter list resumes: same page, the answers shown again
        val again = open(chapter(10100))
        val resumed = page(again, 4)
        assertEquals("不高估资产", all(resumed).filterIsInstance<EditText>().first { it.isShown }.text.toString())
        // false skips the scroll animation.
        again.questionView.viewPager.setCurrentItem(1, false)
        assertEquals(listOf("A", "B", "D"), selected(page(again, 1)))
    }

    /** Calculation (typed answer) and case (sub-questions, 下一题) questions; what the session keeps of them. */
    @Test
    fun calculationAndCaseQuestions() {
        val a = open(chapter(10200))
        a.questionView.viewPager.setCurrentItem(2, false)
        val calc = page(a, 2)
        assertTrue(texts(calc).toString(), texts(calc).containsAll(listOf("计算分析题", "3", "/5", "问题1")))
        all(calc).filterIsInstance<EditText>().first { it.isShown }.setText("52500")
        a.questionView.viewPager.setCurrentItem(4, false)
        val case = page(a, 4)
        assertTrue(texts(case).containsAll(listOf("案例分析题", "问题1", "问题2", "有合同部分A产品的可变现净值为（  ）万元。", "下一题")))
        tap(case, "B")
        tap(case, "下一题")
        assertTrue(texts(case).contains("下列关于甲公司年末A产品会计处理的表述中，正确的有（  ）。"))
        // the session keeps the typed answer and each sub-question's choice, marked right (1) or wrong (2)
        practice.pause()
        // The unanswered second sub-question is kept with empty content and flag 2 (wrong), as
        // "490102::2".
        assertEquals(listOf("400008:52500:1", "490101:B:1", "490102::2"), a.saveRequestBody.list!!.map { "${it.questionId}:${it.content}:${it.answerFlag}" })
    }

    /** The draft pad (draw, undo, redo, close), the calculator and the timer; the time spent goes into the session. */
    @Test
    fun draftPadCalculatorAndTimer() {
        val a = open(chapter(10100))
        // two minutes on the clock (Robolectric keeps the window hidden, so the Chronometer's text itself doesn't tick)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))

        a.questionView.calculator.performClick()
        AppDriver.settleUntil { all(a.window.decorView).any { it is CalculatorDlg } }
        val calc = all(a.window.decorView).filterIsInstance<CalculatorDlg>().single()
        // Keys are separated by single spaces. Each one must match a clickable TextView's text
        // exactly, or first() throws.
        val press = { keys: String -> for (k in keys.split(" ")) all(calc).first { it is TextView && it.text.toString() == k && it.hasOnClickListeners() }.performClick() }
        press("1 2 × 3 =")
        assertEquals("36", calc.tvInput.text.toString())
        // % gives the remainder
        press("C 7 % 2 =")
        assertEquals("1", calc.tvInput.text.toString())

        a.questionView.more.performClick()
        AppDriver.settleUntil { a.popupWindow.isShowing }
        a.popupWindow.contentView.findViewById<View>(R.id.ll_pc).performClick()
        assertEquals(View.VISIBLE, a.topView.visibility)
        val t = SystemClock.uptimeMillis()
        // One stroke (down, move, up) with the same down and event time, which should add one
        // path.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_UP to 80f))
            a.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x, 0))
        assertEquals(1, a.drawView.paths.size)
        // goBack removes the last path and lastStep puts it back.
        a.findViewById<View>(R.id.goBack).performClick()
        assertEquals(0, a.drawView.paths.size)
        a.findViewById<View>(R.id.lastStep).performClick()
        assertEquals(1, a.drawView.paths.size)
        a.findViewById<View>(R.id.close).performClick()
        assertEquals(View.GONE, a.topView.visibility)

        // leaving the screen puts the time spent into the session
        practice.pause()
        assertTrue(a.saveRequestBody.answerTime >= 120_000)

    }

    /** A kept session is resumed only from the chapter list (record 1) and only when it reads back; an unreadable one is dropped. */
    @Test
    fun savedSessionResumesOnlyWhenItReadsBack() {
        val first = open(chapter(10100))
        tap(page(first, 0), "A")
        page(first, 1)
        first.onBackPressed()
        tap(AppDriver.dialog()!!.window!!.decorView, "确定")
        // opened without "record", the practice starts afresh and the kept session stays
        val fresh = open(chapter(10100).putExtra("record", 0))
        assertEquals(0, fresh.questionView.viewPager.currentItem)
        // An empty userAnswer means the question is unanswered.
        assertEquals("", fresh.adapter.questionList[0].userAnswer)
        assertTrue((fresh.recordStore.get("", "1014_2_10100") as String).isNotEmpty())
        // a kept session that doesn't read back is dropped, and the questions come from the server
        fresh.recordStore.put("1014_2_10100", "{not json")
        val broken = open(chapter(10100))
        assertEquals(listOf(0, 5), listOf(broken.questionView.viewPager.currentItem, broken.adapter.questionList.size))
        // Dropping the session leaves an empty string under its key.
        assertEquals("", broken.recordStore.get("", "1014_2_10100"))
    }

    /** The exercise mode picks the screen from the test-point list too: 背题模式 opens the recite screen, 练习模式 the practice. */
    @Test
    fun exerciseModePicksTheScreen() {
        val base = MMKV.mmkvWithID("base")
        // Set before MainActivity starts. "1" is 背题模式 and "0" is 练习模式, as 345 shows.
        base.encode("ExerciseMode", "1")
        val main = AppDriver.start(MainActivity::class.java)
        main.findViewById<View>(R.id.tabQuestionbank).performClick()
        // Looked up again on every call, because the fragment for position 1 may not exist yet.
        val points = { main.supportFragmentManager.fragments.filterIsInstance<QuestionPracticeFragment>().firstOrNull { it.position == 1 } }
        AppDriver.settleUntil { points()?.binding?.expandableListview?.let { "第一章 总论" in texts(it) } == true }
        val list = points()!!.binding.expandableListview
        val row = all(list).first { it is TextView && it.text.toString() == "第一章 总论" }
        // Tapping the group row expands it, so its sections get listed.
        list.performItemClick(row, list.getPositionForView(row), 0)
        AppDriver.settleUntil { "第一节 会计基本假设" in texts(list) }
        // Converts group 0, child 0 into the list's flat position. No view is needed for the
        // click.
        fun openSection() = list.performItemClick(null, list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(0, 0)), 0)
        openSection()
        val recite = AppDriver.next(main)!!
        assertEquals(BeiTiActivity::class.java, recite.javaClass)
        AppDriver.settleUntil { "查看答案" in texts(recite.window.decorView) }
        assertTrue(texts(recite.window.decorView).contains("查看答案"))
        recite.finish()
        // 练习模式: the started section offers to continue, and continues in the practice screen
        base.encode("ExerciseMode", "0")
        openSection()
        tap(AppDriver.dialog()!!.window!!.decorView, "继续做题")
        val q = AppDriver.next(main)
        assertEquals(QuestionActivity::class.java, q!!.javaClass)
        // getIntExtra returns 0 when an extra is missing, so a missing record reads 0.
        assertEquals(listOf(10101, 1), listOf(q.intent.getIntExtra("chapterId", 0), q.intent.getIntExtra("record", 0)))
    }

    /** 错题练习 (wrongFlag 1, as the error book starts it) and 智能练习 (wrongFlag 3, as the AI screen starts it). */
    @Test
    fun wrongAndAiPractice() {
        // Records a wrong answer to 400001 (chapter 10101) and to 400006 (chapter 10201). The
        // wrong list and 智能练习 later show these.
        AppDriver.post("app/answer/save", Gson().toJson(SaveRequestBody(chapterId = 10101, tag = 2, subjectId = 1014, total = 1,
            list = mutableListOf(AnswerBean("B", 2, 400001, 1001)))), token)
        AppDriver.post("app/answer/save", Gson().toJson(SaveRequestBody(chapterId = 10201, tag = 2, subjectId = 1014, total = 1,
            list = mutableListOf(AnswerBean("A", 2, 400006, 1001)))), token)
        // ChapterErrorBookActivity's row: the chapter's wrong questions only (POST app/answer/wrongQuestions)
        val wrong = open(Intent(RuntimeEnvironment.getApplication(), QuestionActivity::class.java)
            .putExtra("chapterId", 10100).putExtra("subjectId", 1014).putExtra("showKeyPoint", false).putExtra("tag", 2).putExtra("wrongFlag", 1))
        // "/1": chapter 10100 has one wrong question, 400001.
        assertEquals(listOf("单选题", "1", "/1", "下列各项中，界定了会计核算和会计信息空间范围的基本假设是（  ）。"), texts(page(wrong, 0)).take(4))
        wrong.finish()
        // 智能组卷 (opened with the extras BankActionListener3 puts) starts 智能练习 (POST app/question/findIntelligent): wrong questions first
        val ai = AppDriver.start(AiZuJuanActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AiZuJuanActivity::class.java)
            .putExtra("subjectId", 1014).putExtra("chapterId", 1014))
        tap(ai.window.decorView, "开始做题")
        val started = shadowOf(ai).nextStartedActivity
        // A missing extra reads 0 here. The expected chapterId is -1.
        assertEquals(listOf(3, 10, -1), listOf("wrongFlag", "tag", "chapterId").map { started.getIntExtra(it, 0) })
        val smart = open(started)
        val shown = texts(page(smart, 0))
        assertEquals(listOf(400001, 400006), smart.adapter.questionList.take(2).map { it.questionId })
        assertTrue(shown.containsAll(listOf("单选题", "1", "下列各项中，界定了会计核算和会计信息空间范围的基本假设是（  ）。")))
        // 智能练习 shows no test-point line.
        assertFalse(shown.any { it.startsWith("考点：") })
    }
}
