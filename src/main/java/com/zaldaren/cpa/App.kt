/*
 * Sets up the whole process at startup and publishes the running instance through a static field,
 * so other code can reach it and its app-wide ViewModelStore. onCreate assigns that field first,
 * then the key-value store, the device info, MMKV and the UMeng pre-init, all before anything
 * reads them. The OAID request, the one-tap login SDK, the storage service and the background task
 * start only when the stored "uminit" flag equals "1". Other code gets the device ID through an
 * asynchronous callback that serves a cached value once it is set.
 */
package com.zaldaren.cpa

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.callback.ListenerDispatcher
import com.geetest.onelogin.OneLoginHelper
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.style.MaterialStyle
import com.zaldaren.cpa.network.QiNiuService
import com.zaldaren.cpa.network.QiNiuWrapper
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import com.umeng.commonsdk.utils.UMUtils
import app.data.AppConstants
import app.data.ChapterStore
import java.io.File
import listener.OaidListener
import task.BackgroundInitTask
import util.AppUtils
import com.blankj.utilcode.util.DeviceUtils

class App : MultiDexApplication(), ViewModelStoreOwner{
    /**
     * Returns the companion's lateinit instance, so a call made before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    object AppAccessor {
        fun getInstance(): App {
            return instance
        }
    }

    companion object {
        lateinit var instance: App
         var deviceInfo: String?=null
         /**
          * Stays null unless onCreate finds the stored flag set to "1".
          */
         var qiNiuService: QiNiuService? = null


        /**
         * Uses the app-specific external files directory when getExternalFilesDir returns
         * non-null, else the internal cache directory, and appends "/cpa" to either one; the
         * directory itself is not created here.
         */
        fun getCpaDirectory(): String {
            val externalStorageDirectory: File? = AppAccessor.getInstance().getExternalFilesDir(null)
            return if (externalStorageDirectory != null) {
                externalStorageDirectory.absolutePath + "/cpa"
            } else {
                AppAccessor.getInstance().cacheDir.absolutePath + "/cpa"
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files load
        // before any startup code touches them.
        MultiDex.install(this);
    }
    private val oneLoginAppId = "YOUR_ONELOGIN_APP_ID"


    /**
     * An empty string means no ID has been resolved yet.
     */
    var uniqueDeviceId = ""
    /**
     * With an empty cache it hands the callback to OaidListener and returns right away. Otherwise
     * it calls back at once with the cached value. If getOaid throws, the DeviceUtils ID is cached
     * and delivered at once, and later calls reuse it.
     */
    fun getUniqueDeviceId2(callback: (String) -> Unit) {
        try {
            if (TextUtils.isEmpty(uniqueDeviceId)) {
                UMConfigure.getOaid(this@App, OaidListener(this@App,callback))
            }else{
                callback(uniqueDeviceId)
            }
        } catch (e: Exception) {
            uniqueDeviceId = DeviceUtils.getUniqueDeviceId()
            callback(uniqueDeviceId)
        }
    }

    /** Asks UMeng for the OAID once the user has accepted the privacy terms (see MainActivity). */
    fun setInitCallback(callback: OnGetOaidListener) {
        UMConfigure.getOaid(this, callback)
    }

    fun initOneLogin() {
        OneLoginHelper
            .with()
            .setLogEnable(false)  // 设置日志开关
            .setRequestTimeout(8000, 4000)   // 设置超时
            .init(this, oneLoginAppId)   // 初始化
            .register("")  // 预取号
    }
    /**
     * The store is created on first request and then shared by every caller for the life of the
     * process.
     */
    private val viewModelStoreLazy: Lazy<ViewModelStore> = lazy { ViewModelStore() }
    override fun getViewModelStore(): ViewModelStore = viewModelStoreLazy.value

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Must come before the flag check below; reading the lateinit property earlier throws.
        sharedPreferencesHelper = ChapterStore(this, "umeng")
        deviceInfo = AppUtils.getDeviceInfo()
        // Must run before any MMKV read or write elsewhere in the app.
        MMKV.initialize(this)
        AppConstants.environmental = "release"
        //首先调用日志打印
        UMConfigure.setLogEnabled(true)

        //首先调用注册
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", getChannelName())

        // An empty key reads as "uminit". preInit has already run above, so the SDK is registered
        // before getOaid is called.
        if(sharedPreferencesHelper.getString("", "uminit")=="1"){
            qiNiuService = QiNiuService(
                QiNiuWrapper.sharedWrapper()
            )
             UMConfigure.getOaid(this, ListenerDispatcher(this, 1))
             initOneLogin()
             // onCreate runs once in every process of the app, so the background task starts only
             // in the main process.
             if (UMUtils.isMainProgress(this)) {
                Thread(BackgroundInitTask(this)).start()
            }

        }
        // Dialog setup runs whether or not the flag is set.
        BaseDialog.init(this);
        DialogX.globalStyle = MaterialStyle()

    }
    /**
     * Reads the "CHANNEL" meta-data entry. It returns "" when the package lookup fails and null
     * when the entry is absent.
     */
    private fun getChannelName(): String? {
        var channelName: String? = ""
        try {
            channelName = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                .metaData.getString("CHANNEL")
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return channelName
    }


    lateinit var sharedPreferencesHelper: ChapterStore
}
