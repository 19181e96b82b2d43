/*
 * Robolectric tests of the login flow against AppDriver's fake server: the tab gate that sends a
 * logged-out user to LoginActivity, SMS-code login for new and known users, a wrong code,
 * one-click login leaving the SMS form in place, and the new-user questionnaire. Before each test,
 * agreed() writes the uminit flag so that start-up treats the privacy terms as agreed. sendCode
 * types a phone number, taps the code button and waits until the server has recorded a code for
 * that number, so a real code is available to type. Login state is read from the token in MMKV's
 * "base" store and from ViewBindings.isLoggedIn.
 */
package com.zaldaren.cpa

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.data.ChapterStore
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.ui.dialog.CityPhoneCodeDlg
import com.zaldaren.cpa.ui.page.LaunchActivity
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.RegisterActivity
import com.zaldaren.cpa.ui.view.RegisterMaterialsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.ViewBindings

/** Login by SMS code, one-click login's fallback, the questionnaire of a new user and the tabs' login gate. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * orEmpty turns a missing token into "", so the logged-out checks compare against the empty
     * string.
     */
    private val token get() = MMKV.mmkvWithID("base").decodeString("token").orEmpty()

    /** A returning user who has agreed to the privacy terms. */
    @Before
    fun agreed() {
        // This runs before each test, so that start-up sees the privacy terms as agreed.
        ChapterStore(App.instance, "umeng").putString("uminit", "1")
    }

    private fun launch(): MainActivity = AppDriver.next(AppDriver.start(LaunchActivity::class.java)) as MainActivity

    /**
     * The radio button's click is followed by a settle, so the gate has acted before the caller
     * checks it.
     */
    private fun MainActivity.tab(id: Int) = findViewById<RadioButton>(id).performClick().also { AppDriver.settle() }

    /** Types [phone], asks for a code and returns the code the server "sent". */
    private fun LoginActivity.sendCode(phone: String): String {
        loginView.phoneLoginText.setText(phone)
        loginView.requestCode.performClick()
        // Settling goes on until the server holds a code for this exact number; the !! below
        // relies on that.
        AppDriver.settleUntil { AppDriver.server.sentCode(phone) != null }
        return AppDriver.server.sentCode(phone)!!
    }

    /**
     * Returns the first view of type cls in depth-first order, root included, or null when there
     * is none.
     */
    private fun <T : View> find(v: View, cls: Class<T>): T? = if (cls.isInstance(v)) cls.cast(v)
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }

    /**
     * The row must already be bound; otherwise the !! throws.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun loggedOutTheQuestionBankAndCourseTabsAskForLogin() {
        val main = launch()
        // Both gated tabs get the same check: a LoginActivity start, tabHome still checked and the
        // pager still on page 0.
        for (tab in listOf(R.id.tabQuestionbank, R.id.tabCurriculum)) {
            main.tab(tab)
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
            assertEquals(R.id.tabHome, main.viewBinding.tabGroup.checkedRadioButtonId)
            assertEquals(0, main.viewBinding.viewPager.currentItem)
        }
    }

    @Test
    fun smsLoginOfANewUserStoresTheUserAndGoesOnToTheQuestionnaire() {
        val phone = "13900000021"
        val main = launch()
        main.tab(R.id.tabQuestionbank)
        val login = AppDriver.next(main) as LoginActivity
        val view = login.loginView

        view.countryCode.performClick()
        // The country picker turns up in the login window's view tree only after some settling, so
        // the test waits for find to return it.
        AppDriver.settleUntil { find(login.window.decorView, CityPhoneCodeDlg::class.java) != null }
        val picker = find(login.window.decorView, CityPhoneCodeDlg::class.java)!!
        assertTrue(texts(picker).containsAll(listOf("中国大陆", "+86", "中国香港", "+852")))
        // Row 0 is 中国大陆, which sets the code to +86 and dismisses the picker.
        picker.rvCity.tap(0)
        assertEquals("+86", view.countryCode.code.text.toString())
        assertTrue(picker.isDismiss)

        view.phoneLoginText.setText(phone)
        view.requestCode.performClick()
        // While the countdown runs, the button text is a number followed by s, and resending is
        // disabled.
        AppDriver.settleUntil { view.requestCode.text.endsWith("s") }
        assertFalse(login.resendEnabled)
        assertTrue(view.requestCode.text.toString(), view.requestCode.text.matches(Regex("\\d+s")))
        AppDriver.settleUntil { AppDriver.server.sentCode(phone) != null }
        // The code typed in is the one the server recorded for this number, not a fixed value.
        view.verificationCode.setText(AppDriver.server.sentCode(phone))

        view.loginButton.performClick()   // agreement box unticked: the agreement dialog, no login
        AppDriver.settle()
        assertTrue(login.loginDialog.isShowing)
        // The token is still empty, so the agreement dialog blocked the request.
        assertEquals("", token)
        login.loginDialog.dismiss()

        // This ticks the agreement box, after which the same tap does log in.
        view.checkImage.performClick()
        view.loginButton.performClick()
        AppDriver.settleUntil { ViewBindings.isLoggedIn() }
        assertTrue(token.isNotEmpty())
        assertTrue(ViewBindings.isLoggedIn())
        // The new user's nickname is 学员 followed by the last four digits of the phone number, here
        // 0021.
        assertEquals("学员0021", ViewBindings.getUserInfo().nickName)
        // A new user is sent on from the login page to RegisterActivity, the questionnaire.
        assertEquals(RegisterActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        val login = AppDriver.start(LoginActivity::class.java)
        val code = login.sendCode("13900000022")
        // This picks a code that always differs from the one sent: 111111 if the real code is
        // 000000, otherwise 000000.
        login.loginView.verificationCode.setText(if (code == "000000") "111111" else "000000")
        login.loginView.checkImage.performClick()
        login.loginView.loginButton.performClick()
        // The refusal arrives as errorData on the view model, and its errorMsg carries the
        // message.
        AppDriver.settleUntil { login.viewModel.errorData.value != null }
        assertEquals("验证码错误", login.viewModel.errorData.value!!.errorMsg)
        assertEquals("", token)
        assertFalse(ViewBindings.isLoggedIn())
        assertNull(shadowOf(login).nextStartedActivity)
        // Nothing is started and the login page stays open, so the user can try again.
        assertFalse(login.isFinishing)
    }

    @Test
    fun aKnownUserIsLoggedInAndTheLoginPageCloses() {
        AppDriver.login("13900000023")
        // Clearing the token after AppDriver.login leaves a phone the server already knows while
        // the app is logged out.
        MMKV.mmkvWithID("base").encode("token", "")
        val login = AppDriver.start(LoginActivity::class.java)
        login.loginView.verificationCode.setText(login.sendCode("13900000023"))
        login.loginView.checkImage.performClick()
        login.loginView.loginButton.performClick()
        // A known user skips the questionnaire: the login page finishes and no activity is
        // started.
        AppDriver.settleUntil { login.isFinishing }
        assertTrue(ViewBindings.isLoggedIn())
        assertTrue(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun oneClickLoginIsUnavailableAndTheSmsLoginStays() {
        val login = AppDriver.start(LoginActivity::class.java)   // initView asks OneLogin for a token
        // codeLoginLiveData stays null, so one-click login produced nothing. The SMS form, with
        // +86 and its buttons, is still shown.
        assertNull(login.viewModel.codeLoginLiveData.value)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
        assertTrue(texts(login).containsAll(listOf("+86", "获取验证码", "登录/注册")))
    }

    @Test
    fun theQuestionnaireIsSentAndGoesOnToMain() {
        val phone = "13900000031"
        AppDriver.login(phone)
        val register = AppDriver.start(RegisterActivity::class.java)
        val question = register.registerView.questionView
        // answer taps each listed row, presses next and settles. Rows are zero-based, so answer(1)
        // picks the second option.
        fun answer(vararg rows: Int) {
            rows.forEach { question.options.tap(it) }
            register.registerView.next.performClick()
            AppDriver.settle()
        }
        assertEquals("你现在的身份是？", question.question.text.toString())
        answer(0)
        assertEquals("您现在的备考基础是？", question.question.text.toString())
        answer(1)
        answer(3)
        // On the fourth page the next button reads 完成. That page takes two rows.
        assertEquals("完成", register.registerView.next.text.toString())
        answer(0, 2)
        AppDriver.settleUntil { find(register.window.decorView, RegisterMaterialsView::class.java) != null }

        // The stored profile is one-based: row 0 gives "1", row 1 gives "2", row 3 gives "4", and
        // rows 0 and 2 give "1,3". The comparison is between parsed JSON objects, so key order
        // does not matter.
        assertEquals(
            JsonParser.parseString("""{"basics":"2","identity":"1","objective":"4","subjects":"1,3"}"""),
            AppDriver.server.store.users[phone]!!.profile
        )
        val materials = find(register.window.decorView, RegisterMaterialsView::class.java)!!
        // Skipping the materials view goes straight on to MainActivity.
        materials.skip.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
    }
}
