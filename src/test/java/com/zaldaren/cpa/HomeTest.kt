/*
 * Robolectric tests that drive the home tab from a cold start and check what each tap produces:
 * visible texts, the next started activity, the latest toast and what the fake server logged.
 * Every test gets its MainActivity through main(), which starts LaunchActivity and takes the
 * activity it hands on to. frames() moves the main looper on before views are read, and tapRow
 * relies on it so that rows are bound. Settings that start-up reads, such as the uminit flag in
 * the "umeng" ChapterStore, the after4Day time or a login, are written before main() runs.
 * reports() snapshots the server's report log so that a test sees only its own entries.
 */
package com.zaldaren.cpa

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.ChapterStore
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.ui.dialog.AdvertisingDialog
import com.zaldaren.cpa.ui.fragments.BaokaoStep3Fragment
import com.zaldaren.cpa.ui.fragments.TabHomeFragment
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment
import com.zaldaren.cpa.ui.page.AllStudyDataActivity
import com.zaldaren.cpa.ui.page.AllZhiNanActivity
import com.zaldaren.cpa.ui.page.BaoKaoGuideActivity
import com.zaldaren.cpa.ui.page.BaseWebActivity
import com.zaldaren.cpa.ui.page.GoodClassInfoActivity
import com.zaldaren.cpa.ui.page.LaunchActivity
import com.zaldaren.cpa.ui.page.LiwuActivity
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.ZJBaoKaoGuideActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home tab's jobs, each from the app's start (LaunchActivity, home tab shown). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * The cast throws ClassCastException if the activity started after LaunchActivity is not a
     * MainActivity.
     */
    private fun main(): MainActivity = AppDriver.next(AppDriver.start(LaunchActivity::class.java)) as MainActivity
    /**
     * first throws NoSuchElementException when no TabHomeFragment is attached to the activity's
     * fragment manager.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.first { it is TabHomeFragment } as TabHomeFragment

    /** Runs frames (layout) and what they post. */
    private fun frames() {
        // The paused main looper's clock has to move first, so that the layout and delayed
        // callbacks it releases have queued their work before AppDriver.settle is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        AppDriver.settle()
    }

    private fun tapRow(rv: RecyclerView, position: Int) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out and
        // bound, and the !! would then throw; running frames() first binds the visible rows.
        frames()
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppDriver.settle()
    }

    /**
     * This is a depth-first collection of every view of type cls, including root itself. A view
     * that matches is returned without searching its children, so a match nested inside another
     * match is left out.
     */
    private fun <T : View> find(root: View, cls: Class<T>): List<T> = when {
        cls.isInstance(root) -> listOf(cls.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), cls) }
        else -> emptyList()
    }

    /** The latest toast's text (ToastUtils shows its text in a view of its own). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast() ?: it.view?.let { v -> texts(v).firstOrNull() } }

    /** What the app reports to the server from now on. */
    private fun reports(): () -> List<String> { val from = AppDriver.server.reported().size; return { AppDriver.server.reported().drop(from) } }

    /**
     * Each call pops one pending start from the shadow, so a second call returns the following
     * start, or null once none is left.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity

    /**
     * This marks the privacy dialog as accepted. popUpAdRotatesAndReportsItsClick calls it before
     * main(), while noPopUpBeforePrivacyAccepted leaves it out.
     */
    private fun acceptPrivacy() = ChapterStore(org.robolectric.RuntimeEnvironment.getApplication(), "umeng").putString("uminit", "1")

    /**
     * Titles are read from the adapter's data rather than from views, so rows that are off screen
     * count too. Every item is cast to CurriculumClassBean, and any other type throws.
     */
    private fun courses(home: TabHomeFragment) = (home.viewBinding.rvClassList.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>)
        .data.map { (it as CurriculumClassBean).title }

    @Test
    fun dashboardRefreshChangeBatchAndSubjectSwitch() {
        val main = main()
        val home = home(main)
        frames()
        // println puts the home texts in the test output, where they can be checked when one of
        // the assertions below fails.
        val shown = texts(home.viewBinding.root)
        println("home: $shown")
        // The countdown is matched by pattern, so any number of days passes.
        assertTrue(shown.any { it.matches(Regex("距离考试还有 \\d+ 天")) })
        assertTrue(shown.containsAll(listOf("CPA题库", "会计", "审计", "经济法")))
        assertFalse(shown.contains("税法")) // three subjects until "展开全部"
        assertTrue(shown.contains("第一讲 总论与会计基本假设"))
        // Exactly two banner items are expected.
        assertEquals(2, home.viewBinding.bannerMainDepth.itemCount)
        // "展开全部" shows all six subjects
        home.viewBinding.llShowmore.performClick()
        frames()
        assertTrue(texts(home.viewBinding.root).containsAll(listOf("收起全部", "税法", "财管", "战略")))

        // pull to refresh: the list comes again and the spinner stops
        home.viewBinding.refreshlayout.isRefreshing = true
        // onRefresh is called directly instead of through a swipe. isRefreshing was set to true
        // first, so the assertFalse below shows that the refresh turned the spinner off and not
        // that it was never on.
        home.onRefresh()
        AppDriver.settle()
        assertFalse(home.viewBinding.refreshlayout.isRefreshing)
        // The refresh ends with this toast.
        assertEquals("已为您推荐更多个性化内容", toast())

        // "换一批": another batch of courses
        val before = courses(home)
        // The snapshot taken just before this click is compared below. The test fails if the
        // server returns the same titles in the same order.
        home.viewBinding.tvChangeBatch.performClick()
        AppDriver.settle()
        assertTrue(courses(home).isNotEmpty())
        assertTrue(courses(home) != before)

        // subject switch: the title opens InspTypeTopDlg, "中级题库" switches the home to intermediate
        home.viewBinding.llTop.performClick()
        frames()
        // The subject picker is looked for by the id rvInspType in the whole window's view tree,
        // not in the fragment's binding. first throws if the picker has not been attached yet.
        val list = find(main.window.decorView, RecyclerView::class.java).first { it.id == R.id.rvInspType }
        // Row 1 is the second entry, which switches the home to 中级题库.
        tapRow(list, 1)
        frames()
        assertEquals("中级题库", home.viewBinding.tvTitle.text.toString())
        assertEquals("中级会计入门", home.viewBinding.tvname.text.toString())
        val zj = texts(home.viewBinding.root)
        println("intermediate: $zj")
        assertTrue(zj.containsAll(listOf("中级会计实务", "中级经济法", "中级财务管理")))
        // The intermediate subjects fit without a show-more row, so llShowmore is GONE.
        assertEquals(View.GONE, home.viewBinding.llShowmore.visibility)
    }

    @Test
    fun bannerOpensWebPage() {
        val main = main()
        val home = home(main)
        frames()
        // getItemView(0) is the first banner page. The start is read without a settle, so the
        // click starts BaseWebActivity at once.
        home.viewBinding.bannerMainDepth.getItemView<View>(0).performClick()
        val intent = started(main)
        assertEquals(BaseWebActivity::class.java.name, intent.component!!.className)
        // The page address travels in the "url" extra.
        assertEquals("https://www.exam-app.example/h5x/guide.html", intent.getStringExtra("url"))
    }

    /** After the privacy dialog was accepted, each start shows the next pop-up ad, then starts over. */
    @Test
    fun popUpAdRotatesAndReportsItsClick() {
        // The flag must be written before the first main(), because start-up decides then whether
        // a pop-up ad is shown.
        acceptPrivacy()
        // Taken before any start, so reported() below returns only this test's reports.
        val reported = reports()
        // first start: the first ad; its click opens the page and is reported
        var main = main()
        var dialog = AppDriver.dialog()
        assertTrue(dialog is AdvertisingDialog)
        // The stored index goes 1, 2, 0 across the three starts. After the second ad it is 2,
        // which is past the end of the list, so the third start shows the first ad and sets the
        // index back to 0.
        assertEquals(1, MMKV.mmkvWithID("popIndex").decodeInt("popIndex"))
        (dialog as AdvertisingDialog).dialogView.performClick()
        AppDriver.settle()
        val intent = started(main)
        assertEquals(BaseWebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://www.exam-app.example/h5x/gift.html", intent.getStringExtra("url"))
        // The click is logged as "clickBanner 11 1"; homePopUpOpensAfterFourDays expects the same
        // entry for the page with id 11.
        assertTrue(reported().contains("clickBanner 11 1"))
        assertFalse(dialog.isShowing)
        // Each step finishes its MainActivity before the next main(), so only one home screen is
        // alive at a time.
        main.finish()

        // second start: the second ad, which has no link: its click offers the tutor (WeChat is not installed)
        main = main()
        dialog = AppDriver.dialog() as AdvertisingDialog
        assertEquals(2, MMKV.mmkvWithID("popIndex").decodeInt("popIndex"))
        dialog.dialogView.performClick()
        AppDriver.settle()
        assertEquals("请首先安装微信!", toast())
        // The missing chat app ends this flow at the toast, and no activity is started.
        assertEquals(null, started(main))
        main.finish()

        // third start: past the end of the list: the first ad again, and the rotation starts over
        main = main()
        dialog = AppDriver.dialog() as AdvertisingDialog
        // The rotation has wrapped: the first ad shows again and the index is 0.
        assertEquals(0, MMKV.mmkvWithID("popIndex").decodeInt("popIndex"))
        dialog.dialogView.performClick()
        // started() is read with no settle, so the link ad starts its page inside the click
        // itself.
        assertEquals("https://www.exam-app.example/h5x/gift.html", started(main).getStringExtra("url"))
    }

    @Test
    fun noPopUpBeforePrivacyAccepted() {
        main()
        // Without uminit no AdvertisingDialog is shown. popIndex stays at 0, the value MMKV's
        // decodeInt returns for a key that was never written.
        assertFalse(AppDriver.dialog() is AdvertisingDialog)
        assertEquals(0, MMKV.mmkvWithID("popIndex").decodeInt("popIndex"))
    }

    /** Four days after the first start, the home tab opens the first pop-up entry itself and marks it opened. */
    @Test
    fun homePopUpOpensAfterFourDays() {
        // after4Day is set one second in the past, so the four-day mark has already passed when
        // start-up reads it.
        ChapterStore(org.robolectric.RuntimeEnvironment.getApplication(), "umeng").put("after4Day", System.currentTimeMillis() - 1000)
        val reported = reports()
        val main = main()
        val intent = started(main)
        assertEquals(BaseWebActivity::class.java.name, intent.component!!.className)
        // The entry's id, 11, arrives in the "id" extra; the 0 is only the fallback if the extra
        // were missing.
        assertEquals(11, intent.getIntExtra("id", 0))
        assertTrue(reported().contains("clickBanner 11 1"))
    }

    @Test
    fun homeCategoryOpensQuestionBankBehindLogin() {
        // logged out: the bank tab sends the user to login and the home tab stays
        var main = main()
        // Row 1 of rvModelList is 审计, as the logged-in half of the test shows.
        tapRow(home(main).viewBinding.rvModelList, 1)
        assertEquals(LoginActivity::class.java.name, started(main).component!!.className)
        // The gate leaves tabHome checked, so the tabs do not switch while logged out.
        assertEquals(R.id.tabHome, main.viewBinding.tabGroup.checkedRadioButtonId)
        main.finish()

        // logged in: "审计" opens the bank tab on its subject
        AppDriver.login()
        // A new MainActivity is built after login, so the home tab starts in the logged-in state.
        main = main()
        tapRow(home(main).viewBinding.rvModelList, 1)
        frames()
        assertEquals(R.id.tabQuestionbank, main.viewBinding.tabGroup.checkedRadioButtonId)
        // Pager page 1 is the question bank, and its tab layout must have the tapped subject
        // selected.
        assertEquals(1, main.viewBinding.viewPager.currentItem)
        val bank = main.supportFragmentManager.fragments.first { it is TabQuestionBankFragment } as TabQuestionBankFragment
        val tabs = bank.getViewBinding().tabLayout
        assertEquals("审计", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
    }

    @Test
    fun registrationGuides() {
        val main = main()
        val home = home(main)
        // the guide list
        home.viewBinding.bbGuide.performClick()
        // AppDriver.next is given main, the activity that started the guide list.
        val zhinan = AppDriver.next(main) as AllZhiNanActivity
        frames()
        println("guides: ${texts(zhinan)}")
        // The guide list holds both CPA and intermediate subjects.
        assertTrue(texts(zhinan).containsAll(listOf("考试指南", "会计", "中级会计实务")))

        // the CPA registration guide: four steps
        home.viewBinding.clMszd.performClick()
        val guide = AppDriver.next(main) as BaoKaoGuideActivity
        // The clicks walk steps 2, 3, 4 and back to 1. Each tab must show its own fragment and
        // hide the one shown before it.
        guide.binding.llStep2.performClick()
        frames()
        assertTrue(guide.step2Fragment.isVisible && !guide.step1Fragment.isVisible)
        guide.binding.llStep3.performClick()
        frames()
        assertTrue(guide.step3Fragment.isVisible && !guide.step2Fragment.isVisible)
        (guide.step3Fragment as BaokaoStep3Fragment).viewBinding.vBg.performClick() // step 3 links to the registration site
        // The registration site is opened through a data intent, so its address is read from
        // dataString and not from a "url" extra.
        assertEquals("https://cpaexam.cicpa.org.cn/", started(guide).dataString)
        guide.binding.llStep4.performClick()
        frames()
        assertTrue(guide.step4Fragment.isVisible && !guide.step3Fragment.isVisible)
        guide.binding.llStep1.performClick()
        frames()
        assertTrue(guide.step1Fragment.isVisible && !guide.step4Fragment.isVisible)
        // tvStartDoit is shown on step 1. Tapping it ends at the same missing-chat-app toast.
        assertEquals(View.VISIBLE, guide.binding.tvStartDoit.visibility)
        guide.binding.tvStartDoit.performClick()
        assertEquals("请首先安装微信!", toast())

        // the intermediate guide: the registration guide, and the exam process with its two tabs
        home.viewBinding.hvBkzn.performClick()
        // hvBkzn and hvKslc open the same activity class, and the page's title text tells the two
        // apart. llZjTop is GONE on the registration guide.
        val zj = AppDriver.next(main) as ZJBaoKaoGuideActivity
        assertTrue(texts(zj).contains("报考指南"))
        assertEquals(View.GONE, zj.viewBinding.llZjTop.visibility)
        home.viewBinding.hvKslc.performClick()
        val process = AppDriver.next(main) as ZJBaoKaoGuideActivity
        assertTrue(texts(process).contains("考试流程"))
        process.viewBinding.textViewExamType.performClick()
        // The two process tabs swap colours: the one tapped turns white and the other text_gray,
        // which is checked in both directions.
        assertEquals(process.getColor(R.color.white), process.viewBinding.textViewExamType.currentTextColor)
        assertEquals(process.getColor(R.color.text_gray), process.viewBinding.textViewExamTime.currentTextColor)
        process.viewBinding.textViewExamTime.performClick()
        assertEquals(process.getColor(R.color.white), process.viewBinding.textViewExamTime.currentTextColor)
        assertEquals(process.getColor(R.color.text_gray), process.viewBinding.textViewExamType.currentTextColor)
    }

    @Test
    fun studyMaterialsListAndClaim() {
        val main = main()
        home(main).viewBinding.llStudyData.performClick()
        val data = AppDriver.next(main) as AllStudyDataActivity
        // The snapshot is taken after the materials page opens, so only the claim below is
        // counted.
        val reported = reports()
        frames()
        println("materials: ${texts(data)}")
        assertTrue(texts(data).containsAll(listOf("注会会计高频考点汇总", "中级会计实务章节笔记")))
        // The first RecyclerView found depth-first in the page is taken to be the materials list.
        val rv = find(data.window.decorView, RecyclerView::class.java).first()
        frames()
        // ll_get is the claim button inside row 0. Tapping it reports "saveNum 1" and then shows
        // the missing-chat-app toast.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_get).performClick()
        AppDriver.settle()
        assertTrue(reported().contains("saveNum 1"))
        assertEquals("请首先安装微信!", toast())
    }

    @Test
    fun giftPageNeedsLoginAndCountsDown() {
        var main = main()
        // ivContentImg is looked up in the whole activity and not in the home fragment's binding.
        main.findViewById<View>(R.id.ivContentImg).performClick()
        assertEquals(LoginActivity::class.java.name, started(main).component!!.className)
        main.finish()

        AppDriver.login()
        main = main()
        main.findViewById<View>(R.id.ivContentImg).performClick()
        val gift = AppDriver.next(main) as LiwuActivity
        val first = gift.materialsView.timeText.text.toString()
        println("gift: ${texts(gift)}")
        // The timer starts at ten minutes. Accepting a first reading of 09:5x leaves room for
        // seconds that pass before the text is read.
        assertTrue(first, first.matches(Regex("00:(10:00|09:5\\d)")))
        assertTrue(gift.materialsView.image.chatList1.adapter!!.itemCount > 0)
        // Moving the clock 65 s runs the timer's ticks: 10:00 minus 65 s is 08:55, and 09:50 minus
        // 65 s is 08:45, so either start reads 00:08:.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        assertTrue(gift.materialsView.timeText.text.toString().startsWith("00:08:"))
    }

    @Test
    fun recommendedCourseOpensAfterUserInfo() {
        AppDriver.login()
        val main = main()
        val home = home(main)
        tapRow(home.viewBinding.rvClassList, 0)
        val course = AppDriver.next(main) as GoodClassInfoActivity
        println("course: ${texts(course)}")
        // The course page receives the tapped bean as the "clickBean" parcelable, and its title
        // must equal row 0 of the list.
        assertEquals(courses(home)[0], (course.intent.getParcelableExtra<CurriculumClassBean>("clickBean"))!!.title)
    }
}
