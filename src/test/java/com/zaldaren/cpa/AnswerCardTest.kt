/*
 * Drives the practice, answer-card, result, analysis and feedback screens under Robolectric
 * against AppDriver's server, comparing texts() lists in view order. openPractice builds a
 * QuestionActivity and keeps its controller, so openCard can pause it. choose answers a question,
 * and the card's submit stores a card that the server's store.cards then holds. Robolectric does
 * not deliver a finished card's result to its opener, so tests pass it on with receiveResult. Some
 * tests skip the practice: they seed AnalysisCache or post app/answer/save straight to the server.
 */
package com.zaldaren.cpa

import analysis.ui.AnswerCardData
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.AnalysisCache
import com.zaldaren.cpa.AppDriver.all
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.bean.SubjectiveQuestion
import com.zaldaren.cpa.ui.page.AnalysisActivity
import com.zaldaren.cpa.ui.page.AnalysisAnswerCardActivity
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity
import com.zaldaren.cpa.ui.page.AnswerCardActivity
import com.zaldaren.cpa.ui.page.BeiTiActivity
import com.zaldaren.cpa.ui.page.BeiTiAnswerCardActivity
import com.zaldaren.cpa.ui.page.PastRecordsActivity
import com.zaldaren.cpa.ui.page.QuestionActivity
import com.zaldaren.cpa.ui.page.QuestionFeedbackActivity
import com.zaldaren.cpa.widget.DetermineView
import com.zaldaren.cpa.widget.SingleChoiceView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Answer card, submitting a practice, the result and the analysis, reporting a question error. */
@RunWith(RobolectricTestRunner::class)
class AnswerCardTest {
    /**
     * Set by openPractice; openCard reads it, so calling openCard first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var practice: ActivityController<QuestionActivity>

    /** Opens a practice with the extras its caller puts: the chapter list (record 1), the mock-paper list, the error book (wrongFlag 1). */
    private fun openPractice(chapterId: Int, tag: Int, extra: String = "record", value: Any = 1): QuestionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionActivity::class.java)
            .putExtra("chapterId", chapterId).putExtra("subjectId", 1014).putExtra("tag", tag)
        // Only Int and Boolean values work; any other type fails the cast with ClassCastException.
        if (value is Int) intent.putExtra(extra, value) else intent.putExtra(extra, value as Boolean)
        // setup runs create, start and resume; settle then lets the question fetch come back.
        practice = Robolectric.buildActivity(QuestionActivity::class.java, intent).setup()
        AppDriver.settle()
        return practice.get()
    }

    /**
     * Takes the first shown TextView whose whole text matches and does not wait; with no match it
     * throws NoSuchElementException.
     */
    private fun text(activity: Activity, text: String): TextView =
        all(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text && it.isShown }

    /** Taps option [option] of the single-choice or true/false question on screen. */
    private fun choose(activity: QuestionActivity, option: Int) {
        // Only a shown single-choice or true/false page matches, so choose works only while such a
        // question is current.
        val page = all(activity.questionView.viewPager).first { (it is SingleChoiceView || it is DetermineView) && it.isShown }
        // The option's index is its position among the RecyclerView's children; 0 is the first
        // option.
        all(page).filterIsInstance<RecyclerView>().first().getChildAt(option).performClick()
        AppDriver.settle(5)
    }

    /** Goes to the card as the toolbar's card button does (Android pauses the practice before the card starts). */
    private fun openCard(activity: QuestionActivity): AnswerCardActivity {
        activity.questionView.answerCard.performClick()
        practice.pause()
        // next waits up to 120 rounds for the started intent; the cast fails if the button started
        // some other screen.
        return AppDriver.next(activity) as AnswerCardActivity
    }

    /**
     * mm:ss from milliseconds; for example, 61000 gives 61000/60000 = 1 and 61000/1000 % 60 = 1,
     * so "01:01". Minutes are not capped, so 3600000 gives "60:00".
     */
    private fun minutes(ms: Long) = "%02d:%02d".format(ms / 60000, ms / 1000 % 60)

    /** Answers the mock paper's single choice right, spends 95 s on it and submits from the card. */
    private fun submitMockPaper(phone: String): AnswerAnalysisActivity {
        AppDriver.login(phone)
        val activity = openPractice(30201, 4, "showKeyPoint", false)
        choose(activity, 0)
        // Advancing the main looper's clock by 95 s runs the practice's timer for that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95))
        val card = openCard(activity)
        text(card, "提交答案").performClick()
        AppDriver.settleUntil { shadowOf(card).peekNextStartedActivity() != null }
        val result = AppDriver.next(card) as AnswerAnalysisActivity
        // The result is waited for until its test-point section appears, which shows the server's
        // answer has been drawn.
        AppDriver.settleUntil { texts(result).contains("考点分布") }
        return result
    }

    @Test
    fun answerCardGroupsByTypeAndJumpsBack() {
        AppDriver.login("13700000801")
        val activity = openPractice(10101, 2)
        choose(activity, 0)
        val card = openCard(activity)
        // The title, each type header followed by its question numbers, then the submit button.
        assertEquals(listOf("答题卡", "单选题", "1", "多选题", "2", "判断题", "3", "提交答案"), texts(card))
        val items = (all(card.window.decorView).filterIsInstance<RecyclerView>().first().adapter as AnswerCardData).items
        // Items with an id above 0 are the question cells. Only question 1 was answered by choose.
        assertEquals(listOf(1 to true, 2 to false, 3 to false), items.filter { it.id > 0 }.map { it.id to it.isSelected })

        text(card, "2").performClick()
        assertTrue(card.isFinishing)
        // Hands the card's result intent to the practice as Android would; the practice then pages
        // to index 1, question 2.
        shadowOf(activity).receiveResult(Intent(activity, AnswerCardActivity::class.java), Activity.RESULT_OK, shadowOf(card).resultIntent)
        AppDriver.settle(5)
        assertEquals(1, activity.questionView.viewPager.currentItem)
    }

    @Test
    fun submitShowsTheServersResult() {
        val result = submitMockPaper("13700000802")
        val card = AppDriver.server.store.cards.last()
        // Entries read qid:content:flag. Only the first question has an answer, A, scored 1; the
        // other two have empty content and flag 0.
        assertEquals(listOf("400201:A:1", "400202::0", "490301::0"), card.items.map { "${it.qid}:${it.content}:${it.flag}" })
        // the practice's clock also moves on with each animation frame drawn, so the time is the 95 s spent and a little more
        assertTrue(card.answerTime / 1000 >= 95)
        val shown = texts(result)
        println("result: $shown")
        // One right single choice gives a score of 2.0 and a rate of 100%; the unanswered multiple
        // choice gives 0.0 and 0%. The time shown is the stored answerTime in mm:ss.
        assertEquals(listOf("2025年注册会计师《会计》模拟试卷（一）", minutes(card.answerTime), "单选题得分", "2.0", "我的正确率：100%", "多选题得分", "0.0", "我的正确率：0%"), shown.take(8))
        // The two progress rings show the same 100 and 0 as the rates.
        assertEquals(listOf(100, 0), listOf(result.binding.analyTop.cpvProgressA.progress, result.binding.analyTop.cpvProgress.progress))
        assertTrue(shown.containsAll(listOf("单选题共 1 题，答对 1 题，未作答 0 题", "（客观题共 2 题）", "1", "2", "3", "考点分布", "第二章 存货", "共 2 题", "第一章 总论", "共 1 题")))
    }

    @Test
    fun analysisShowsAnswersChoicesAndPastRecords() {
        val result = submitMockPaper("13700000803")
        text(result, "全部解析").performClick()
        val analysis = AppDriver.next(result) as AnalysisActivity
        AppDriver.settleUntil { texts(analysis).contains("答案解析") }
        val shown = texts(analysis)
        println("analysis: $shown")
        assertTrue(shown.containsAll(listOf("1", "/3", "委托加工物资收回后直接对外销售的，受托方代收代缴的消费税应计入（ ）。", "正确答案", "你的答案", "答案解析", "收回后直接出售的，消费税计入委托加工物资成本。")))
        analysis.activityView.answerCard.performClick()
        val card = AppDriver.next(analysis) as AnalysisAnswerCardActivity
        // Unlike the practice card, the analysis card adds the three answer-state labels and
        // includes the calculation group.
        assertEquals(listOf("答题卡", "单选题", "答对", "答错", "未作答", "1", "多选题", "2", "计算分析题", "3"), texts(card))
        text(card, "2").performClick()
        shadowOf(analysis).receiveResult(Intent(analysis, AnalysisAnswerCardActivity::class.java), Activity.RESULT_OK, shadowOf(card).resultIntent)
        assertEquals(1, analysis.activityView.viewPager.currentItem)
        analysis.activityView.help.performClick()
        val report = AppDriver.next(analysis) as QuestionFeedbackActivity
        // 纠错 names the question and the paper it was answered on
        assertEquals(listOf("400202", "30201"), listOf(report.questionId, report.intent.getStringExtra("chapterId")))

        text(result, "错题解析").performClick()
        val wrong = AppDriver.next(result)!!
        AppDriver.settleUntil { texts(wrong).contains("/2") }
        // Of the three questions, only the right single choice is left out, so this list holds 2.
        assertTrue(texts(wrong).contains("/2"))

        text(result, "查看往期记录").performClick()
        val records = AppDriver.next(result) as PastRecordsActivity
        AppDriver.settleUntil { texts(records).any { it.startsWith("答题时长") } }
        val past = texts(records)
        println("past: $past")
        // The past record's rate is 1 right of 2 objective questions, 50%. Its time uses the same
        // mm:ss as the result screen.
        assertTrue(past.containsAll(listOf("往期记录", "模拟：2025年注册会计师《会计》模拟试卷（一）", "正确率：50%", "答题时长：" + minutes(AppDriver.server.store.cards.last().answerTime))))
    }

    @Test
    fun reportQuestionError() {
        AppDriver.login("13700000804")
        val activity = openPractice(10101, 2)
        activity.questionView.help.performClick()
        val feedback = AppDriver.next(activity) as QuestionFeedbackActivity
        val before = AppDriver.server.store.feedback.size
        feedback.viewBinding.btok.performClick()
        AppDriver.settle(5)
        assertEquals("请填写纠错内容", ShadowToast.getTextOfLatestToast())
        // An empty report is refused locally; the server's feedback count stays as it was.
        assertEquals(before, AppDriver.server.store.feedback.size)

        (text(feedback, "答案错误").parent as View).performClick()
        feedback.viewBinding.edRepcontent.setText("选项B的表述有误")
        val picture = File(feedback.cacheDir, "shot.png")
        // A real 4×4 PNG file, so the picker's answer points at a file that exists.
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        feedback.viewBinding.ivAddImg.performClick()
        val pick = shadowOf(feedback).nextStartedActivityForResult.intent
        // The picker's request is answered with the file's URI, as a gallery would answer it.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        feedback.viewBinding.btok.performClick()
        AppDriver.settle()
        assertEquals("提交反馈内容成功", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
        val sent = AppDriver.server.store.feedback.last()
        println("stored: $sent")
        // Question 400001 is the first of chapter 10101, reported with tag 2 and recordType "1".
        assertEquals(listOf("选项B的表述有误", "2", "10101", "400001", "1"), listOf("text", "tag", "chapterId", "questionId", "recordType").map { sent[it] })
        // The picture was uploaded and is stored under a feedback files path.
        assertTrue(sent.values.any { it.contains("/files/feedback/") })
    }

    /** Groups come in a fixed order whatever the question order; blocks keep their question numbers; a case-type question is answered once a sub-question is. */
    @Test
    fun cardGroupsByTypeWithAnsweredState() {
        // The card is started on its own, with no practice before it; an empty SaveRequestBody
        // goes under "answer" first.
        AnalysisCache.getInstance().data["answer"] = SaveRequestBody()
        // Numbers follow list position, 1 to 5: multiple, single, calculation, true/false, single.
        val questions = arrayListOf(
            QuestionBean(type = 1002, userAnswer = "AB"), QuestionBean(type = 1001),
            QuestionBean(type = 6, subjectiveQuestionList = arrayListOf(SubjectiveQuestion("1"), SubjectiveQuestion("2", userAnswer = "x"))),
            QuestionBean(type = 1004, isSelect = true), QuestionBean(type = 1001, isSelect = true),
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), AnswerCardActivity::class.java).putParcelableArrayListExtra("data", questions)
        val card = AppDriver.start(AnswerCardActivity::class.java, intent)
        // Single (2, 5), multiple (1), calculation (3), then true/false (4), whatever order the
        // questions came in.
        assertEquals(listOf("答题卡", "单选题", "2", "5", "多选题", "1", "计算分析题", "3", "判断题", "4", "提交答案"), texts(card))
        val items = (all(card.window.decorView).filterIsInstance<RecyclerView>().first().adapter as AnswerCardData).items
        // Question 2 has neither an answer nor isSelect, so it is the only unanswered one.
        // Question 1 counts through userAnswer "AB", question 3 through its second sub-question,
        // and questions 4 and 5 through isSelect.
        assertEquals(listOf(2 to false, 5 to true, 1 to true, 3 to true, 4 to true), items.filter { it.id > 0 }.map { it.id to it.isSelected })
    }

    /** The server scores each answer against the key (a partly right multiple choice is wrong, a blank one unanswered); 2 points a right answer. */
    @Test
    fun resultShowsTheServersScore() {
        val token = AppDriver.login("13700000805")
        val cardId = AppDriver.post("app/answer/save", """{"chapterId":10101,"subjectId":1014,"tag":2,"answerTime":61000,"list":[
            {"questionId":400001,"content":"A"},{"questionId":400002,"content":"AB"},{"questionId":400003,"content":""}]}""", token).get("data").asInt
        val intent = Intent(RuntimeEnvironment.getApplication(), AnswerAnalysisActivity::class.java).putExtra("cardId", cardId)
        val result = AppDriver.start(AnswerAnalysisActivity::class.java, intent)
        val shown = texts(result)
        // 61000 ms shows as 01:01. Singles: 400001 "A" is right and 400003 is blank, so 1 right of
        // 2 gives 2.0 and 50%. The multiple 400002 "AB" is partly right, so it counts as wrong and
        // scores 0.0.
        assertEquals(listOf("第一节 会计基本假设", "01:01", "单选题得分", "2.0", "我的正确率：50%", "多选题得分", "0.0", "我的正确率：0%"), shown.take(8))
        assertTrue(shown.containsAll(listOf("单选题共 2 题，答对 1 题，未作答 1 题", "多选题共 1 题，答对 0 题，未作答 0 题", "（客观题共 3 题）")))
        // Across all three questions: 1 right (400001), 1 wrong (400002), 1 unanswered (400003).
        assertEquals(listOf("1", "1", "1"), listOf(result.binding.totalRightNum, result.binding.tvAllWrongNum, result.binding.tvAllNoAnswerNum).map { it.text.toString() })
        assertEquals(View.GONE, result.binding.llTestDistribution.visibility)
    }

    /** A wrong-book practice is not saved as a card: the card's submit shows the analysis of the practised questions. */
    @Test
    fun wrongBookSubmitOpensTheAnalysis() {
        val token = AppDriver.login("13700000806")
        // A wrong answer, B, puts question 400001 in this user's error book before the practice
        // opens.
        AppDriver.post("app/answer/save", """{"chapterId":10101,"subjectId":1014,"tag":2,"list":[{"questionId":400001,"content":"B"}]}""", token)
        val cards = AppDriver.server.store.cards.size
        val activity = openPractice(10101, 2, "wrongFlag", 1)
        choose(activity, 0)
        val card = openCard(activity)
        text(card, "提交答案").performClick()
        AppDriver.settle()
        val shown = texts(AppDriver.next(card) as AnalysisActivity)
        assertTrue(shown.containsAll(listOf("/1", "下列各项中，界定了会计核算和会计信息空间范围的基本假设是（ ）。", "你的答案", "会计主体界定了从事会计工作和提供会计信息的空间范围。")))
        // No new card was stored on the server.
        assertEquals(cards, AppDriver.server.store.cards.size)
    }

    /** The recite mode's card (BeiTiActivity): groups by type; tapping a number returns to that question. */
    @Test
    fun reciteCardJumpsBack() {
        AppDriver.login("13700000807")
        val intent = Intent(RuntimeEnvironment.getApplication(), BeiTiActivity::class.java)
            .putExtra("chapterId", 10101).putExtra("subjectId", 1014).putExtra("record", 1).putExtra("tag", 2)
        val activity = AppDriver.start(BeiTiActivity::class.java, intent)
        activity.questionView.answerCard.performClick()
        val card = AppDriver.next(activity) as BeiTiAnswerCardActivity
        text(card, "2").performClick()
        // Same hand-over as the practice card; the recite screen pages to index 1.
        shadowOf(activity).receiveResult(Intent(activity, BeiTiAnswerCardActivity::class.java), Activity.RESULT_OK, shadowOf(card).resultIntent)
        AppDriver.settle(5)
        assertEquals(1, activity.questionView.viewPager.currentItem)
    }
}
