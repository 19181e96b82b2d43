/*
 * Drives the Q&A screens under Robolectric, starting each test by calling hub(), which clicks
 * through the privacy dialog and the home tab's 答疑 entry and returns the hub activity. From the
 * hub, each test clicks into the subject lists, a question's detail, the ask screen, my questions
 * or search, and checks what those screens show or start. page() and until() advance the main
 * looper until a pager's fragment is resumed and its list has rows or its empty card, so list
 * assertions only run after that. Tests that post call AppDriver.serve() and AppDriver.login()
 * before hub(), while the logged-out test calls neither.
 */
package com.zaldaren.cpa

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.network.req.AnswerQuestionAddReq
import com.zaldaren.cpa.ui.dialog.PrivacyDialog
import com.zaldaren.cpa.ui.fragments.AskQuestionFragment
import com.zaldaren.cpa.ui.fragments.TabHomeFragment
import com.zaldaren.cpa.ui.page.AllAskQuestionActivity
import com.zaldaren.cpa.ui.page.AskQuestionActivity
import com.zaldaren.cpa.ui.page.AskQuestionInfoActivity
import com.zaldaren.cpa.ui.page.AskSearchActivity
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.MyAskQuestionActivity
import com.zaldaren.cpa.ui.page.QuestionsAnswerActivity
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Q&A, from the start: privacy agreed, home tab → 问答 (QuestionsAnswerActivity): the
 * questions of each subject and a question's detail, asking a question with a picture, my
 * questions, searching, and the hub's login gate.
 */
@RunWith(RobolectricTestRunner::class)
class QaTest {
    /** Start → privacy agreed → home tab → 问答. */
    private fun hub(): QuestionsAnswerActivity {
        val main = AppDriver.start(MainActivity::class.java)
        // The cast fails the test if the first dialog shown is not the privacy dialog; the icon is
        // clicked before the agree button, in that order.
        val privacy = AppDriver.dialog() as PrivacyDialog
        privacy.dialogView.icon.performClick()
        privacy.dialogView.agreeButton.performClick()
        // first throws if no TabHomeFragment is attached to the main activity, which fails the
        // test at this point.
        val home = main.supportFragmentManager.fragments.first { it is TabHomeFragment } as TabHomeFragment
        // Checks that llDy holds exactly one text, 答疑, before it is clicked as the way into the
        // hub.
        assertEquals(listOf("答疑"), texts(home.viewBinding.llDy))
        home.viewBinding.llDy.performClick()
        // The cast fails if the click started any screen other than the hub.
        return AppDriver.next(main) as QuestionsAnswerActivity
    }

    /** Settles, letting the clock run on a frame at a time (layout passes), until [done] holds. */
    private fun until(done: () -> Boolean) = AppDriver.settleUntil {
        // Each failed check advances the main looper clock by 50 ms and yields false, so
        // settleUntil keeps polling; once done() holds, the || short-circuits and the clock is not
        // advanced.
        done() || false.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /** The list page a ViewPager2 of AskQuestionFragments shows, once its request came back. */
    private fun page(activity: Activity, pager: ViewPager2): AskQuestionFragment {
        val fragments = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // FragmentStateAdapter tags each fragment "f" plus its item id, which defaults to the
        // position, so item 1 is found under "f1"; the wait ends only when that fragment is
        // resumed.
        until { (fragments.findFragmentByTag("f${pager.currentItem}") as AskQuestionFragment?)?.isResumed == true }
        // This cast no longer fails, because the wait above saw a fragment under this tag.
        val f = fragments.findFragmentByTag("f${pager.currentItem}") as AskQuestionFragment
        // the request came back: either rows, or the list hidden and the empty card shown
        until { rows(f.binding.itemList).isNotEmpty() || f.binding.cardHeader.detailLayout.visibility == View.VISIBLE }
        return f
    }

    /**
     * Only the adapter class is checked at runtime; the element type is erased, so a list of a
     * different type would fail later, in the map that reads it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun items(list: RecyclerView) = (list.adapter as BaseQuickAdapter<AnswerQuestionAddReq, *>).data

    /**
     * Titles come from the adapter's data in order, including rows that are not yet bound to a
     * view.
     */
    private fun rows(list: RecyclerView) = items(list).map { it.title }

    /**
     * findViewHolderForAdapterPosition returns null until a layout pass has bound row i, so the
     * wait keeps the !! below from throwing.
     */
    private fun tapRow(list: RecyclerView, i: Int) {
        until { list.findViewHolderForAdapterPosition(i) != null }
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    @Test
    fun browseBySubjectAndOpenADetail() {
        val hub = hub()
        val tabs = hub.findViewById<com.google.android.material.tabs.TabLayout>(R.id.anserTablayout)
        // The tabs must read exactly 会计, 审计, 经济法 for positions 0 to 2.
        assertEquals(listOf("会计", "审计", "经济法"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // The pager starts on item 0, so this is the 会计 page.
        val accounting = page(hub, hub.findViewById<ViewPager2>(R.id.vpAnser))
        println("会计: ${rows(accounting.binding.itemList)}")
        // Both titles, in the order the server returned them.
        assertEquals(listOf("有合同和无合同的存货为什么要分开计算？", "会计主体和法律主体有什么区别？"), rows(accounting.binding.itemList))
        // Switching to item 1 makes page() wait on tag "f1".
        hub.findViewById<ViewPager2>(R.id.vpAnser).currentItem = 1
        val audit = page(hub, hub.findViewById<ViewPager2>(R.id.vpAnser))
        // The 审计 request returned no rows, so the empty card is shown instead of the list.
        assertEquals(View.VISIBLE, audit.binding.cardHeader.detailLayout.visibility)
        assertTrue(texts(audit.binding.root).contains("暂无已回答"))

        // Back on item 0, the accounting list is current again, so tapRow can find its bound rows.
        hub.findViewById<ViewPager2>(R.id.vpAnser).currentItem = 0
        // Row 1 is the second title, 会计主体和法律主体有什么区别？, which the detail assertions below expect.
        tapRow(accounting.binding.itemList, 1)
        val detail = AppDriver.next(hub) as AskQuestionInfoActivity
        val shown = texts(detail)
        println("detail: $shown")
        // The detail shows the title, the question with its "问题: " prefix, and the tag 会计基本假设 as
        // separate texts.
        assertTrue(shown.containsAll(listOf("答疑详情", "会计主体和法律主体有什么区别？", "问题: 会计主体和法律主体有什么区别？分公司是会计主体吗？", "会计基本假设")))
        // Only the start of the answer is matched because the full 解答 text is longer.
        assertTrue(shown.any { it.startsWith("解答: 法律主体一定是会计主体") })

        // 全部问题: the same subject pages
        hub.findViewById<View>(R.id.llAllAskQuestion).performClick()
        val all = AppDriver.next(hub) as AllAskQuestionActivity
        // The all-questions screen reuses the vpAnser id; its first page must list the same titles
        // in the same order as the hub's 会计 page.
        assertEquals(rows(accounting.binding.itemList), rows(page(all, all.findViewById(R.id.vpAnser)).binding.itemList))
    }

    /** Logged in: 发布提问 with a text and a picture from the gallery → uploaded through Qiniu, posted; then in 我的提问 (未回答). */
    @Test
    fun askWithAPictureThenItShowsInMyQuestions() {
        AppDriver.serve()
        AppDriver.login("13700001401")
        val hub = hub()
        hub.findViewById<View>(R.id.llAskQuestion).performClick()
        val ask = AppDriver.next(hub) as AskQuestionActivity
        // The ask screen opens with the label #会计 already chosen.
        assertEquals("#会计", ask.viewBinding.tvLabel.text.toString())
        val text = "分公司需要单独编制财务报表吗？合并时怎样处理？"
        ask.viewBinding.edText.setText(text)
        // The counter shows the characters left out of 200: this text is 23 characters, so it
        // reads 177.
        assertEquals("${200 - text.length}", ask.viewBinding.tvCanNum.text.toString())

        // the add cell → storage permission (granted) → the picker: a picture from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Position 0 of the image list is the add cell, which exists before any picture is chosen.
        until { ask.viewBinding.rvSelImg.findViewHolderForAdapterPosition(0) != null }
        // Clicking fiv in the add cell starts the picker for a result, which the shadow records
        // for receiveResult below.
        ask.viewBinding.rvSelImg.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fiv).performClick()
        val picture = File(ask.cacheDir, "ledger.png")
        // A real 4×4 PNG is written, so the upload sends actual bytes that are compared with the
        // served file later.
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picked file's Uri is delivered as RESULT_OK to the exact intent the picker was
        // started with; nextStartedActivityForResult is null if the click started nothing.
        shadowOf(ask).receiveResult(shadowOf(ask).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        until { ask.viewBinding.rvSelImg.adapter!!.itemCount == 2 }
        // One picture selected, while the adapter also holds the add cell.
        assertEquals(1, ask.selectedImages.size)
        assertEquals(2, ask.viewBinding.rvSelImg.adapter!!.itemCount) // the picture and the add cell

        // The count is taken before submitting, so the check below proves exactly one post was
        // added.
        val before = AppDriver.server.store.posts.size
        ask.viewBinding.tvSubmit.performClick()
        // The ask screen finishes only after the post went through.
        AppDriver.settleUntil { ask.isFinishing }
        assertEquals("操作成功", AppDriver.toast())
        assertEquals(before + 1, AppDriver.server.store.posts.size)
        val post = AppDriver.server.store.posts.last()
        println("stored: $post")
        // The stored label is 会计 without the # shown on screen, and subjectId is sent as the
        // string "1014".
        assertEquals(listOf(text, "1014", "会计"), listOf("problem", "subjectId", "label").map { post.get(it).asString })
        // single() fails unless the post carries exactly one image.
        val url = post.getAsJsonArray("images").single().asJsonObject.get("imageUrl").asString
        val key = url.removePrefix("http://cdn.example/")
        // The key after the URL prefix is fetched from the test server's files path and must match
        // the picture's bytes, which checks the upload end to end.
        assertTrue(URL(AppDriver.server.baseUrl + "files/" + key).readBytes().contentEquals(picture.readBytes()))

        // The hub is still open after the ask screen finished, so its entries can be clicked
        // again.
        hub.findViewById<View>(R.id.llMyAskQuestion).performClick()
        val mine = AppDriver.next(hub) as MyAskQuestionActivity
        val pager = mine.findViewById<ViewPager2>(R.id.vpMyAsk)
        assertEquals(listOf("未回答", "已回答"), (0 until 2).map { mine.findViewById<com.google.android.material.tabs.TabLayout>(R.id.myAskTablayout).getTabAt(it)!!.text.toString() })
        // My questions are matched on the problem field, which holds the submitted text.
        assertEquals(listOf(text), items(page(mine, pager).binding.itemList).map { it.problem })
        pager.currentItem = 1
        // Item 1 is 已回答, which is empty for a new account's only, unanswered question.
        assertTrue(texts(page(mine, pager).binding.root).contains("暂无已回答"))
    }

    /** Submitting with no text only says so; nothing reaches the server. A text under 10 characters disables submit. */
    @Test
    fun anEmptyQuestionIsRefused() {
        AppDriver.serve()
        AppDriver.login("13700001402")
        val hub = hub()
        hub.findViewById<View>(R.id.llAskQuestion).performClick()
        val ask = AppDriver.next(hub) as AskQuestionActivity
        val before = AppDriver.server.store.posts.size
        // Submitting with the field left empty.
        ask.viewBinding.tvSubmit.performClick()
        AppDriver.settle()
        assertEquals("请输入问题", AppDriver.toast())
        // The post count is unchanged, so no request reached the store.
        assertEquals(before, AppDriver.server.store.posts.size)
        assertTrue(!ask.isFinishing)
        // Three characters, under the ten needed, so submit stays disabled.
        ask.viewBinding.edText.setText("为什么")
        assertTrue(!ask.viewBinding.tvSubmit.isEnabled)
    }

    /** 搜索: a keyword lists the questions that hold it, a result opens its detail; an unknown word shows the empty view. */
    @Test
    fun searchByKeyword() {
        val hub = hub()
        hub.findViewById<View>(R.id.llSearch).performClick()
        val search = AppDriver.next(hub) as AskSearchActivity
        val input = search.findViewById<android.widget.EditText>(R.id.ed_search)
        val results = search.findViewById<RecyclerView>(R.id.rv_result)
        // The keyword is typed first; the search runs only when tvSearch is clicked.
        input.setText("存货")
        search.findViewById<View>(R.id.tvSearch).performClick()
        AppDriver.settleUntil { results.visibility == View.VISIBLE }
        // Only one served title contains 存货.
        assertEquals(listOf("有合同和无合同的存货为什么要分开计算？"), rows(results))
        tapRow(results, 0)
        val detail = AppDriver.next(search) as AskQuestionInfoActivity
        assertTrue(texts(detail).contains("有合同和无合同的存货为什么要分开计算？"))

        // The same screen and input are reused for a second search.
        input.setText("商誉")
        search.findViewById<View>(R.id.tvSearch).performClick()
        val empty = search.findViewById<View>(R.id.tv_no_data)
        AppDriver.settleUntil { empty.visibility == View.VISIBLE }
        // The result list is GONE, not just INVISIBLE, while the no-data view is shown.
        assertEquals(View.GONE, results.visibility)
    }

    /** Logged out: 发布提问 and 我的提问 open the login screen; 全部问题 and 搜索 need no login. */
    @Test
    fun loggedOutAskAndMyQuestionsOpenLogin() {
        // No login happened in this test, so the hub has no session.
        val hub = hub()
        for ((id, screen) in listOf(R.id.llAskQuestion to LoginActivity::class.java, R.id.llMyAskQuestion to LoginActivity::class.java,
                R.id.llAllAskQuestion to AllAskQuestionActivity::class.java, R.id.llSearch to AskSearchActivity::class.java)) {
            hub.findViewById<View>(id).performClick()
            // nextStartedActivity removes each intent as it is read, so every loop pass checks
            // only the intent its own click started; component!! fails for an implicit intent.
            assertEquals(screen.name, shadowOf(hub).nextStartedActivity.component!!.className)
        }
    }
}
