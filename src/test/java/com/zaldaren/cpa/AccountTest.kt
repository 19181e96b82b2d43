/*
 * Drives the settings screen under Robolectric against AppDriver's server. Each test logs a phone
 * number in, taps a settings row and confirms its BaseDialog. It then checks the token and user in
 * the MMKV store "base", ViewBindings.isLoggedIn and the server's tokens and users.
 */
package com.zaldaren.cpa

import android.view.View
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.AppDriver.dialog
import com.zaldaren.cpa.ui.dialog.BaseDialog
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.page.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.ViewBindings

/** Sign-out and account deletion from the settings, and the forced re-login when the server answers 401. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A getter, so every read calls MMKV.mmkvWithID("base") again.
     */
    private val base get() = MMKV.mmkvWithID("base")

    private fun settingsConfirm(row: (SettingActivity) -> View): SettingActivity {
        val settings = AppDriver.start(SettingActivity::class.java)
        row(settings).performClick()
        (dialog() as BaseDialog).dialogView.confirm.performClick()
        // Sign-out that succeeds finishes the screen, while the 401 case starts LoginActivity
        // instead. peek leaves the started intent in place, so a test can still take it with
        // nextStartedActivity.
        AppDriver.settleUntil { settings.isFinishing || shadowOf(settings).peekNextStartedActivity() != null }
        return settings
    }

    private fun assertLoggedOut(settings: SettingActivity) {
        assertEquals("已退出登录", AppDriver.toast())
        // orEmpty makes a missing key and a stored "" pass alike.
        assertEquals("", base.decodeString("token").orEmpty())
        assertEquals("", base.decodeString("user").orEmpty())
        assertFalse(ViewBindings.isLoggedIn())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun signOutEndsTheSessionAndClearsTheStoredLogin() {
        val phone = "13900000041"
        val token = AppDriver.login(phone)
        val settings = settingsConfirm { it.settingView.signOut }
        assertLoggedOut(settings)
        // The server has ended the token, but the user still exists.
        assertFalse(token in AppDriver.server.store.tokens)
        assertTrue(phone in AppDriver.server.store.users)
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServer() {
        val phone = "13900000042"
        AppDriver.login(phone)
        val settings = settingsConfirm { it.settingView.destroyUser }
        assertLoggedOut(settings)
        assertFalse(phone in AppDriver.server.store.users)
    }

    @Test
    fun an401AnswerClearsTheUserAndOpensLogin() {
        val token = AppDriver.login("13900000043")
        AppDriver.server.store.tokens.remove(token)   // the session has ended on the server
        // The sign-out call now gets a 401, so the settings screen must clear the stored user and
        // start LoginActivity.
        val settings = settingsConfirm { it.settingView.signOut }
        assertEquals("", base.decodeString("user").orEmpty())
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
