package com.zaldaren.cpa

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.data.ChapterStore
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.ui.fragments.ChapterPracticeFragment
import com.zaldaren.cpa.utils.DataBus
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity
import com.zaldaren.cpa.ui.page.BaseWebActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.QuestionActivity
import com.zaldaren.cpa.ui.page.ProblemSettingActivity
import com.zaldaren.cpa.ui.page.BeiTiActivity
import com.zaldaren.cpa.bean.FontSizeBean
import com.zaldaren.cpa.widget.CusTextView
import com.tencent.mmkv.MMKV
import app.data.dpToPixels
import com.zaldaren.cpa.AppDriver.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The question-bank tab: subjects and modes, the ad image, chapter lists with progress and resume. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class BankTest {
    @Before
    fun login() {
        AppDriver.serve()
        AppDriver.login()
    }

    /** Taps the shown view that reads [text] (or its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        val shown = { v: View -> v is TextView && v.isShown && v.text.toString() == text }
        AppDriver.settleUntil { all(root).any(shown) }
        var v: View = all(root).first(shown)
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        AppDriver.settle()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /** Starts the app's main screen and taps the bottom "题库" tab, as a logged-in user does. */
    private fun openBank(): Pair<MainActivity, TabQuestionBankFragment> {
        val main = AppDriver.start(MainActivity::class.java)
        main.findViewById<View>(R.id.tabQuestionbank).performClick()
        AppDriver.settle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<TabQuestionBankFragment>().single()
    }

    private fun chapterList(main: MainActivity, subjectId: Int = 1014) =
        main.supportFragmentManager.fragments.filterIsInstance<ChapterPracticeFragment>().first { it.subjectId == subjectId }.viewBinding.root

    @Test
    fun browseBankBySubjectAndMode() {
        val (main, tab) = openBank()
        val shown = texts(tab.getViewBinding().root)
        assertTrue(shown.containsAll(listOf("CPA题库", "会计", "审计", "考点", "章节", "高频考点", "先行班")))
        // test points: a chapter opens into its sections (POST app/practise/chapter with the chapter's id)
        val points = main.supportFragmentManager.fragments.filterIsInstance<QuestionPracticeFragment>().first { it.position == 1 }
        val list = points.binding.expandableListview
        val row = all(list).first { it is TextView && it.text.toString() == "第一章 总论" }
        val pos = list.getPositionForView(row)
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos))
        AppDriver.settle()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertTrue(texts(points.binding.root).containsAll(listOf("第一节 会计基本假设", "第二节 会计信息质量要求")))
        // the ad image of GET app/banner/8 opens its page
        val bank = tab.childFragmentManager.fragments.filterIsInstance<QuestionBankFragment>().first { it.modelType == 1014 }
        assertEquals(View.VISIBLE, bank.binding.shImgOne.visibility)
        bank.binding.shImgOne.performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(BaseWebActivity::class.java.name, web.component!!.className)
        assertEquals("历年真题精讲", web.getStringExtra("title"))
        // the subject switch: 中级题库 shows its subjects, each with its chapter list
        tab.getViewBinding().llTop.performClick()
        AppDriver.settle()
        tap(main.window.decorView, "中级题库")
        val inter = texts(tab.getViewBinding().root)
        println("中级题库: $inter")
        assertEquals("中级题库", tab.getViewBinding().tvTitle.text.toString())
        assertTrue(inter.containsAll(listOf("中级会计实务", "中级经济法", "第一章 总论", "0/4 题")))
        assertTrue("会计" !in inter)
    }

    @Test
    fun chapterListShowsProgressAndResumes() {
        val (main, tab) = openBank()
        tap(tab.getViewBinding().root, "章节")
        assertTrue(texts(chapterList(main)).containsAll(listOf("第一章 总论", "0/5 题")))
        // a new chapter opens at once
        tap(chapterList(main), "第一章 总论")
        val first = AppDriver.next(main) as QuestionActivity
        assertEquals(listOf(1, 10100), listOf(first.intent.getIntExtra("record", 0), first.intent.getIntExtra("chapterId", 0)))
        // answering the first question moves on to the second
        val page = (first.questionView.viewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).getChildAt(0)
        tap(page, "A")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(1, first.questionView.viewPager.currentItem)
        // leaving asks first, then keeps the session in ChapterStore "question_record"
        first.onBackPressed()
        tap(AppDriver.dialog()!!.window!!.decorView, "确定")
        assertTrue(first.isFinishing)
        // the started chapter now offers to continue or redo; continue resumes the kept session
        tap(chapterList(main), "第一章 总论")
        val dialog = AppDriver.dialog()!!
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("继续做题", "重新做题")))
        tap(dialog.window!!.decorView, "继续做题")
        val again = AppDriver.next(main) as QuestionActivity
        assertEquals(1, again.questionView.viewPager.currentItem)
        assertEquals("A", again.adapter.questionList[0].userAnswer)
        again.finish()
        // redo drops it
        tap(chapterList(main), "第一章 总论")
        tap(AppDriver.dialog()!!.window!!.decorView, "重新做题")
        val fresh = AppDriver.next(main) as QuestionActivity
        assertEquals(0, fresh.questionView.viewPager.currentItem)
        assertEquals("", fresh.adapter.questionList[0].userAnswer)
    }

    /** refreshFlag, as the answer card posts it, still reaches a screen left open after another observing screen closes. */
    @Test
    fun refreshFlagReachesAnOpenScreenAfterAnotherCloses() {
        val closed = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val open = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val heard = ArrayList<Int>()
        DataBus.getOrCreate<Int>("refreshFlag").observeSticky(closed.get(), true) {}
        DataBus.getOrCreate<Int>("refreshFlag").observeSticky(open.get(), true) { heard.add(it) }
        AppDriver.settle()
        heard.clear()
        closed.pause().stop().destroy()
        DataBus.getOrCreate<Int>("refreshFlag").setStickyValue(2)
        AppDriver.settle()
        assertEquals(listOf(2), heard)
    }

    /** After the answer card is submitted (AnswerCardRecordHandler marks the chapter "1"), the chapter offers its scores. */
    @Test
    fun submittedChapterOffersScores() {
        val (main, tab) = openBank()
        ChapterStore(main, "question_record").put("file_1014_2_10100", "1")
        tap(tab.getViewBinding().root, "章节")
        tap(chapterList(main), "第一章 总论")
        val dialog = AppDriver.dialog()!!
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("请选择你的操作", "查看成绩单", "重新做题")))
        tap(dialog.window!!.decorView, "查看成绩单")
        assertEquals(AnswerAnalysisActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** 做题设置: the exercise mode picks the recite or the practice screen; font size and dark mode show in practice. */
    @Test
    fun practiceSettingsApplyToPractice() {
        val (main, tab) = openBank()
        val bank = tab.childFragmentManager.fragments.filterIsInstance<QuestionBankFragment>().first { it.modelType == 1014 }
        bank.binding.llSetting.performClick()
        val settings = AppDriver.next(main) as ProblemSettingActivity
        assertTrue(texts(settings).containsAll(listOf("做题设置", "练习模式", "背题模式", "超大", "夜间模式")))
        tap(settings.window.decorView, "背题模式")
        tap(settings.window.decorView, "超大")
        settings.viewBinding.cbBeautiful.performClick()
        val base = MMKV.mmkvWithID("base")
        assertEquals(listOf("1", "1"), listOf(base.decodeString("ExerciseMode"), base.decodeString("darkMode")))
        assertEquals(18f, base.decodeParcelable("fontSize", FontSizeBean::class.java)!!.stem)
        settings.finish()
        // recite mode: the chapter opens in the recite screen
        tap(tab.getViewBinding().root, "章节")
        tap(chapterList(main), "第一章 总论")
        val recite = AppDriver.next(main)!!
        println("recite: " + texts(recite))
        assertEquals(BeiTiActivity::class.java, recite.javaClass)
        recite.finish()
        // practice mode: the practice screen, dark and in the large font
        bank.binding.llSetting.performClick()
        val again = AppDriver.next(main) as ProblemSettingActivity
        assertEquals(View.VISIBLE, again.viewBinding.iv2.visibility)
        assertTrue(again.viewBinding.cbBeautiful.isChecked)
        tap(again.window.decorView, "练习模式")
        again.finish()
        // the chapter is marked as the last one studied and, started in the recite screen, offers to continue
        assertTrue(texts(chapterList(main)).containsAll(listOf("第一章 总论", "上次做到")))
        tap(chapterList(main), "第一章 总论")
        tap(AppDriver.dialog()!!.window!!.decorView, "继续做题")
        val q = AppDriver.next(main) as QuestionActivity
        assertTrue(q.adapter.isDarkMode)
        assertEquals(android.graphics.Color.parseColor("#FF232323"), (q.questionView.background as android.graphics.drawable.ColorDrawable).color)
        val stem = all(q.questionView.viewPager).filterIsInstance<CusTextView>().first { it.text.startsWith("下列各项中") }
        assertEquals(dpToPixels(18).toFloat(), stem.textSize, 1f)
    }
}
