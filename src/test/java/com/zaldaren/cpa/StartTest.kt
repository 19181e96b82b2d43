/*
 * Tests the app's start under Robolectric through the AppDriver helpers: the path from
 * LaunchActivity into MainActivity, the four-tab shell, the privacy dialog's link, agree and
 * disagree paths, and the version check on the Mine tab. Most tests share launch(), which starts
 * LaunchActivity and takes the activity it starts as MainActivity. The "uminit" entry in the
 * "umeng" store records privacy consent. It reads "" before consent and "1" after, and a test that
 * writes "1" first gets a MainActivity with no privacy dialog over it.
 */
package com.zaldaren.cpa

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.RadioButton
import app.data.ChapterStore
import com.umeng.commonsdk.UMConfigure
import com.zaldaren.cpa.AppDriver.dialog
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.ui.dialog.PrivacyDialog
import com.zaldaren.cpa.ui.fragments.CurriculumFragmentNew
import com.zaldaren.cpa.ui.fragments.MineFragment
import com.zaldaren.cpa.ui.fragments.TabHomeFragment
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment
import com.zaldaren.cpa.ui.page.BaseWebActivity
import com.zaldaren.cpa.ui.page.LaunchActivity
import com.zaldaren.cpa.ui.page.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start (App, LaunchActivity, MainActivity's shell), privacy consent and the version check. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Builds a new ChapterStore over App.instance on every read, so each use sees what the app has
     * written to the "umeng" store so far.
     */
    private val umeng get() = ChapterStore(App.instance, "umeng")

    /**
     * A null result, or an activity other than MainActivity, makes the cast throw, so every caller
     * fails right away if the start goes elsewhere.
     */
    private fun launch(): MainActivity = AppDriver.next(AppDriver.start(LaunchActivity::class.java)) as MainActivity

    /**
     * Settling after the click lets the pager change and any posted work run before the caller
     * asserts on currentItem.
     */
    private fun MainActivity.tab(id: Int) = findViewById<RadioButton>(id).performClick().also { AppDriver.settle() }

    @Test
    fun startShowsMainActivityWithTabBarAndPrivacyDialog() {
        val launcher = AppDriver.start(LaunchActivity::class.java)
        // LaunchActivity finishes itself once it has started the next screen.
        assertTrue(launcher.isFinishing)
        val main = AppDriver.next(launcher) as MainActivity
        assertTrue(App.instance === main.application)
        // The label order matches the pager indices 0 to 3 that the tab clicks below expect.
        assertEquals(listOf("首页", "题库", "课程", "我的"), texts(main.viewBinding.tabGroup))
        // On a first start with no stored consent, the privacy dialog opens on top of
        // MainActivity.
        assertTrue(dialog() is PrivacyDialog)
    }

    /** Logged in (the tabs' login gate lets them through): four pages, the tab bar switches them, back twice exits. */
    @Test
    fun tabBarSwitchesTheFourPagesAndDoubleBackExits() {
        // Logging in first lets the tabs' login gate pass the clicks, so they switch pages instead
        // of starting a login screen.
        AppDriver.login()
        // Launches only after the login above, so MainActivity starts in the logged-in state.
        val main = launch()
        val pager = main.viewBinding.viewPager
        assertEquals(4, pager.adapter!!.itemCount)
        // The "f$it" tags are how ViewPager2's FragmentStateAdapter names its fragments by item
        // id, and here the id equals the position.
        assertEquals(
            listOf(TabHomeFragment::class.java, TabQuestionBankFragment::class.java, CurriculumFragmentNew::class.java, MineFragment::class.java),
            (0 until 4).map { main.supportFragmentManager.findFragmentByTag("f$it")!!.javaClass }
        )
        // Clicks go from the last tab back to the first, so every index changes at each step.
        main.tab(R.id.tabMe); assertEquals(3, pager.currentItem)
        main.tab(R.id.tabCurriculum); assertEquals(2, pager.currentItem)
        main.tab(R.id.tabQuestionbank); assertEquals(1, pager.currentItem)
        main.tab(R.id.tabHome); assertEquals(0, pager.currentItem)
        // No tab click started an activity, so all switching stayed inside the pager.
        assertNull(shadowOf(main).nextStartedActivity)

        main.onBackPressed()
        // The first back press only warns with a toast and keeps the activity open.
        assertEquals("再按一次退出程序", AppDriver.toast())
        assertFalse(main.isFinishing)
        // A second press right after the first finishes MainActivity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun privacyLinkOpensTheWebPage() {
        val main = launch()
        // The first ClickableSpan in the dialog's content text is taken as the privacy-policy
        // link.
        val content = (dialog() as PrivacyDialog).dialogView.content
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)[0].onClick(content)
        val web = AppDriver.next(main)
        // Clicking the span starts a BaseWebActivity from MainActivity.
        assertTrue(web is BaseWebActivity)
        assertTrue(texts(web!!).contains("隐私政策"))
    }

    @Test
    fun agreeNeedsTheTickedBoxThenSetsUpTheSdksAndTheDialogStaysAway() {
        launch()
        val privacy = dialog() as PrivacyDialog
        // Pressing agree before the box is ticked leaves the dialog open and writes nothing to the
        // store.
        privacy.dialogView.agreeButton.performClick()
        assertTrue(privacy.isShowing)
        assertEquals("", umeng.getString("", "uminit"))

        // Clicking the icon ticks the consent box.
        privacy.dialogView.icon.performClick()
        privacy.dialogView.agreeButton.performClick()
        // Settling lets the SDK setup that agree starts finish before the store and SDK state are
        // read.
        AppDriver.settle()
        assertFalse(privacy.isShowing)
        assertEquals("1", umeng.getString("", "uminit"))
        assertNotNull(App.qiNiuService)
        assertTrue(UMConfigure.isInit())

        // A second launch reads "1" from the store, so the dialog is not shown again.
        launch()
        assertFalse(dialog() is PrivacyDialog)
    }

    @Test
    fun disagreeEndsTheApp() {
        val main = launch()
        (dialog() as PrivacyDialog).dialogView.disagreeText.performClick()
        assertNull(dialog())
        assertTrue(main.isFinishing)
    }

    @Test
    fun newerVersionOnTheServerOpensTheStore() {
        // Edits the server's shared version object in place. addProperty replaces the existing
        // "versionName", so the server now reports 1.4.0.
        val version = AppDriver.serve().store.c.getAsJsonObject("version")
        version.addProperty("versionName", "1.4.0")
        try {
            // Storing consent first keeps the privacy dialog from covering the Mine tab.
            umeng.putString("uminit", "1")
            val main = launch()
            main.tab(R.id.tabMe)
            // Clears the toasts so far, so toast() reads only the one the version check shows.
            ShadowToast.reset()
            val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
            mine.mineView.version.performClick()
            // The check answers asynchronously, so this waits until an activity has been started.
            AppDriver.settleUntil { shadowOf(main).peekNextStartedActivity() != null }
            // The app's own version, 1.3.8, is older than the server's 1.4.0, so after the toast
            // the app opens the store page.
            assertEquals("当前版本为1.3.8", AppDriver.toast())
            val store = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            // A market: URI with the app's package id.
            assertEquals("market://details?id=com.zaldaren.cpa", store.dataString)
        } finally {
            // Runs even when an assertion fails, so anything that reads this server's version
            // object later sees 1.3.8 again.
            version.addProperty("versionName", "1.3.8")
        }
    }
}
