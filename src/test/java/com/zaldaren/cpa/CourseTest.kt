/*
 * Drives the course screens end to end under Robolectric. Each test logs in against the server
 * AppDriver.serve() starts, and opens screens by clicking views as a user would. It then checks
 * one of four things: the text texts() gathers from the view tree, the video URL a player holds,
 * the latest toast, or the activity AppDriver.next yields after a click. openTab and openCentre
 * are the shared entry paths, and each waits for asynchronous loading before it returns. State
 * shared between tests lives in two places: SPUtils preferences, which @Before clears, and the
 * static AppConstants.PROFILE_CONTENT_SHOW_FLAG, which one test flips and restores.
 */
package com.zaldaren.cpa

import analysis.ui.ClickDispatcher2
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.AppConstants
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.SPUtils
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.ui.fragments.CurriculumFragmentNew
import com.zaldaren.cpa.ui.page.CaseVideoPlayActivity
import com.zaldaren.cpa.ui.page.ClassInfoListActivity
import com.zaldaren.cpa.ui.page.ClassInfoListNewActivity
import com.zaldaren.cpa.ui.page.FreeClassListActivity
import com.zaldaren.cpa.ui.page.GoodClassInfoActivity
import com.zaldaren.cpa.ui.page.KjFreeClassListActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.MyPdfActivity
import com.zaldaren.cpa.ui.view.MyJzvdStd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CourseTest {
    /**
     * The first lesson's video. Both the free-course preview and the course centre's player start
     * on it when no lesson has been played before.
     */
    private val lesson1 = "https://static.example/video/cpa-1014-01.mp4"
    /**
     * The second lesson's video. Tapping chapterList row 1 or kjOtherFree row 1 loads it, and
     * videoPlaysAndPauses registers media for this exact URL, so it must stay equal to the URL the
     * player receives.
     */
    private val lesson2 = "https://static.example/video/cpa-1014-02.mp4"

    @Before
    fun login() {
        AppDriver.serve()
        AppDriver.login()
        // Cleared on every run, after serve() and login(). Otherwise a lesson remembered or an
        // IS_CLICK_TODAY_STUDY flag set by an earlier test could make lastPlayedLessonIsRemembered
        // or courseBoughtGoesToStudy pass on its own.
        SPUtils.getInstance().clear()
    }

    /** Logs in, starts the app's main screen and taps the course tab, as a user does. */
    private fun openTab(): Pair<MainActivity, CurriculumFragmentNew> {
        val main = AppDriver.start(MainActivity::class.java)
        main.findViewById<View>(R.id.tabCurriculum).performClick()
        AppDriver.settle()
        // single() throws if the tab produced no CurriculumFragmentNew or more than one, so a
        // wrong tab or a duplicated fragment fails here.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CurriculumFragmentNew>().single()
        // Both lists fill only after their data loads. Callers tap getChildAt(0), which is null on
        // an empty list, so the wait needs rows in both rvFree and rvSofe2.
        AppDriver.settleUntil { tab.binding.rvFree.childCount > 0 && tab.binding.rvSofe2.childCount > 0 }
        return main to tab
    }

    /** The course centre, opened by tapping the tab's first free course. */
    private fun openCentre(): ClassInfoListNewActivity {
        val (main, tab) = openTab()
        tab.binding.rvFree.tap(0)
        // The cast throws ClassCastException if the first free row opened some other screen, which
        // points at the click rather than at a later assertion.
        return AppDriver.next(main) as ClassInfoListNewActivity
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions, so i only reaches rows on
     * screen. settle() lets the click's posted work and any started activity go through before the
     * caller checks.
     */
    private fun RecyclerView.tap(i: Int) { getChildAt(i).performClick(); AppDriver.settle() }
    /**
     * Null when the player has no data source yet, so assertEquals reports null instead of
     * throwing.
     */
    private fun url(player: Jzvd) = player.jzDataSource?.currentUrl?.toString()
    /**
     * A toast made from text gives that text directly. A toast with a custom view has none, so the
     * first text inside its view is used. The result is null when no toast has been shown.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast() ?: it.view?.let { v -> texts(v).firstOrNull() } }

    @Test
    fun courseTabShowsGoodAndFreeCoursesWithPreview() {
        val (_, tab) = openTab()
        val shown = texts(tab.binding.root)
        println("== course tab: $shown")
        // containsAll ignores order and any extra text, so only the presence of these titles and
        // counts is checked.
        assertTrue(shown.containsAll(listOf("第一讲 总论与会计基本假设", "第三讲 存货的期末计量", "会计免费课程", "共 3 课")))
        // The preview player sits inside the first free-course row.
        val preview = tab.binding.rvFree.getChildAt(0).findViewById<MyJzvdStd>(R.id.videoplayer)
        assertEquals(lesson1, url(preview))
        // Checking the second radio button should bring up the other list, whose texts are in
        // middle.
        tab.binding.radioGroup.check(R.id.radio_button_2)
        val middle = listOf("第一讲 会计要素", "中级会计实务免费课程")
        // Each poll first advances the main looper by 50 ms so that delayed work posted by the
        // switch can run. Without it, the loop could spin on a queue that only moves with time.
        AppDriver.settleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); texts(tab.binding.root).containsAll(middle) }
        println("== 中级: " + texts(tab.binding.root))
        assertTrue(texts(tab.binding.root).containsAll(middle))
    }

    @Test
    fun courseDetailConsultReachesAddTutor() {
        val (main, tab) = openTab()
        tab.binding.rvSofe2.tap(0)
        val detail = AppDriver.next(main) as GoodClassInfoActivity
        println("== course detail: " + texts(detail))
        assertTrue(texts(detail).containsAll(listOf("免费试听", "1280人学过", "咨询课程")))
        // tvInfo is the consult button; the expected result is this toast, not a started screen.
        detail.findViewById<View>(R.id.tvInfo).performClick()
        AppDriver.settle()
        assertEquals("请首先安装微信!", toast())
    }

    @Test
    fun courseCentreShowsLessonsHandoutsAndCourses() {
        val centre = openCentre()
        println("== course centre: " + texts(centre))
        assertTrue(texts(centre).containsAll(listOf("第一讲 总论与会计基本假设", "播放中", "《会计》第二章 存货 讲义", "精品课程", "第三讲 存货的期末计量")))
        // With no lesson remembered, the centre's player starts on lesson1.
        assertEquals(lesson1, url(centre.findViewById<MyJzvdStd>(R.id.videoPlayer)))
        // Row 0 of noteList is the handout; tapping it opens the PDF screen.
        centre.findViewById<RecyclerView>(R.id.noteList).tap(0)
        val pdf = AppDriver.next(centre) as MyPdfActivity
        // The handout address reaches the PDF screen only through the pdfUrl extra, built on the
        // server's baseUrl.
        assertEquals("${AppDriver.server.baseUrl}pdf/handout-10200.pdf", pdf.intent.getStringExtra("pdfUrl"))
        assertTrue(texts(pdf).contains("《会计》第二章 存货 讲义"))
    }

    @Test
    fun lastPlayedLessonIsRemembered() {
        val centre = openCentre()
        // Row 1 is the second lesson; tapping it switches the player in place rather than opening
        // a screen.
        centre.findViewById<RecyclerView>(R.id.chapterList).tap(1)
        assertEquals(lesson2, url(centre.findViewById<MyJzvdStd>(R.id.videoPlayer)))
        // A fresh centre is opened after this one finishes, so the choice must be kept outside the
        // activity instance.
        centre.finish()
        val again = openCentre()
        assertEquals(lesson2, url(again.findViewById<MyJzvdStd>(R.id.videoPlayer)))
    }

    @Test
    fun freeLessonLists() {
        val centre = openCentre()
        centre.findViewById<View>(R.id.filterLayout).performClick()
        AppDriver.settle()
        val kj = AppDriver.next(centre) as KjFreeClassListActivity
        println("== free lessons: " + texts(kj))
        // 25'30" is a lesson length as the list shows it.
        assertTrue(texts(kj).containsAll(listOf("会计免费课程", "第一讲 总论与会计基本假设", "25'30\"", "第三讲 存货的期末计量")))
        // FreeClassListActivity: nothing in the app opens it; started with the intent its dispatcher case builds.
        val (main, tab) = openTab()
        // The view passed is llAll; case number 5 selects the branch that starts
        // FreeClassListActivity.
        ClickDispatcher2(tab, 5).onClick(tab.binding.llAll)
        val all = AppDriver.next(main) as FreeClassListActivity
        println("== free classes: " + texts(all))
        assertTrue(texts(all).containsAll(listOf("免费课程", "会计免费课程", "共 3 课")))
        // Row 0 of the full list leads to the same course centre as the tab's free row.
        all.findViewById<RecyclerView>(R.id.itemList).tap(0)
        assertTrue(AppDriver.next(all) is ClassInfoListNewActivity)
    }

    @Test
    fun videoPlaysAndPauses() {
        // The media the stand-in MediaPlayer "has": prepared at once, first frame at 1 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lesson2), ShadowMediaPlayer.MediaInfo(1920000, 0).apply {
            scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        })
        val centre = openCentre()
        centre.findViewById<View>(R.id.filterLayout).performClick()
        AppDriver.settle()
        // Not cast: the next screen is only needed for its kjOtherFree list.
        val kj = AppDriver.next(centre)!!
        // Row 1 of kjOtherFree is the second lesson, whose video is lesson2 and so has the media
        // registered above.
        kj.findViewById<RecyclerView>(R.id.kjOtherFree).tap(1)
        val play = AppDriver.next(kj) as CaseVideoPlayActivity
        val player = play.binding.videoView
        assertTrue(texts(play).contains("第二讲 存货的确认和初始计量"))
        assertEquals(lesson2, url(player))
        // The window hands the player its surface, as it does on a device.
        player.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 720, 405)
        // Runs at most 20 rounds of 50 ms looper time plus four settles, about one second of
        // looper time, and stops once the player reports playing. Preparation and the 1 ms
        // rendering event both need looper time to arrive.
        for (i in 0 until 20) if (player.state != Jzvd.STATE_PLAYING) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); AppDriver.settle(4) }
        assertEquals(Jzvd.STATE_PLAYING, player.state)
        // The same start button pauses a playing video and resumes a paused one; settle(10) gives
        // the state change time to land.
        player.startButton.performClick()
        AppDriver.settle(10)
        assertEquals(Jzvd.STATE_PAUSE, player.state)
        player.startButton.performClick()
        AppDriver.settle(10)
        assertEquals(Jzvd.STATE_PLAYING, player.state)
    }

    private fun courseList(): ClassInfoListActivity =
        AppDriver.start(ClassInfoListActivity::class.java) // nothing in the app opens it: started by its intent

    @Test
    fun courseNotBoughtIsNotOpened() {
        val list = courseList()
        println("== course list: " + texts(list))
        val rv = list.findViewById<RecyclerView>(R.id.rvClass)
        // Precondition: the course behind row 1 is not owned.
        assertTrue(!(list.sectionData[1].bean as CurriculumClassBean).userCourse)
        rv.tap(1)
        // With the flag on, an unowned course opens its detail screen. Reading nextStartedActivity
        // also removes it from the queue, so the later assertNull sees only what the second tap
        // started.
        assertEquals(GoodClassInfoActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        // A static flag shared by the whole process. The finally block restores it to true even
        // when an assertion fails, so later tests see the usual value.
        AppConstants.PROFILE_CONTENT_SHOW_FLAG = false
        try {
            rv.tap(1)
            assertEquals("功能暂不可用，请前往微信咨询进行购买！", toast())
            assertNull(shadowOf(list).nextStartedActivity)
        } finally {
            AppConstants.PROFILE_CONTENT_SHOW_FLAG = true
        }
        // Neither tap closes the list.
        assertTrue(!list.isFinishing)
    }

    @Test
    fun courseBoughtGoesToStudy() {
        val list = courseList()
        // The stand-in server never marks a course bought: the bean is given userCourse=true here.
        list.sectionData[1].bean = (list.sectionData[1].bean as CurriculumClassBean).copy(userCourse = true)
        list.findViewById<RecyclerView>(R.id.rvClass).tap(1)
        // An owned course closes the list, stores IS_CLICK_TODAY_STUDY as true and starts no
        // activity.
        assertTrue(list.isFinishing)
        assertTrue(SPUtils.getInstance().getBoolean(AppConstants.IS_CLICK_TODAY_STUDY))
        assertNull(shadowOf(list).nextStartedActivity)
    }
}
