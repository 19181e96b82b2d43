/*
 * Checks the app's Retrofit API and its Qiniu upload against a local HTTP server. The server field
 * is created before the api field. Every request body is JSON built by body(). The login test
 * reads the sent verification code back from the server and stores the returned token in the
 * "base" MMKV store, which makes later requests carry it. The upload test records the callback's
 * outcome in a local variable and polls until it is set.
 */
package com.zaldaren.cpa

import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.network.QiNiuService
import com.zaldaren.cpa.network.QiNiuWrapper
import com.zaldaren.cpa.network.RetrofitManager
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The network layer against the stand-in server: the app's ApiService/RetrofitManager and its Qiniu upload. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Declared before api, so field initialization order brings the server up before the API
     * client is created.
     */
    private val server = AppDriver.serve()
    private val api = RetrofitManager.getInstance().create()
    private fun body(json: String) = json.toRequestBody("application/json".toMediaType())

    @Test
    fun loginRoundTripSendsTheCommonHeaders() = runBlocking {
        // Called first with an empty callback; the end of the test expects uniqueDeviceId to be
        // non-empty and sent as the equipmentNo header.
        App.instance.getUniqueDeviceId2 { }
        val phone = "13800000031"
        assertEquals(200, api.requestVerificationCode(body("""{"phone":"$phone","codeType":""}""")).code)
        // The captcha is whatever the server recorded as sent to this phone, so it matches the
        // code requested just above.
        val login = api.userLogin(body("""{"phone":"$phone","captcha":"${server.sentCode(phone)}"}"""))
        assertEquals(200, login.code)
        // No token is stored yet, so a 401 here shows that the 200 after the next line comes from
        // the saved token.
        assertEquals(401, api.getUserInfo().code)
        MMKV.mmkvWithID("base").encode("token", login.data.token)
        val user = api.getUserInfo()
        assertEquals(200, user.code)
        // The login returns userId as a number, while user info returns it as a string, hence
        // toString before comparing.
        assertEquals(login.data.userId.toString(), user.data.userId)
        val headers = server.lastHeaders()
        assertEquals(login.data.token, headers["Authorization"])
        assertTrue(App.instance.uniqueDeviceId.isNotEmpty())
        assertEquals(App.instance.uniqueDeviceId, headers["equipmentNo"])
        assertEquals(listOf("1.3.8", "39", "phone", "android"), listOf("version", "versionCode", "deviceType", "platformType").map { headers[it] })
    }

    @Test
    fun wrongCodeIsRefused() = runBlocking {
        val phone = "13800000032"
        api.requestVerificationCode(body("""{"phone":"$phone","codeType":""}"""))
        // Builds a code that cannot match: the sent code plus one, modulo a million, zero-padded
        // to six digits, so 999999 becomes 000000.
        val wrong = "%06d".format((server.sentCode(phone)!!.toInt() + 1) % 1_000_000)
        val login = api.userLogin(body("""{"phone":"$phone","captcha":"$wrong"}"""))
        assertEquals(400, login.code)
        assertEquals("验证码错误", login.msg)
    }

    @Test
    fun uploadGoesThroughQiniuToTheServer() {
        AppDriver.login()
        val token = runBlocking { api.getAuth() }.data
        val bytes = "note image ${System.nanoTime()}".toByteArray()
        val file = File.createTempFile("note", ".png").apply { writeBytes(bytes) }
        val key = "2024/01/02/${System.currentTimeMillis()}.png"
        var result: String? = null
        QiNiuService(QiNiuWrapper.sharedWrapper()).upload(token, key, file.path, object : QiNiuService.UploadCallBack {
            override fun onSuccess(dir: String, url: String) { result = "ok $dir $url" }
            override fun onFail(desc: String?) { result = "fail $desc" }
        })
        // At most 200 rounds, each calling settle(1) while neither callback has set result; if
        // none fires, the assertion below fails.
        repeat(200) { if (result == null) AppDriver.settle(1) }
        assertEquals("ok ${file.path} $key", result)
        // Reads the file back from the server's files/ path under the same key and compares it
        // byte for byte with what was written.
        assertArrayEquals(bytes, URL(server.baseUrl + "files/" + key).readBytes())
    }
}
