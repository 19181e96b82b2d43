/*
 * Tests membership codes, the member view on VIPActivity, the install report sent on privacy
 * consent, and the ways the app contacts a tutor through WeChat. Each test runs logged in as one
 * phone number against the server from AppDriver.serve(). Each request the server gets is checked
 * through reported() as a "name argument" string, so tests filter the list by name prefix. To give
 * the device WeChat, installWeChat() installs a signed package entry and a content provider,
 * WeChatProvider, that records queries. consult() walks from MainActivity to a course's detail
 * page and presses the consult button, and the tag-based tests branch on the business card's
 * "tag".
 */
package com.zaldaren.cpa

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.data.WeChatHelper
import com.blankj.utilcode.util.ClipboardUtils
import com.zaldaren.cpa.AppDriver.all
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.AppDriver.toast
import com.zaldaren.cpa.ui.dialog.PrivacyDialog
import com.zaldaren.cpa.ui.dialog.VIPDialog
import com.zaldaren.cpa.ui.fragments.CurriculumFragmentNew
import com.zaldaren.cpa.ui.fragments.TabHomeFragment
import com.zaldaren.cpa.ui.page.BaseWebActivity
import com.zaldaren.cpa.ui.page.GoodClassInfoActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.VIPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.ViewBindings
import java.time.LocalDate

/**
 * Membership by code (VIPActivity, VIPDialog, MemberActivation), the install report (ActivateRequester)
 * and contacting a tutor through WeChat (WeChatHelper.addTutor), logged in, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    /**
     * This number is the key into the server's users map, so editing that entry changes the user a
     * later login receives.
     */
    private val phone = "13800000001"

    /**
     * Runs before each test, so every test starts logged in as this phone.
     */
    @Before
    fun login() {
        // serve() comes first so that AppDriver.server exists before login and the tests' store
        // edits.
        AppDriver.serve()
        AppDriver.login(phone)
    }

    /**
     * Strings such as "exchangeMembers CPA20251" or "jh <device id>": the request name, a space,
     * then its arguments.
     */
    private fun reported() = AppDriver.server.reported()

    /** VIPActivity, which nothing in the app opens, started by its intent as Android would. */
    private fun vip() = AppDriver.start(VIPActivity::class.java, Intent(RuntimeEnvironment.getApplication(), VIPActivity::class.java))

    /**
     * Searches every view under root for a TextView with exactly this text. first() throws
     * NoSuchElementException if none matches.
     */
    private fun view(root: View, text: String) = all(root).first { it is TextView && it.text.toString() == text }

    @Test
    fun membershipCodeIsRefusedByTheServer() {
        val vip = vip()
        println("== VIP: " + texts(vip))
        assertTrue(texts(vip).containsAll(listOf("会员中心", "激活", "青木会员免费获取", "马上获取", "联系客服领取，立享特权")))
        view(vip.window.decorView, "激活").performClick()
        val dialog = AppDriver.dialog() as VIPDialog
        println("== dialog: " + texts(dialog.dialogView))
        // a code of the wrong length: the screen sends nothing
        dialog.dialogView.content.setText("CPA2025")
        // A 7-character code is turned down on the screen itself, before any request.
        dialog.dialogView.confirm.performClick()
        AppDriver.settle()
        // The dialog stays open and no exchangeMembers request reaches the server.
        assertTrue(dialog.isShowing)
        assertFalse(reported().any { it.startsWith("exchangeMembers") })
        // an 8-character code: sent, and refused (the stand-in sells nothing)
        dialog.dialogView.content.setText("CPA20251")
        dialog.dialogView.confirm.performClick()
        // The exchange request is asynchronous, so this waits for the refusal toast.
        AppDriver.settleUntil { toast() == "激活码已被使用" }
        println("== toast: " + toast())
        // Exactly one exchange request, carrying the 8-character code, which shows the 7-character
        // attempt sent nothing.
        assertEquals(listOf("exchangeMembers CPA20251"), reported().filter { it.startsWith("exchangeMembers") })
        assertEquals("激活码已被使用", toast())
        assertTrue(dialog.isShowing)
        // A refused code leaves the stored user a non-member, and the screen still offers "马上获取".
        assertFalse(ViewBindings.getUserInfo().isMember)
        assertTrue(texts(vip).contains("马上获取"))
        // Cancel closes the dialog without sending anything.
        dialog.dialogView.cancel.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun memberSeesTheExpiryOfTheStoredUser() {
        // 30 days from today, so the screen's remaining-days count should read 30.
        val end = LocalDate.now().plusDays(30)
        // Edits the user kept on the server, so the next login returns an expiry date.
        AppDriver.server.store.users[phone]!!.expireTime = end
        // The login done in @Before happened before this edit, so logging in again picks up the
        // new expiry.
        AppDriver.login(phone)
        val vip = vip()
        println("== VIP (member): " + texts(vip))
        // The date is printed as LocalDate.toString(), in yyyy-MM-dd form.
        assertTrue(texts(vip).containsAll(listOf("尊贵的青木月卡会员", "${end}到期，剩余30天")))
        assertFalse(texts(vip).contains("马上获取"))
        assertFalse(texts(vip).contains("联系客服领取，立享特权"))
    }

    @Test
    fun privacyConsentSendsTheInstallReport() {
        // Nothing stores consent here, so the privacy dialog opens over MainActivity.
        AppDriver.start(MainActivity::class.java)
        val privacy = AppDriver.dialog() as PrivacyDialog
        privacy.dialogView.icon.performClick()
        privacy.dialogView.agreeButton.performClick()
        // The install report is sent asynchronously after agree.
        AppDriver.settleUntil { reported().any { it.startsWith("jh ") } }
        // Exactly one "jh" report, and it carries the app's unique device id.
        assertEquals(listOf("jh " + App.AppAccessor.getInstance().uniqueDeviceId), reported().filter { it.startsWith("jh ") })
    }

    /** Home → 课程预约, whose pop-up list starts with an entry without a link: the tutor, but WeChat isn't installed. */
    @Test
    fun homePopUpWithoutWeChatAsksToInstallIt() {
        // Removes entry 0 of popLists "5", so the entry without a link comes first and the tutor
        // path runs.
        AppDriver.server.store.c.getAsJsonObject("popLists").getAsJsonArray("5").remove(0)
        val main = AppDriver.start(MainActivity::class.java)
        val home = main.supportFragmentManager.fragments.filterIsInstance<TabHomeFragment>().single()
        home.viewBinding.clKcyy.performClick()
        // Without WeChat installed, the tutor path stops at this toast.
        AppDriver.settleUntil { toast() == "请首先安装微信!" }
        println("== toast: " + toast())
        assertEquals("请首先安装微信!", toast())
        AppDriver.settle()
        // Settling once more shows that no appPayments report follows the toast.
        assertFalse(reported().any { it.startsWith("appPayments") })
        // Drains every started intent, since generateSequence stops at the first null, and checks
        // that none opened BaseWebActivity.
        assertFalse(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == BaseWebActivity::class.java.name })
    }

    // ---- contacting a tutor: WeChat isn't on this machine; these tests put it on the test device ----

    /** WeChat's signing certificate, as the open SDK checks it (public, shipped in the SDK). */
    private val wechatCert = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"

    /** WeChat's provider, which the open SDK queries to open a customer-service chat; it records each query. */
    class WeChatProvider : ContentProvider() {
        /**
         * Returning true lets Robolectric register the provider.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, args: Array<out String>?, o: String?): Cursor? {
            // Records the last path segment, such as "openCustomerServiceChat", followed by the
            // query arguments. The null cursor gives the caller no rows back.
            queries += uri.lastPathSegment + " " + args.orEmpty().joinToString(" "); return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        /**
         * A companion list shared by every provider instance and test. installWeChat() clears it,
         * so each consult starts with no queries.
         */
        companion object { val queries = ArrayList<String>() }
    }

    /** The test device gets WeChat (its open-SDK level as its manifest states it). */
    private fun installWeChat() {
        val app = ApplicationInfo().apply {
            // Uses the package name the open SDK looks up to decide whether WeChat is installed.
            packageName = "com.tencent.mm"
            // The SDK level the open SDK reads from the installed app's manifest metadata.
            metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000800) }
        }
        // The package goes into the shadow package manager, which the SDK asks for WeChat's
        // package info.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = app
            // The signatures field is deprecated but still set, so the package info carries the
            // certificate above.
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(wechatCert))
        })
        WeChatProvider.queries.clear()
        // Registers the recording provider under the authority the open SDK queries.
        Robolectric.setupContentProvider(WeChatProvider::class.java, "com.tencent.mm.sdk.comm.provider")
    }

    /** Start → course tab → first course → 咨询课程, with the server's business card of [tag]. */
    private fun consult(tag: String? = null): GoodClassInfoActivity {
        // The tag is written into the server's businessCard before the app starts. With null, the
        // default tag stays, which copies the WeChat id.
        tag?.let { AppDriver.server.store.c.getAsJsonObject("businessCard").addProperty("tag", it) }
        installWeChat()
        val main = AppDriver.start(MainActivity::class.java)
        main.findViewById<View>(R.id.tabCurriculum).performClick()
        AppDriver.settle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CurriculumFragmentNew>().single()
        // Clicks the first course in the list.
        tab.binding.rvSofe2.getChildAt(0).performClick()
        AppDriver.settle()
        // The course click starts the detail page, so next() is cast to it.
        val detail = AppDriver.next(main) as GoodClassInfoActivity
        detail.findViewById<View>(R.id.tvInfo).performClick()
        // Every consult path waits here until the server has received the appPayments report.
        AppDriver.settleUntil { reported().any { it.startsWith("appPayments") } }
        return detail
    }

    @Test
    fun consultCopiesTheTutorsWeChatIdAndReports() {
        val detail = consult()
        AppDriver.settleUntil { toast() == "已复制微信号，请打开微信添加好友" }
        println("== toast: " + toast())
        assertEquals("已复制微信号，请打开微信添加好友", toast())
        // The tutor's WeChat id is placed on the clipboard.
        assertEquals("cpa_helper", ClipboardUtils.getText().toString())
        // One appPayments report, carrying the device id.
        assertEquals(listOf("appPayments " + App.AppAccessor.getInstance().uniqueDeviceId), reported().filter { it.startsWith("appPayments") })
        // The default tag opens no activity; it only copies the id and shows a toast.
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun tag1OpensTheSchemeUrl() {
        val detail = consult("1")
        AppDriver.settleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        // With tag "1", the app opens the server's scheme URL through an ACTION_VIEW intent.
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("weixin://dl/business/?t=stub", intent.dataString)
    }

    @Test
    fun tag3OpensWeChatsCustomerServiceChat() {
        consult("3")
        // With tag "3", the open SDK queries the provider; this waits for that query.
        AppDriver.settleUntil { WeChatProvider.queries.isNotEmpty() }
        // The provider records the call name and its arguments in order, as a single string.
        assertEquals(listOf("openCustomerServiceChat YOUR_WECHAT_APP_ID YOUR_WECHAT_CORP_ID https://static.example/img/wechat-qrcode.png"), WeChatProvider.queries)
    }

    @Test
    fun tag4LoadsTheQrCodePage() {
        val detail = consult("4")
        // Reads the private webView field of the detail page's WeChatHelper by reflection, since
        // tag "4" loads the QR-code page into that view.
        val web = WeChatHelper::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(detail.presenter) as WebView
        // The load is asynchronous, so this waits until the WebView has a URL.
        AppDriver.settleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://static.example/img/wechat-qrcode.png", shadowOf(web).lastLoadedUrl)
    }
}
