/*
 * Connects the app to WeChat. It checks that WeChat is installed, asks the backend for a contact
 * scheme for this device, and acts on the returned tag: it opens a URL, copies a WeChat ID, opens
 * a customer-service chat or loads a page in a hidden WebView. It can also share a bitmap to a
 * chat or to the timeline. Network calls run in coroutines on the IO dispatcher, and only the
 * WebView load is switched to the main thread. The firstRun flag is shared between addTutor calls
 * so that one activation report runs at a time.
 */
package app.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaldaren.cpa.App
import com.zaldaren.cpa.bean.ActivateReq
import com.zaldaren.cpa.network.ApiService
import com.zaldaren.cpa.network.RetrofitManager
import com.zaldaren.cpa.network.req.WXPathBody
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.SPUtils
import util.AppUtils
import java.io.ByteArrayOutputStream

class WeChatHelper(val context: Context) {
    val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    /**
     * Coroutines launched here run off the main thread, so their blocking network calls do not
     * stall the UI.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The Retrofit service is built lazily, on its first use in addTutor.
     */
    private val apiService by lazy { RetrofitManager.getInstance().create() }

    @SuppressLint("SetJavaScriptEnabled")
    private val webView = WebView(context).also {
        it.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val intent =
                    Intent(Intent.ACTION_VIEW, request.url)
                // NEW_TASK lets the activity start when the context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                it.context.startActivity(intent)
                // Returning true stops the WebView from loading the URL itself.
                return true
            }
        }
        it.settings.javaScriptEnabled = true
        it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        it.settings.domStorageEnabled = true
    }
    private val launchMiniProgramRequest = WXLaunchMiniProgram.Req()

    fun addTutor() {
        // userId is the key for the stored activation flag. An empty string is used when no id has
        // been saved.
        val userId = SPUtils.getInstance().getString("userId", "")
            ?: throw NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it")
        val userActivate =
            SPUtils.getInstance().getInt(userId, -1)
        // A stored value of 1 means a tutor was already added, so no request is made. A missing
        // value (-1) or any other value carries on.
        if (userActivate == 1) {
            ToastUtils.showShort("联系你已添加的助教老师即可")
            return
        }
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("请首先安装微信!")
            return
        }
        val body = WXPathBody()
        // The device id arrives later in a callback, so the body is filled in and the request is
        // sent from inside it.
        App.AppAccessor.getInstance().getUniqueDeviceId2 { equipmentNo ->
            body.equipmentNo = equipmentNo
            body.source = AppUtils.getSource()
            scope.launch {
                // Any exception from the scheme request ends the coroutine quietly, with no
                // message to the user.
                val scheme = try { apiService.getScheme(body) } catch (e: Exception) { return@launch }
                if (scheme.code == 200) {
                    // firstRun is cleared before the child report starts and restored in its
                    // finally block. A second addTutor call while a report is pending therefore
                    // skips reporting, but later calls report again.
                    if (firstRun) {
                        firstRun = false
                        //上报
                        launch {
                            try {
                                // The report sends the device id as the oaid. Its result and any
                                // error are ignored.
                                apiService.appPayments(ActivateReq().apply {
                                    this.oaid = equipmentNo
                                })
                            } catch (e: Exception) {
                            } finally {
                                firstRun = true
                            }
                        }
                    }
                    // The tag picks the contact method. An unknown tag does nothing.
                    when (scheme.data.businessCard.tag) {
                        "1" -> {
                            // For tag "1" the target URL comes from scheme.msg, not from
                            // businessCard.
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(scheme.msg)
                                )
                            )
                        }

                        "2" -> {
                            ClipboardUtils.copyText(scheme.data.businessCard.wechatnumber)
                            ToastUtils.showShort("已复制微信号，请打开微信添加好友")
                        }

                        "3" -> {
                            val kfurl: String = scheme.data.businessCard.wechatqrcode
                            val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                            // The chat request is sent only when WeChat's reported API level
                            // reaches this value. Otherwise nothing happens and no message is
                            // shown.
                            if (wxapi.wxAppSupportAPI >= 0x2800073A) {
                                val req = WXOpenCustomerServiceChat.Req()
                                req.corpId =
                                    "YOUR_WECHAT_CORP_ID" // 微信客服管理后台->客服->链接客服，下方对应的链接中，corpid 字段，实际值是 ww 开头的，并非是公众号的 appid
                                req.url = kfurl // 微信客服管理后台->客服->链接客服，下方对应的链接中，
                                wxapi.sendReq(req)
                            }
                        }

                        "4" -> {
                            // The WebView must be used on the main thread, so the call leaves the
                            // IO scope here.
                            withContext(Dispatchers.Main) {
                                webView.loadUrl(scheme.data.businessCard.wechatqrcode)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Opens the WeChat customer-service chat at [kfUrl], as addTutor does for tag "3". */
    fun startWeChat(kfUrl: String) {
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("请首先安装微信!")
            return
        }
        // As in addTutor, a WeChat version below this level gets no request and no message.
        if (api.wxAppSupportAPI >= 0x2800073A) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_WECHAT_CORP_ID"
            req.url = kfUrl
            api.sendReq(req)
        }
    }

    /**
     * true means no activation report is in flight.
     */
    private var firstRun = true

    fun shareImage(bitmap: Bitmap, shareTo: Int) {
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("请首先安装微信!")
            return
        }
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp: Bitmap =
            Bitmap.createScaledBitmap(bitmap, 108, 226, true)
        val output = ByteArrayOutputStream()
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
        msg.thumbData = output.toByteArray()
        // The caller's bitmap is recycled here, so it must not be drawn or reused after this call.
        bitmap.recycle()
        val req = SendMessageToWX.Req()
        req.message = msg
        // 1 shares to a chat and 2 to the timeline. Any other value leaves the request's default
        // scene.
        when (shareTo) {
            1 -> req.scene = SendMessageToWX.Req.WXSceneSession
            2 -> req.scene = SendMessageToWX.Req.WXSceneTimeline
            else -> {}
        }
        api.sendReq(req)
    }
}
