/*
 * Robolectric tests of the 我的 tab: the profile header, picking, cropping and uploading an avatar,
 * editing the nickname, the practice summary and statistics, the partner web page, sharing,
 * clearing the cache, the settings switch, store rating and feedback. mine() starts the app,
 * accepts the privacy dialog if it appears, opens the tab and returns MainActivity together with
 * its single MineFragment. Pickers started for a result are answered with answer(), which pops the
 * pending request and delivers the result to it. answerSome posts an answer card straight to the
 * fake server with the user's token, so the summary and statistics have figures, and the tests
 * then compare those figures with what the screens show.
 */
package com.zaldaren.cpa

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.github.mikephil.charting.data.LineDataSet
import com.tencent.mmkv.MMKV
import com.yalantis.ucrop.UCropActivity
import com.zaldaren.cpa.AppDriver.dialog
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.ui.dialog.BaseDialog
import com.zaldaren.cpa.ui.dialog.PrivacyDialog
import com.zaldaren.cpa.ui.dialog.ShareBottomDlg
import com.zaldaren.cpa.ui.fragments.FenXiFragment
import com.zaldaren.cpa.ui.fragments.MineFragment
import com.zaldaren.cpa.ui.page.FenXiActivity
import com.zaldaren.cpa.ui.page.FullWebViewActivity
import com.zaldaren.cpa.ui.page.LaunchActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.MyHelpActivity
import com.zaldaren.cpa.ui.page.NicknameModifyActivity
import com.zaldaren.cpa.ui.page.PersonalEditorActivity
import com.zaldaren.cpa.ui.page.SettingActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.ViewBindings

/**
 * The 我的 tab's jobs, each from the start: logged in, LaunchActivity → MainActivity (the
 * privacy policy agreed to) → 我的, then the user's taps.
 */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * Every test logs in with this number, and the nickname checks expect 学员0161, built from its
     * last four digits.
     */
    private val phone = "13900000161"

    /** Starts the app, agrees to the privacy policy (which sets up the Qiniu service) and opens 我的. */
    private fun mine(): Pair<MainActivity, MineFragment> {
        // When no PrivacyDialog is shown, as? gives null and the accept step is skipped. Otherwise
        // its icon is tapped before the agree button.
        val main = AppDriver.next(AppDriver.start(LaunchActivity::class.java)) as MainActivity
        (dialog() as? PrivacyDialog)?.dialogView?.apply { icon.performClick(); agreeButton.performClick() }
        main.findViewById<View>(R.id.tabMe).performClick()
        frames()
        // single() throws unless exactly one MineFragment is attached.
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** Runs frames (layout) and what they post. */
    private fun frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        AppDriver.settle()
    }

    /** A picked gallery image: a real PNG file, as the picker hands back a readable Uri. */
    private fun pickedImage(): Uri {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "picked.png")
        // A blank 64×48 RGB image is written as a real PNG file, so any code that decodes the
        // picked Uri finds a valid image.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file)
        return Uri.fromFile(file)
    }

    /** Feeds [data] back to [activity] as the result of the activity it started for a result. */
    private fun answer(activity: Activity, resultCode: Int, data: Intent?) {
        // Pops the latest start-for-result. receiveResult matches it by its intent and passes
        // resultCode and data to the activity's result callback.
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, resultCode, data)
        AppDriver.settle()
    }

    /** Saves one answer card of 会计 as the app's answer card sends it: two right, one wrong. */
    private fun answerSome(token: String) = AppDriver.post("app/answer/save", """{"chapterId":10101,"subjectId":1014,"tag":2,"answerTime":61000,"list":[
        {"questionId":400001,"content":"A"},{"questionId":400002,"content":"AB"},{"questionId":400003,"content":"1"}]}""", token)

    /**
     * This is a depth-first collection of every view of type cls. A match is not searched further,
     * so a match nested inside it is left out.
     */
    private fun <T : View> find(root: View, cls: Class<T>): List<T> = when {
        cls.isInstance(root) -> listOf(cls.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), cls) }
        else -> emptyList()
    }

    @Test
    fun headerShowsTheStoredUserAndTheAvatarIsPickedCroppedAndUploaded() {
        AppDriver.login(phone)
        val (main, mine) = mine()
        assertEquals("学员0161", mine.mineView.avatarView.nickName.text.toString())

        mine.mineView.avatarView.performClick()
        val editor = AppDriver.next(main) as PersonalEditorActivity
        // The editor's texts are compared as a whole ordered list, so any extra visible text fails
        // the check.
        assertEquals(listOf("个人资料", "头像", "昵称", "学员0161"), texts(editor))
        editor.findViewById<View>(R.id.llHead).performClick()
        // the permission prompt, answered "allow"
        val asked = shadowOf(editor).lastRequestedPermission
        // Only READ_MEDIA_IMAGES is requested.
        assertEquals(listOf("android.permission.READ_MEDIA_IMAGES"), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // The permission is granted on the shadow application first, and then the callback is
        // called by hand. IntArray(1) holds one 0, which equals PERMISSION_GRANTED.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(1))
        AppDriver.settle()
        // the gallery picker, then uCrop
        answer(editor, Activity.RESULT_OK, Intent().setData(pickedImage()))
        // peek, not pop, so the crop request is still pending when answer() below pops it.
        val cropIntent = shadowOf(editor).peekNextStartedActivityForResult().intent
        // UCropActivity runs for real from the app's own intent, and its result code and intent
        // are handed back to the editor.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        answer(editor, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The upload finishes asynchronously, so the test waits until the server's user record has
        // a non-empty avatar.
        AppDriver.settleUntil { AppDriver.server.store.users[phone]!!.avatar.isNotEmpty() }

        val avatar = AppDriver.server.store.users[phone]!!.avatar
        assertTrue(avatar, avatar.startsWith("http://file.cdn.example/"))
        // The avatar is the file CDN prefix plus a key that must exist among the server's stored
        // files.
        assertTrue(AppDriver.server.store.files.containsKey(avatar.removePrefix("http://file.cdn.example/")))
        // The locally stored user info must hold the same avatar as the server.
        assertEquals(avatar, ViewBindings.getUserInfo().avatar)
    }

    @Test
    fun nicknameIsChangedOnTheServerAndAnEmptyOneIsRefused() {
        AppDriver.login(phone)
        val (main, mine) = mine()
        mine.mineView.avatarView.nickName.performClick()
        val editor = AppDriver.next(main) as PersonalEditorActivity
        editor.findViewById<View>(R.id.llNickName).performClick()
        val modify = AppDriver.next(editor) as NicknameModifyActivity
        val save = modify.viewBinding.niknameModifytoolbar.toolbarRight
        assertEquals(listOf("修改昵称", "保存"), texts(modify))

        modify.viewBinding.shInputNickName.setText("")
        // An empty name disables save. Tapping it anyway shows the length rule of 2 to 10
        // characters.
        assertFalse(save.isEnabled)
        save.performClick()
        assertEquals("昵称长度2-10个字符", AppDriver.toast())

        modify.viewBinding.shInputNickName.setText("小明同学")
        assertTrue(save.isEnabled)
        save.performClick()
        // Saving goes to the server and then finishes the page, so the wait ends when the page
        // finishes.
        AppDriver.settleUntil { modify.isFinishing }
        assertTrue(modify.isFinishing)
        assertEquals("小明同学", AppDriver.server.store.users[phone]!!.nickName)
        assertEquals("小明同学", ViewBindings.getUserInfo().nickName)
        // The editor is paused and resumed so that its resume path runs again. The new nickname
        // must then appear on it.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(editor); callActivityOnResume(editor) }
        assertTrue(texts(editor).contains("小明同学"))
    }

    @Test
    fun practiceSummaryShowsTheServersFiguresPerSubject() {
        // answerSome uses the token that AppDriver.login returns.
        answerSome(AppDriver.login(phone))
        val (_, mine) = mine()
        val card = mine.mineView.progressCard
        AppDriver.settleUntil { card.iText1.text.toString() == "3" }
        assertEquals("会计-练习总结", card.title.text.toString())
        // With 3 answered and 2 right, the rate shows as 66%: 2/3 is 66.7%, which is shown without
        // rounding up.
        assertEquals(listOf("3", "2", "66%"), listOf(card.iText1, card.iText2, card.iText3).map { it.text.toString() })
        // The items come in two count-and-rate pairs, 2 at 100% and 1 at 0%, which together make
        // up the 3 answered.
        assertEquals(listOf("2", "100%", "1", "0%"), listOf(card.progressCardItem1, card.progressCardItem2, card.progressCardItem3, card.progressCardItem4).map { it.text2.text.toString() })

        // imageDrop opens the subject list. Row 1 is 审计, which has no answers, so the card drops
        // to zeros and selectedIndex becomes 1.
        card.imageDrop.performClick()
        frames()
        val rows = find(dialog()!!.window!!.decorView, RecyclerView::class.java).single()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppDriver.settleUntil { card.iText1.text.toString() == "0" }
        assertEquals("审计-练习总结", card.title.text.toString())
        assertEquals(listOf("0", "0", "0%"), listOf(card.iText1, card.iText2, card.iText3).map { it.text.toString() })
        assertEquals(1, mine.selectedIndex)
    }

    @Test
    fun statisticsScreenShowsWhatTheServerComputedAndSharingNeedsWeChat() {
        answerSome(AppDriver.login(phone))
        val (main, mine) = mine()
        mine.mineView.progressCard.text6.performClick()
        val stats = AppDriver.next(main) as FenXiActivity
        frames()
        assertEquals("会计做题统计", stats.viewBinding.fxBar.tvTitle.text.toString())
        // Page 0 of the statistics pager is the first subject's FenXiFragment, filled once the
        // server's figures arrive.
        val page = stats.fragments[0] as FenXiFragment
        AppDriver.settleUntil { page.binding.tvDxZs.text.toString() == "2" }
        val b = page.binding
        assertEquals(listOf("3", "2", "66%", "2", "100%", "1", "0%"),
            listOf(b.newPCard.iText1, b.newPCard.iText2, b.newPCard.iText3, b.tvDxZs, b.tvDxZql, b.tvDuoxuan, b.tvmultipleAccuracy).map { it.text.toString() })
        // The chart's first line data set has 7 entries in the range the page opens with.
        assertEquals(7, (b.cvChart.chart.data.getDataSetByIndex(0) as LineDataSet).entryCount)

        stats.viewBinding.tvYue.performClick(); frames()
        // sectionIndex follows the range labels: tvYue gives 1 and tvNian gives 2. tvZhou is
        // tapped last to go back.
        assertEquals(1, stats.sectionIndex)
        stats.viewBinding.tvNian.performClick(); frames()
        assertEquals(2, stats.sectionIndex)
        stats.viewBinding.tvZhou.performClick(); frames()

        stats.viewBinding.fxBar.ivShare.performClick()
        // ShareBottomDlg is found in the statistics window's own view tree, not through dialog().
        val share = find(stats.window.decorView, ShareBottomDlg::class.java).single()
        share.llsharewechat.performClick()
        frames()
        assertEquals("请首先安装微信!", AppDriver.toast())
        // The share sheet dismisses itself even though the share ended at the toast.
        assertTrue(share.isDismiss)
    }

    @Test
    fun partnerSiteOpensWithTheTokenFromTheServer() {
        AppDriver.login(phone)
        val (main, mine) = mine()
        // card3 is not visible right away, so the test waits for it before tapping.
        AppDriver.settleUntil { mine.mineView.card3.visibility == View.VISIBLE }
        mine.mineView.card3.performClick()
        AppDriver.settleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val web = AppDriver.next(main) as FullWebViewActivity
        // The URL must end with a 32-character lowercase hex token, and the WebView must have
        // loaded exactly that URL.
        assertTrue(web.url, web.url.matches(Regex("https://learn\\.example/#/\\?token=[0-9a-f]{32}")))
        assertEquals(web.url, shadowOf(find(web.window.decorView, WebView::class.java).single()).lastLoadedUrl)
        assertTrue(texts(web).contains("示例学堂"))

        // the top bar's back: its dialog's "continue" closes it, "save and exit" leaves
        web.backButton.performClick()
        // The back tap creates menuDialog; the !! throws if it is still null.
        val menu = web.menuDialog!!
        assertTrue(menu.isShowing)
        menu.findViewById<View>(R.id.tv_continue_to).performClick()
        assertFalse(menu.isShowing)
        assertFalse(web.isFinishing)
        web.backButton.performClick()
        menu.findViewById<View>(R.id.tv_save_exit).performClick()
        // Save and exit finishes the web page, while continue only closes the dialog.
        assertTrue(web.isFinishing)
    }

    @Test
    fun sharingTheAppSaysWeChatIsMissing() {
        AppDriver.login(phone)
        val (_, mine) = mine()
        mine.mineView.shareToFriend.performClick()
        assertEquals("请首先安装微信!", AppDriver.toast())
    }

    @Test
    fun clearingTheCacheEmptiesItAndTheSizeShowsZero() {
        AppDriver.login(phone)
        val (main, mine) = mine()
        // This lists every file under both cache directories. externalCacheDir may be null, and
        // listOfNotNull drops it.
        val cached = { listOfNotNull(main.cacheDir, main.externalCacheDir).flatMap { d -> d.walkTopDown().filter { it.isFile }.toList() } }
        // the size the app shows for what is in the cache now (the libraries keep files there too)
        val size = { String.format("%.2fKB", cached().sumOf { it.length() } / 1024.0) }
        // The 4096 bytes add exactly 4.00KB to whatever the libraries left there. size()
        // recomputes the total from disk each time, dividing by 1024 and keeping two decimals.
        File(main.cacheDir, "img/cached.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }

        mine.mineView.setting.performClick()
        var settings = AppDriver.next(main) as SettingActivity
        // On failure the message shows the expected size, the files and the page texts.
        assertTrue("${size()} ${cached()} ${texts(settings)}", texts(settings).contains(size()))
        settings.finish()

        mine.mineView.cleanCache.performClick()
        (dialog() as BaseDialog).dialogView.confirm.performClick()
        // Clearing from 我的 after confirming leaves no file in either cache directory.
        assertEquals(listOf<File>(), cached())

        // 2048 bytes add 2.00KB. This time the settings page's own clear button empties the cache,
        // and it then shows 0.00KB.
        File(main.cacheDir, "more.bin").writeBytes(ByteArray(2048))
        mine.mineView.setting.performClick()
        settings = AppDriver.next(main) as SettingActivity
        assertTrue("${size()} ${cached()} ${texts(settings)}", texts(settings).contains(size()))
        settings.settingView.clearCache.performClick()
        (dialog() as BaseDialog).dialogView.confirm.performClick()
        assertTrue(texts(settings).contains("0.00KB"))
        assertEquals(listOf<File>(), cached())
    }

    @Test
    fun personalisedServiceSwitchIsKeptAndRatingOpensTheStore() {
        AppDriver.login(phone)
        val (main, mine) = mine()
        mine.mineView.setting.performClick()
        val settings = AppDriver.next(main) as SettingActivity
        val switch = settings.settingView.personalizedService.switch
        assertFalse(switch.isChecked)
        switch.performClick()
        // Turning the switch on stores "1" under "switch" in MMKV's base store, and a freshly
        // opened settings page reads it back as checked.
        assertEquals("1", MMKV.mmkvWithID("base").decodeString("switch"))
        settings.finish()
        mine.mineView.setting.performClick()
        assertTrue((AppDriver.next(main) as SettingActivity).settingView.personalizedService.switch.isChecked)

        mine.mineView.encourage.performClick()
        assertEquals("觉得好用的话，请去应用市场给个评价！", AppDriver.toast())
        // The rating toast shows first, while the store intent is started later, so the test waits
        // for it.
        AppDriver.settleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store is opened with ACTION_VIEW on a market URI for the app's package.
        assertEquals("market://details?id=com.zaldaren.cpa", store.dataString)
    }

    @Test
    fun feedbackSendsTextAndPickedImageAndRefusesAnEmptyText() {
        AppDriver.login(phone)
        val (main, mine) = mine()
        mine.mineView.help.performClick()
        val help = AppDriver.next(main) as MyHelpActivity
        help.binding.btok.performClick()
        // Sending empty text is refused with a toast, and nothing reaches the server.
        assertEquals("请输入您的宝贵意见", AppDriver.toast())
        assertTrue(AppDriver.server.store.feedback.isEmpty())

        help.binding.ivAddImg.performClick()
        // ivAddImg starts a picker for a result, and answer() hands it the PNG.
        answer(help, Activity.RESULT_OK, Intent().setData(pickedImage()))
        help.binding.edRepcontent.setText("题目解析有错别字")
        help.binding.btok.performClick()
        // Sending finishes the page, after which the thank-you toast shows.
        AppDriver.settleUntil { help.isFinishing }
        assertEquals("感谢您的反馈，技术团队将对此进行优化", AppDriver.toast())
        val sent = AppDriver.server.store.feedback.single()
        assertTrue(sent.values.contains("题目解析有错别字"))
        // The single stored feedback holds the typed text and a value under /files/feedback/ for
        // the uploaded image.
        assertNotNull(sent.values.firstOrNull { it.contains("/files/feedback/") })
    }
}
