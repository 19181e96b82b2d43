/*
 * Exercises the question-bank screens on a 360 by 1600 dp configuration, with a served backend and
 * a login done before each test. The tests reach the 1014 subject page through bank(), then click
 * into recite mode, past papers, mock exams, the AI paper, test-point analysis, or a scanned
 * link's analysis. View screens are driven by tapping visible text, climbing to the nearest
 * clickable ancestor; Compose screens are read from their unmerged semantics tree, and taps invoke
 * the OnClick action of the nearest node that has one. Some expectations come from the server's
 * own responses, and frames() advances the main looper clock after each action.
 */
package com.zaldaren.cpa

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager2.widget.ViewPager2
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.AppDriver.all
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.ui.custom.AnalysisQuestionAdapter.ItemColorStyle
import com.zaldaren.cpa.ui.fragments.ChapterPracticeFragment
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment
import com.zaldaren.cpa.ui.page.AiZuJuanActivity
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity
import com.zaldaren.cpa.ui.page.BeiTiActivity
import com.zaldaren.cpa.ui.page.BeiTiAnswerCardActivity
import com.zaldaren.cpa.ui.page.DownListActivity
import com.zaldaren.cpa.ui.page.MyPdf2Activity
import com.zaldaren.cpa.ui.page.NoteDetailActivity
import com.zaldaren.cpa.ui.page.QuestionActivity
import com.zaldaren.cpa.ui.page.LaunchActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.QrAnalysisActivity
import com.zaldaren.cpa.ui.page.SimulationYearsActivity
import com.zaldaren.cpa.ui.page.TestPointDistributionListActivity
import com.zaldaren.cpa.ui.page.ValviZoActivity
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Base64
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Recite mode, past papers and mock exams, the AI paper, test-point distribution, the scanned paper's analysis. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ReciteTest {
    /**
     * Set by login() before each test; reading it earlier throws because it is lateinit.
     */
    private lateinit var token: String

    @Before
    fun login() {
        AppDriver.serve()
        token = AppDriver.login()
    }

    /**
     * Runs what is pending, then moves the main looper clock on by ms (100 by default), so delayed
     * posts scheduled by the click also run.
     */
    private fun frames(ms: Long = 100) {
        AppDriver.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /**
     * isShown also requires every ancestor to be visible; among several matching views, the first
     * in all()'s order is returned.
     */
    private fun shown(root: View, text: String) = all(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** Taps the shown text [text] (or the clickable view holding it), once it has come. */
    private fun tap(root: View, text: String) {
        AppDriver.settleUntil { shown(root, text) != null }
        var v: View = shown(root, text)!!
        // Climbs until a clickable view is found; if none is clickable, the loop stops at the
        // topmost view and clicks that instead.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        frames()
    }

    /** The nodes a Compose screen shows (its semantics tree, unmerged). */
    private fun nodes(a: android.app.Activity): List<SemanticsNode> {
        // Pre-order: each node comes before its children, and the root is included.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // single() throws unless the decor view holds exactly one Compose root.
        return walk(all(a.window.decorView).filterIsInstance<ViewRootForTest>().single().semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Measures and lays out the Compose screen (its lazy list composes its rows only then). */
    private fun layout(a: android.app.Activity) {
        frames()
        val d = a.window.decorView
        // createBitmap throws for a zero width or height, so the window must have been laid out by
        // the frames() above.
        d.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(d.width, d.height, android.graphics.Bitmap.Config.ARGB_8888)))
        frames()
    }

    /**
     * A node's Text property can hold several strings; all of them are flattened into one list.
     */
    private fun composeTexts(a: android.app.Activity): List<String> =
        nodes(a).flatMap { it.config.getOrNull(SemanticsProperties.Text) ?: emptyList() }.map { it.text }

    private fun composeTap(a: android.app.Activity, text: String) {
        // The first node with exactly this text; the loop then climbs to the nearest ancestor that
        // has an OnClick action.
        var n: SemanticsNode? = nodes(a).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        // The !! fails the test if no ancestor is clickable or the action has no body.
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    private fun bank(): Pair<MainActivity, QuestionBankFragment> {
        val main = AppDriver.start(MainActivity::class.java)
        main.findViewById<View>(R.id.tabQuestionbank).performClick()
        // Recomputed on each poll, because the bank fragments are created only after the tab
        // click; it picks the one whose modelType is 1014.
        fun bank() = main.supportFragmentManager.fragments.filterIsInstance<TabQuestionBankFragment>()
            .flatMap { it.childFragmentManager.fragments.filterIsInstance<QuestionBankFragment>() }.firstOrNull { it.modelType == 1014 }
        AppDriver.settleUntil { bank()?.view != null }
        return main to bank()!!
    }

    @Test
    fun reciteMode() {
        // Written to the base MMKV store before the screens start, so the chapter tap below is
        // expected to open BeiTiActivity.
        MMKV.mmkvWithID("base").encode("ExerciseMode", "1")
        val (main, bank) = bank()
        tap(bank.binding.root, "章节")
        // The chapter list for subjectId 1014, null until its view exists.
        fun chapters() = main.supportFragmentManager.fragments.filterIsInstance<ChapterPracticeFragment>().firstOrNull { it.subjectId == 1014 }?.view
        AppDriver.settleUntil { chapters() != null }
        val list = chapters()!!
        tap(list, "第一章 总论")
        val recite = AppDriver.next(main) as BeiTiActivity
        // Waits until the question has loaded and its 查看答案 button is shown.
        AppDriver.settleUntil { "查看答案" in texts(recite) }
        println("== recite: " + texts(recite))
        assertTrue(texts(recite).any { it.startsWith("下列各项中，界定了会计核算和会计信息空间范围的基本假设是") })
        tap(recite.window.decorView, "查看答案")
        println("== answer: " + texts(recite))
        assertTrue(texts(recite).any { it.contains("会计主体界定了") })
        // more opens a popup whose ll_pc entry shows the drawing toolbar.
        recite.questionView.more.performClick(); frames()
        recite.popupWindow.contentView.findViewById<View>(R.id.ll_pc).performClick(); frames()
        assertEquals(View.VISIBLE, recite.toolbarView.visibility)
        val t = android.os.SystemClock.uptimeMillis()
        // Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP, making one stroke that
        // the view keeps as one path.
        recite.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 10f, 10f, 0))
        recite.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, 50f, 60f, 0))
        recite.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 1, 80f, 90f, 0))
        assertEquals(1, recite.drawView.paths.size)
        // lastStep undoes that stroke, leaving no paths.
        recite.findViewById<View>(R.id.lastStep).performClick()
        assertEquals(0, recite.drawView.paths.size)
        recite.findViewById<View>(R.id.close).performClick()
        assertEquals(View.GONE, recite.toolbarView.visibility)
        recite.questionView.answerCard.performClick()
        val card = AppDriver.next(recite) as BeiTiAnswerCardActivity
        frames()
        println("== card: " + texts(card))
        // The answer card lists the question numbers, including 1 and 5.
        assertTrue(texts(card).containsAll(listOf("1", "5")))
    }

    @Test
    fun pastPapers() {
        val (main, bank) = bank()
        bank.binding.llYears.performClick()
        val years = AppDriver.next(main) as SimulationYearsActivity
        frames()
        AppDriver.settleUntil { "2023年注册会计师《会计》真题" in texts(years) }
        println("== years: " + texts(years))
        assertTrue(texts(years).containsAll(listOf("会计-历年真题", "2023年注册会计师《会计》真题")))
        // llDownload enters batch mode; select all and export then produce a PDF, and
        // MyPdf2Activity is started.
        years.binding.llDownload.performClick(); frames()
        println("== batch: " + texts(years))
        years.binding.llAllsel.performClick(); frames()
        years.binding.llExpQuestion.performClick(); frames()
        AppDriver.settleUntil { shadowOf(years).peekNextStartedActivity() != null }
        assertEquals(MyPdf2Activity::class.java.name, shadowOf(years).nextStartedActivity.component!!.className)
        assertTrue(AppDriver.toast()!!.startsWith("下载成功"))
        // Cancelling batch mode first, so the row tap below opens the paper instead of selecting
        // it.
        years.binding.tvCancel.performClick(); frames()
        tap(years.binding.rvRealTest, "2023年注册会计师《会计》真题")
        val paper = shadowOf(years).nextStartedActivity
        assertEquals(QuestionActivity::class.java.name, paper.component!!.className)
        // The paper opens with the chapterId 30101.
        assertEquals(30101, paper.getIntExtra("chapterId", 0))
        bank.binding.llSimulation.performClick()
        val mock = AppDriver.next(main) as SimulationYearsActivity
        frames()
        AppDriver.settleUntil { "开始模考" in texts(mock) }
        println("== mock: " + texts(mock))
        assertTrue(texts(mock).containsAll(listOf("会计-模拟考试", "2025年注册会计师《会计》模拟试卷（一）")))
    }

    @Test
    fun aiPaper() {
        val (main, bank) = bank()
        bank.binding.llQuetionbankAi.performClick()
        val ai = AppDriver.next(main) as AiZuJuanActivity
        AppDriver.settleUntil { texts(ai).any { it.startsWith("单选题") } }
        println("== ai: " + texts(ai))
        // the composition of the paper that the practice is served (app/question/findIntelligent), 2 points a choice question
        val served = AppDriver.post("app/question/findIntelligent", """{"subjectId":1014}""", token).getAsJsonArray("data")
            .associate { it.asJsonObject.get("questionType").asInt to it.asJsonObject.getAsJsonArray("list").size() }
        // A type missing from the response counts as 0; the assertion below expects the 1001 count
        // on the 单选题 line and the 1002 count on the 多选题 line.
        val (s, m) = (served[1001] ?: 0) to (served[1002] ?: 0)
        // Keeps the check from passing with an empty paper.
        assertTrue(s + m > 0)
        // Each question is 2 points: with 5 and 3 served, the lines read "单选题 5 道，共 10 分" and "多选题
        // 3 道，共 6 分".
        assertEquals(listOf("单选题 $s 道，共 ${s * 2} 分", "多选题 $m 道，共 ${m * 2} 分"), texts(ai).first { it.startsWith("单选题") }.lines().take(2))
        tap(ai.window.decorView, "开始做题")
        val take = shadowOf(ai).nextStartedActivity
        assertEquals(QuestionActivity::class.java.name, take.component!!.className)
        // getIntExtra returns the default 0 when an extra is missing, so a missing extra fails
        // against these values.
        assertEquals(listOf(3, 10, -1, 1014), listOf("wrongFlag", "tag", "chapterId", "subjectId").map { take.getIntExtra(it, 0) })
        // 下载: the paper as a PDF, opened, and listed in 我的 → 下载缓存
        tap(ai.window.decorView, "下载")
        assertTrue(AppDriver.toast()!!.startsWith("下载成功"))
        val pdf = AppDriver.next(ai) as MyPdf2Activity
        // The PDF's title, which must also appear in the download list.
        val name = pdf.intent.getStringExtra("titleStr")!!
        assertTrue(name.startsWith("AI组卷-"))
        val downloads = AppDriver.start(DownListActivity::class.java)
        // The lazy list composes rows only after a layout pass, so each poll lays the screen out
        // again before reading its texts.
        AppDriver.settleUntil { layout(downloads); name in composeTexts(downloads) }
        assertTrue(name in composeTexts(downloads))
        ai.findViewById<View>(R.id.llToobarBack).performClick()
        assertTrue(ai.isFinishing)
        // the mock list's "模考分析" opens the mock analysis on that paper: its wrong-answer rows and their analysis
        bank.binding.llSimulation.performClick()
        val mock = AppDriver.next(main) as SimulationYearsActivity
        AppDriver.settleUntil { "模考分析" in texts(mock) }
        tap(mock.binding.rvRealTest, "模考分析")
        val fx = AppDriver.next(mock) as ValviZoActivity
        // Waits for the composed wrong-answer summary row.
        AppDriver.settleUntil { layout(fx); composeTexts(fx).any { it.startsWith("错误笔数") } }
        println("== fx: " + composeTexts(fx))
        composeTap(fx, "查看解析")
        val note = shadowOf(fx).nextStartedActivity
        assertEquals(NoteDetailActivity::class.java.name, note.component!!.className)
        // The analysis opens with the mk extra "1".
        assertEquals("1", note.getStringExtra("mk"))
    }

    @Test
    fun testPoints() {
        // a submitted mock paper: its analysis lists the test points by chapter; a point opens its distribution
        val token = MMKV.mmkvWithID("base").decodeString("token")!!
        // Saving an answer card returns its id in data, which the analysis screen is opened with.
        val cardId = AppDriver.post("app/answer/save", """{"chapterId":30201,"subjectId":1014,"tag":4,"answerTime":60000,"list":[
            {"questionId":400201,"content":"A"},{"questionId":400202,"content":"AB"}]}""", token).get("data").asInt
        val intent = Intent(RuntimeEnvironment.getApplication(), AnswerAnalysisActivity::class.java).putExtra("cardId", cardId)
        val result = AppDriver.start(AnswerAnalysisActivity::class.java, intent)
        // Waits until the analysis has built its chapter children.
        AppDriver.settleUntil { result.chapterChildLists.isNotEmpty() }
        val lv = result.binding.distributionListview
        // Clicking group 0's header expands it, so its children get flat positions.
        lv.performItemClick(null, 0, 0); frames()
        val point = result.chapterChildLists[0][0]
        // The flat position is computed after expanding, so it points at child 0 of group 0.
        lv.performItemClick(null, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0); frames()
        val a = AppDriver.next(result) as TestPointDistributionListActivity
        AppDriver.settleUntil { texts(a).any { it.startsWith("该考点共计有") } }
        println("== points: " + texts(a))
        val shown = texts(a)
        // The first text is the chapter name of the point that was clicked.
        assertEquals(point.chapterName, shown[0])
        // the count and the questions listed under it (each with its type), up to the start button
        val rows = shown.subList(2, shown.indexOf("开始做题"))
        // The rows are the texts between the count line and 开始做题: with [name, "该考点共计有 2 道题", r1,
        // r2, "开始做题"], rows holds 2 entries and the count must say 2.
        assertEquals("该考点共计有 ${rows.size} 道题", shown[1])
        // Each row must show its question type.
        assertTrue(rows.isNotEmpty() && rows.all { it.contains("题  ") })
        tap(a.window.decorView, "开始做题")
        val take = shadowOf(a).nextStartedActivity
        assertEquals(QuestionActivity::class.java.name, take.component!!.className)
        // The practice opens on the clicked point's own chapterId.
        assertEquals(point.chapterId, take.getIntExtra("chapterId", 0))
    }

    @Test
    fun scannedPaper() {
        // Four question ids, comma-joined and gzipped.
        val bytes = ByteArrayOutputStream().also { o -> GZIPOutputStream(o).use { it.write("400001,400002,400003,400005".toByteArray()) } }.toByteArray()
        // Base64 output can hold +, / and =, so it is URI-encoded before going into the query.
        val list = Uri.encode(Base64.getEncoder().encodeToString(bytes))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("cpa://analysis?tag=2&list=$list"))
        // the link reaches the screen through the manifest's VIEW filter, as the phone's scanner opens it
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // The link must resolve to this screen through the manifest's VIEW filter.
        assertEquals(QrAnalysisActivity::class.java.name, target)
        val a = AppDriver.start(QrAnalysisActivity::class.java, intent)
        AppDriver.settleUntil { "答案解析" in texts(a) }
        println("== qr: " + texts(a))
        // "/4" is the total matching the four ids in the link.
        assertTrue(texts(a).containsAll(listOf("/4", "会计主体界定了从事会计工作和提供会计信息的空间范围。")))
        // the unanswered true/false question marks only its right answer, 正确, in green
        assertEquals(listOf(ItemColorStyle.GREEN, ItemColorStyle.DEFAULT), a.adapter.items[2].option!!.map { it.itemColor })
        // the case question's page opens with its answers hidden
        all(a.window.decorView).filterIsInstance<ViewPager2>().first().setCurrentItem(3, false)
        AppDriver.settleUntil { "甲公司会计人员在讨论会计信息质量要求时，对谨慎性要求存在分歧。要求：" in texts(a) }
        a.onBackPressed()
        // Going back from this screen starts LaunchActivity.
        assertEquals(LaunchActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
