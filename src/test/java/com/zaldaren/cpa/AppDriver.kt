package com.zaldaren.cpa

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.bean.UserInfoBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import util.ViewBindings

/**
 * What the tests share: the stand-in server (one per test JVM, the app pointed at it through the
 * `cpa.server` setting), a login as the app's LoginActivity stores it, and helpers that run the main
 * looper while the app's network calls come back and read what a screen shows.
 */
object AppDriver {
    /**
     * Port 0 lets the system pick a free port. The property is set before any app code reads
     * cpa.server.
     */
    private val started: StubServer by lazy { StubServer.start(0).also { System.setProperty("cpa.server", it.baseUrl) } }
    private var app: Any? = null

    /** The server, started from the seed again for each test (Robolectric makes a new App per test). */
    val server: StubServer
        get() {
            val current = RuntimeEnvironment.getApplication()
            // A new Application object means a new test, so the store is reset and the statics
            // that outlive the old one are cleared.
            if (current !== app) started.reset().also { app = current; unstickCompose(); unstickAnimationClock() }
            return started
        }
    private val http = OkHttpClient()

    /**
     * Compose keeps its UI dispatchers in statics across Robolectric's tests; a frame or trampoline
     * that was pending when the previous test's looper was reset leaves them waiting for ever (no
     * recomposition after the first composition). Clear their "scheduled" flags.
     */
    private fun unstickCompose() {
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
                // The private flags are cleared on the dispatcher instance from
                // context[ContinuationInterceptor]; this depends on those field names.
                AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(context[ContinuationInterceptor], false)
            }
        }
    }

    /**
     * Animations read AnimationUtils' per-thread clock, which keeps the last time it reported across
     * Robolectric's tests while SystemClock starts again near 0: a scroll begun in a frame early in the
     * next test runs from that old time, backwards, and stops short (a ViewPager2 page change never
     * settles, so its new page is never resumed). One read outside a frame brings it to the new clock.
     */
    private fun unstickAnimationClock() = android.view.animation.AnimationUtils.currentAnimationTimeMillis()

    /** Starts the server (once) and points the app at it; call before the app makes its first call. */
    fun serve(): StubServer = server

    /** Runs what the main looper has queued, giving background calls time to come back. */
    fun settle(rounds: Int = 40) {
        // Each round runs the queued main-looper work, then sleeps 25 ms so OkHttp threads can
        // post their answers. 40 rounds are at least 1 s.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    /** Settles until [done] holds (a call that comes back late on a loaded machine), at most [rounds] times. */
    fun settleUntil(rounds: Int = 400, done: () -> Boolean) {
        // Waits at most about 10 s over 400 rounds. It returns without failing if [done] never
        // holds, so callers assert afterwards.
        repeat(rounds) { if (done()) return; settle(1) }
    }

    /** Logs [phone] in with the code the server "sent", and stores token and user the way LoginActivity does. */
    fun login(phone: String = "13800000001"): String {
        post("app/send", """{"phone":"$phone","codeType":""}""")
        // sentCode gives the code the server would have sent to [phone].
        val login = post("auth/appLogin", """{"phone":"$phone","captcha":"${server.sentCode(phone)}"}""")
        val token = login.getAsJsonObject("data").get("token").asString
        // Stored in the same "base" store and "token" key that sign-out clears (see AccountTest).
        MMKV.mmkvWithID("base").encode("token", token)
        // The token is sent bare in Authorization, with no scheme before it.
        val user = call(Request.Builder().url(server.baseUrl + "system/user/getAppUserInfo").header("Authorization", token).build())
        ViewBindings.saveUserInfo(Gson().fromJson(user.get("data"), UserInfoBean::class.java))
        return token
    }

    /**
     * Without a token, an empty Authorization header is still sent.
     */
    fun post(path: String, json: String, token: String = ""): JsonObject = call(
        Request.Builder().url(server.baseUrl + path).header("Authorization", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    )

    private fun call(request: Request): JsonObject =
        http.newCall(request).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        serve()
        // setup() brings the activity to resumed; settle then lets its first requests come back.
        val activity = (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).setup().get()
        settle()
        return activity
    }

    /** Starts the activity that [from] asked for (waiting a little for a late answer that leads there), as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity? {
        // Peeking leaves the intent queued; nextStartedActivity then takes it, so a second next()
        // sees the following one.
        settleUntil(120) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity ?: return null
        // The intent must name its component; an implicit one throws here.
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** [v] and every view under it, in order. */
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    fun texts(view: View): List<String> = when {
        // A hidden view hides its children too, and INVISIBLE counts as hidden.
        view.visibility != View.VISIBLE -> emptyList()
        // Texts are trimmed, and empty ones are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * Returns null once the latest dialog has been dismissed.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The text of the latest toast, also where it is drawn in a view of its own (Blankj's ToastUtils). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: t.view?.let { texts(it).joinToString(" ") }
    }
}
