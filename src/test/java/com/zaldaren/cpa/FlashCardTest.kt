/*
 * Tests the flash card screens, which mix classic views with Compose content. texts() reads
 * TextViews, while nodes() and shown() add the text of Compose semantics nodes after frame()
 * forces a draw, so the nodes reflect recent recomposition. Clicks on Compose go through a node's
 * OnClick action. Clicks on views climb from a matching TextView to its first clickable ancestor.
 * Server-side effects are read from the store's record for the logged-in phone, persisted UI state
 * from MMKV, and detail() is the shared entry that opens card 501 and waits for its content.
 */
package com.zaldaren.cpa

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.AppDriver.all
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment
import com.zaldaren.cpa.ui.page.BeiCardActivity
import com.zaldaren.cpa.ui.page.CollectionListActivity
import com.zaldaren.cpa.ui.page.StenCardQuestionActivity
import com.zaldaren.cpa.ui.page.StenographyCardInfoActivity
import com.zaldaren.cpa.ui.page.StenographyCardMainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Flash cards, logged in: categories and their cards, a card's detail (knowledge points,
 * supporting exercises), studying a card's knowledge points with audio controls, a card's
 * exercises, and the collected knowledge points.
 */
@RunWith(RobolectricTestRunner::class)
class FlashCardTest {
    private val phone = "13800000001"
    /**
     * A getter, so each read looks up the current server record; the !! fails if that phone has no
     * user.
     */
    private val user get() = AppDriver.server.store.users[phone]!!

    @Before
    fun logIn() {
        AppDriver.serve()
        // Logging in with the same phone ties the app's requests to the record that user reads.
        AppDriver.login(phone)
    }

    /** Runs a frame: Compose lays out what it recomposed only when the window draws. */
    private fun frame(root: View) {
        // The looper is advanced first so pending recompositions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Drawing into an off-screen bitmap the size of root makes Compose lay out. A zero width
        // or height is skipped, because Bitmap.createBitmap rejects it.
        if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        AppDriver.settle(1)
    }

    /** Every semantics node of the Compose parts under [root] (unmerged, in order). */
    private fun nodes(root: View): List<SemanticsNode> {
        frame(root.rootView)
        // Depth-first, parent before children, so a container precedes its descendants.
        fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::tree)
        // Each Compose host under root implements ViewRootForTest. Unmerged nodes keep each text
        // on the node that declares it.
        return all(root).filterIsInstance<ViewRootForTest>().flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Null when the node has no Text property, and turned into an empty list; one node may carry
     * several texts.
     */
    private fun SemanticsNode.texts() = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }

    /** What [root] shows: its TextViews (also those Compose hosts) and the Compose texts. */
    private fun shown(root: View) = texts(root) + nodes(root).flatMap { it.texts() }

    private fun SemanticsNode.click() {
        // Calls the click handler directly. config[...] throws if the node has no OnClick, and !!
        // fails if its action is null.
        config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle(2)
    }

    /** The clickable Compose node that holds [text]. */
    private fun clickable(root: View, text: String): SemanticsNode {
        fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::tree)
        // In parent-first order, a nested clickable comes after its clickable ancestor. So last
        // picks the deepest such node whose subtree holds the text, for example a button rather
        // than a clickable card around it.
        return nodes(root).last { it.config.contains(SemanticsActions.OnClick) && tree(it).any { n -> text in n.texts() } }
    }

    private fun tap(root: View, text: String) {
        // Only shown TextViews with exactly this text count, so hidden duplicates are ignored;
        // first throws if none matches.
        var v: View = all(root).first { it is TextView && it.isShown && it.text.toString() == text }
        // Climbs until a clickable view or the top of the hierarchy, and clicks whichever it
        // reached.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        AppDriver.settle(2)
    }

    /**
     * Pager fragments are found by tag "f" plus the index; the !! fails if that page has not been
     * created yet.
     */
    private fun page(activity: FragmentActivity, i: Int): View = activity.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()

    private fun detail(): StenographyCardInfoActivity {
        // Started directly with the extras the main list passes, as the first test shows for card
        // 502.
        val intent = Intent(RuntimeEnvironment.getApplication(), StenographyCardInfoActivity::class.java)
            .putExtra("carId", "501").putExtra("title", "第一章 总论")
        val info = AppDriver.start(StenographyCardInfoActivity::class.java, intent)
        // Waits until both the exercise section title and a /2 counter are shown.
        AppDriver.settleUntil { shown(info.window.decorView).contains("总论配套练习") && shown(info.window.decorView).contains("/2") }
        return info
    }

    @Test
    fun categoriesListTheirCardsAndACardOpensItsDetail() {
        val main = AppDriver.start(StenographyCardMainActivity::class.java)
        // Waits for the second page's /1 counter before any page is read.
        AppDriver.settleUntil { main.supportFragmentManager.findFragmentByTag("f1")?.view?.let { shown(it).contains("/1") } == true }
        assertEquals(listOf("青橙速记卡片", "会计", "中级会计实务"), texts(main).take(3))
        // shown() lists TextViews before Compose texts, which sets this order.
        assertEquals(listOf("限免", "第一章 总论", "限免", "第二章 存货", "0", "/2", "0", "/2"), shown(page(main, 0)))
        assertEquals(listOf("限免", "第一章 总论", "0", "/1"), shown(page(main, 1)))

        // The second clickable node is the second card, 502.
        nodes(page(main, 0)).filter { it.config.contains(SemanticsActions.OnClick) }[1].click()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(StenographyCardInfoActivity::class.java.name, next.component!!.className)
        assertEquals("502" to "第二章 存货", next.getStringExtra("carId") to next.getStringExtra("title"))
    }

    @Test
    fun cardDetailShowsPointsKeepsExercisesOpenAndStartsLearning() {
        val info = detail()
        val list = info.findViewById<ViewGroup>(R.id.rvStenMain)
        // Compose texts only: the two counters, the random-practice button, and the collected
        // count of 0 before 去复习.
        assertEquals(listOf("0", "/2", "0", "/2", "开始智能随机刷题", "0", "去复习"), nodes(info.window.decorView).flatMap { it.texts() })
        assertEquals(listOf("总论配套练习", "0", "/1", "点击展开"), texts(list))

        tap(list, "点击展开")
        assertEquals(listOf("总论配套练习", "0", "/1", "点击收起", "会计基本假设", "0", "/1"), texts(list))
        // The expanded state is saved in MMKV "base" under the section title, as "1" when open.
        assertEquals("1", MMKV.mmkvWithID("base").decodeString("总论配套练习"))
        // A second detail screen reads that saved value and starts expanded, so its toggle at
        // index 3 reads 点击收起.
        val again = detail().findViewById<ViewGroup>(R.id.rvStenMain)
        assertEquals("点击收起", texts(again)[3])
        tap(again, "点击收起")
        assertEquals(listOf("总论配套练习", "0", "/1", "点击展开"), texts(again))
        // Collapsing writes "0" back.
        assertEquals("0", MMKV.mmkvWithID("base").decodeString("总论配套练习"))

        clickable(info.window.decorView, "开始智能随机刷题").click()
        val next = shadowOf(info).nextStartedActivity
        // The random-practice button starts the study screen for the same card, 501.
        assertEquals(StenCardQuestionActivity::class.java.name to "501", next.component!!.className to next.getStringExtra("carId"))
    }

    @Test
    fun cardStudyShowsPointsWithAudioControlsAndCollects() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StenCardQuestionActivity::class.java).putExtra("carId", "501")
        val study = AppDriver.start(StenCardQuestionActivity::class.java, intent)
        // Waits for both card fragments before reading the first.
        AppDriver.settleUntil { study.supportFragmentManager.fragments.filterIsInstance<StenCardQuestionFragment>().size == 2 }
        val card = study.supportFragmentManager.fragments.filterIsInstance<StenCardQuestionFragment>().first()
        assertEquals(listOf("会计基本假设", "四大假设 1/2"), texts(card.binding.root).take(2))
        assertTrue(texts(card.binding.root).containsAll(listOf("会计主体、持续经营、会计分期、货币计量", "共 1 题", "顺序", "倍速1.0x")))
        // The point has no audio, and the screen reports that in a toast.
        assertEquals("音频为空", AppDriver.toast())
        // the card turns over by itself 100 ms after it is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // 200 ms of looper time is twice the flip delay, so the flip has begun.
        assertEquals(true, card.isAutoFlipping)

        // The play button toggles playWhenReady on the card's player.
        card.binding.ivPlayAudio.performClick()
        assertEquals(true, card.player.playWhenReady)
        card.binding.ivPlayAudio.performClick()
        assertEquals(false, card.player.playWhenReady)
        // Three taps on the loop button pass through two modes and return to 顺序, the starting
        // label. The player's repeatMode is read alongside each label.
        val modes = (1..3).map { card.binding.llLoop.performClick(); card.binding.tvMode.text.toString() to card.player.repeatMode }
        assertEquals(listOf("循坏" to 2, "播完" to 0, "顺序" to 0), modes)
        // Four taps cycle the speed through 1.5, 2.0 and 0.75, then back to 1.0, with the label
        // and the player speed kept in step.
        val speeds = (1..4).map { card.binding.llSpeed.performClick(); card.binding.tvSpeedTip.text.toString() to card.player.playbackParameters.speed }
        assertEquals(listOf("倍速1.5x" to 1.5f, "倍速2.0x" to 2f, "倍速0.75x" to 0.75f, "倍速1.0x" to 1f), speeds)

        study.binding.llLike.performClick()
        // Waits for both the server record and the screen's current point to reflect the
        // collection.
        AppDriver.settleUntil { user.kpCollects.isNotEmpty() && study.currentKnowledgePoint!!.isCollection == 1 }
        assertEquals(listOf("601"), user.kpCollects.toList())
        // Collecting also records the point as learned on the server.
        assertEquals(listOf("601"), user.learned.toList())
        assertEquals(1, study.currentKnowledgePoint!!.isCollection)

        // zhishidian opens the exercises for the current point, passing its id as shorthandCardId.
        card.binding.zhishidian.performClick()
        val next = shadowOf(study).nextStartedActivity
        assertEquals(BeiCardActivity::class.java.name to "601", next.component!!.className to next.getStringExtra("shorthandCardId"))
    }

    @Test
    fun cardExercisesAnswerAndSave() {
        val info = detail()
        val list = info.findViewById<ViewGroup>(R.id.rvStenMain)
        tap(list, "点击展开")
        tap(list, "会计基本假设")
        val bei = AppDriver.next(info) as BeiCardActivity
        // Waits for the question's options to load.
        AppDriver.settleUntil { texts(bei).contains("权责发生制") }
        assertEquals(listOf("单选题", "1", "/1"), texts(bei).take(3))
        assertTrue(texts(bei).containsAll(listOf("C", "权责发生制", "D", "货币计量", "查看答案")))
        // Picks an option and then reveals the answer; the last four texts are the answer panel.
        tap(bei.window.decorView, "权责发生制")
        tap(bei.window.decorView, "查看答案")
        assertEquals(listOf("正确答案", "你的答案", "答案解析", "权责发生制是会计基础。"), texts(bei).takeLast(4))
        // next: past the last question the pager steps back and a toast says there is no more
        bei.cardView.viewPager.currentItem = 1
        AppDriver.settle(2)
        assertEquals(0, bei.cardView.viewPager.currentItem)
        // The no-more toast uses a custom view holding toast_image.
        assertTrue(ShadowToast.getLatestToast().view!!.findViewById<View>(R.id.toast_image) != null)
        // leaving saves the answered count (pace 4) and, at 90% or more, the card as mastered (pace 2)
        bei.onBackPressed()
        AppDriver.settleUntil { bei.isFinishing }
        // 1 of 1 questions answered is 100%, at least 90%, so card 702 is also marked mastered.
        assertEquals(mapOf("702" to 1), user.exerciseDone.toMap())
        assertEquals(listOf("702"), user.mastered.toList())
        assertTrue(bei.isFinishing)
    }

    @Test
    fun collectedPointsListAndCancel() {
        // Collects point 601 on the server before the screen opens, using the token the app saved
        // in MMKV "base".
        AppDriver.post("system/pace/save", """{"shorthandCardId":"601","type":3}""", MMKV.mmkvWithID("base").decodeString("token")!!)
        val info = detail()
        val root = info.window.decorView
        // The count before 去复习 becomes 1 once the collection loads.
        AppDriver.settleUntil { shown(root).takeLast(2) == listOf("1", "去复习") }
        assertEquals(listOf("1", "去复习"), shown(root).takeLast(2))
        clickable(root, "去复习").click()
        val coll = AppDriver.next(info) as CollectionListActivity
        // Waits until the first collection page has content.
        AppDriver.settleUntil { coll.supportFragmentManager.findFragmentByTag("f0")?.view?.let { shown(it).isNotEmpty() } == true }
        assertEquals(listOf("收藏列表", "会计", "中级会计实务"), texts(coll).take(3))
        assertEquals(listOf("会计基本假设", "会计主体、持续经营、会计分期、货币计量"), shown(page(coll, 0)))
        // The second subject's page has nothing collected.
        assertEquals(emptyList<String>(), shown(page(coll, 1)))

        // Tapping the collected point opens study for its card, 501, positioned at that point.
        nodes(page(coll, 0)).first { it.config.contains(SemanticsActions.OnClick) }.click()
        val study = AppDriver.next(coll) as StenCardQuestionActivity
        assertEquals("501", study.intent.getStringExtra("carId"))
        AppDriver.settleUntil { study.currentKnowledgePoint != null }
        assertEquals("601" to 1, study.currentKnowledgePoint!!.id to study.currentKnowledgePoint!!.isCollection)
        // A second like turns the collection off, both on the server and on screen.
        study.binding.llLike.performClick()
        AppDriver.settleUntil { user.kpCollects.isEmpty() && study.currentKnowledgePoint!!.isCollection == 0 }
        assertEquals(emptySet<String>(), user.kpCollects.toSet())
        assertEquals(0, study.currentKnowledgePoint!!.isCollection)
    }
}
