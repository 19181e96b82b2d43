package com.zaldaren.cpa

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.ui.page.QuestionActivity
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    private lateinit var practice: ActivityController<QuestionActivity>

    @Before
    fun login() {
        AppDriver.serve()
        AppDriver.login()
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Lets the main looper's clock run (pager scrolls, chronometer ticks) and network calls come back. */
    private fun frames(ms: Long = 500) {
        repeat((ms / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        AppDriver.settle(10)
    }

    /** Opens a chapter the way the chapter list does (ChapterItemClickListener: record 1). */
    private fun open(chapterId: Int, extra: Intent.() -> Unit = {}): QuestionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionActivity::class.java)
            .putExtra("chapterId", chapterId).putExtra("subjectId", 1014).putExtra("tag", 2).putExtra("record", 1).apply(extra)
        practice = Robolectric.buildActivity(QuestionActivity::class.java, intent).setup()
        frames()
        return practice.get()
    }

    private fun page(a: QuestionActivity): View {
        val rv = a.questionView.viewPager.getChildAt(0) as RecyclerView
        return rv.findViewHolderForAdapterPosition(a.questionView.viewPager.currentItem)!!.itemView
    }

    /** Taps option [letter] of the question (or case sub-question) on screen. */
    private fun choose(a: QuestionActivity, letter: String) {
        val opt = all(page(a)).first { it is TextView && it.isShown && it.text.toString() == letter }
        var v = opt
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        frames()
    }

    @Test
    fun practise() {
        val a = open(10100)
        println("== p0: " + texts(page(a)))
        choose(a, "A")
        println("== p1 at ${a.questionView.viewPager.currentItem}: " + texts(page(a)))
        choose(a, "A"); choose(a, "B"); choose(a, "D")
        all(page(a)).first { it.isShown && it is TextView && it.text.toString() == "查看答案" }.performClick(); frames()
        println("== p2 at ${a.questionView.viewPager.currentItem}: " + texts(page(a)))
        choose(a, "A")
        println("== p3 at ${a.questionView.viewPager.currentItem}: " + texts(page(a)))
        choose(a, "A")
        println("== p4 at ${a.questionView.viewPager.currentItem}: " + texts(page(a)))
        all(page(a)).filterIsInstance<EditText>().forEach { println("== edit ${it.isShown} '${it.text}'") }
        all(page(a)).filterIsInstance<EditText>().first().setText("不高估资产")
        practice.pause()
        println("== body " + com.google.gson.Gson().toJson(a.saveRequestBody))
        // calculator
        a.questionView.calculator.performClick(); frames()
        val calc = all(a.window.decorView).filterIsInstance<com.zaldaren.cpa.ui.dialog.CalculatorDlg>().single()
        for (k in listOf("1", "2", "×", "3", "=")) { all(calc).first { it is TextView && it.text.toString() == k && it.hasOnClickListeners() }.performClick() }
        println("== calc: ${calc.tvInput.text} / ${calc.showOut.text}")
        // draft pad
        a.questionView.more.performClick(); frames()
        a.popupWindow.contentView.findViewById<View>(R.id.ll_pc).performClick(); frames()
        println("== pad shown=${a.topView.visibility}")
        val t = android.os.SystemClock.uptimeMillis()
        a.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 10f, 10f, 0))
        a.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, 50f, 60f, 0))
        a.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 1, 80f, 90f, 0))
        println("== strokes ${a.drawView.paths.size}")
        a.findViewById<View>(R.id.goBack).performClick(); println("== undo ${a.drawView.paths.size}")
        a.findViewById<View>(R.id.lastStep).performClick(); println("== redo ${a.drawView.paths.size}")
        a.findViewById<View>(R.id.close).performClick(); println("== closed ${a.topView.visibility}")
        // timer
        frames(3000)
        println("== clock ${a.questionView.chronometer.text}")
        // leave: back -> confirm -> saved
        a.onBackPressed(); frames()
        println("== dialog " + AppDriver.dialog()?.let { texts(it.window!!.decorView) })
    }

    @Test
    fun caseAndCalculation() {
        val a = open(10200)
        for (i in 0 until 5) {
            println("== q$i: " + texts(page(a)))
            a.questionView.viewPager.setCurrentItem(i + 1, false); frames()
        }
    }
}
