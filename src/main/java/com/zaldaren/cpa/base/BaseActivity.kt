/*
 * Base class for the app's screens, which supply the layout and setup hooks. onCreate registers
 * the activity in ActivityStack, rescales display density, sets a transparent status bar with
 * edge-to-edge layout and portrait orientation, and only then inflates the layout. After that it
 * calls initView, initData and initLister in that order. It also holds shared helpers: one reused
 * toast, a lazily built loading dialog, and error handling that sends 401 and 501 to
 * goToLoginActivity. A version check queries the API on the IO dispatcher and runs the caller's
 * lambda back on the main thread.
 */
package com.zaldaren.cpa.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zaldaren.cpa.network.ApiService
import com.zaldaren.cpa.network.RetrofitManager
import app.data.ActivityStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.StatusBarUtils

abstract class BaseActivity : AppCompatActivity() {
    abstract fun layoutView(): View?
    abstract fun initView(bundle: Bundle?)
    open fun initData() {}
    open fun initLister() {}

    lateinit var mContext: Context
    private var mLoadingDialog: LoadingDialog? = null


    /**
     * The design width in dp that every screen is scaled to fit.
     */
    private val targetWidthDp = 375f

    private fun init(bundle: Bundle?) {
        initView(bundle)
    }

    /**
     * 统一的自定义适配.
     */
    private fun setCustomDensity() {
        val application = application
        val appDisplayMetrics = application.resources.displayMetrics
        val targetDensity = appDisplayMetrics.widthPixels / targetWidthDp
        val targetDensityDpi = (160 * targetDensity).toInt()
        appDisplayMetrics.density = targetDensity
        appDisplayMetrics.densityDpi = targetDensityDpi
        appDisplayMetrics.scaledDensity = targetDensity

        // 之后需将Activity的DisplayMetrics对象替换为Application的。
        val displayMetrics = resources.displayMetrics
        displayMetrics.density = targetDensity
        displayMetrics.densityDpi = targetDensityDpi
        displayMetrics.scaledDensity = targetDensity

        val systemDisplayMetrics = Resources.getSystem().displayMetrics
        systemDisplayMetrics.density = targetDensity
        systemDisplayMetrics.densityDpi = targetDensityDpi
        systemDisplayMetrics.scaledDensity = targetDensity

    }

    private var toast: Toast? = null
    /**
     * Built on first access, which is the first checkVersion call.
     */
    val mService: ApiService by lazy { RetrofitManager.getInstance().create() }

    /*检测版本的时候用*/
    fun checkVersion(method: suspend () -> Unit){
        checkVersion(method){

        }
    }
    fun checkVersion(method: suspend () -> Unit,successMethod:suspend ()->Unit){
        // Any failure is swallowed silently, from network errors to the NumberFormatException of a
        // non-numeric version segment.
        lifecycleScope.launch(Dispatchers.IO) {

            try {
                val mVersionBean = mService.getVersion()
                if (mVersionBean.code == 200) {
                    // Versions are compared segment by segment as integers, so "1.2.10" ranks
                    // below "1.3.0". Missing segments count as zero.
                    val tVersion = mVersionBean.data.versionName
                    val mlVersion = "1.3.8"
                    // Local newer than server runs successMethod, while equal or older runs
                    // method. For server "1.4.0", compareVersion("1.3.8", "1.4.0") is negative, so
                    // method runs. Replies without code 200 run neither.
                    if(compareVersion(mlVersion, tVersion) > 0){
                        withContext(Dispatchers.Main) {
                            successMethod()
                        }
                    }else{
                        withContext(Dispatchers.Main) {
                            method()
                        }
                    }
                }
            } catch (e: Exception) {
                // 版本检查失败时忽略
            }
        }
    }

    @SuppressLint("ShowToast")
    fun showToast(msg: String) {
        // Built once and then reused with new text, so rapid calls update one toast instead of
        // stacking several. If creation throws, toast stays null and nothing shows.
        if (toast == null) {
            try {
                toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
            } catch (e: Exception) {
            }
        } else {
            toast!!.setText(msg)
        }

        toast?.show()
    }

    @SuppressLint("ShowToast")
    fun showToast(strId: Int) {
        // getString throws for an unknown ID, and that case is dropped silently.
        try {
            val msg = getString(strId)
            showToast(msg)
        } catch (e: Exception) {
        }
    }

    open fun showLoadingDialog() {
        // Built once per activity, and the isShowing check keeps repeat calls from showing it
        // twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this, false)
            mLoadingDialog!!.setMessage("加载中....")
        }
        if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    open fun dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    open fun errorData(errorInfo: ErrorResultBean?) {
        if (!TextUtils.isEmpty(errorInfo?.errorMsg)) {
            showToast(errorInfo?.errorMsg!!)
        }
        // Both codes go to goToLoginActivity, which here only finishes the activity unless a
        // subclass overrides it.
        if (errorInfo?.errorCode == 401 || errorInfo?.errorCode == 501) {
            goToLoginActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        ActivityStack.instance.addActivity(this)
        // Runs before super.onCreate and setContentView, so the layout is inflated with the
        // rescaled density.
        setCustomDensity()
        super.onCreate(savedInstanceState)

        window.run {//将activity布局延伸到statusBar,navigationBar
            //设置沉浸式状态栏
            clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtils.setStatusBar(this)
        // Subclass hooks run only after the content view is set, so initView can look up views.
        setContentView(layoutView())
        init(savedInstanceState)
        initData()
        initLister()
    }

    open fun goToLoginActivity() {
        finish()
    }


    override fun onDestroy() {
        // Pairs with addActivity in onCreate, so the stack drops the activity when it is
        // destroyed.
        ActivityStack.instance.removeActivity(this)
        super.onDestroy()
    }
}

/**
 * Compares two dot-separated version names segment by segment as integers; missing segments count
 * as zero. Negative when [a] is older than [b].
 */
fun compareVersion(a: String, b: String): Int {
    // Each segment must be an integer, so "1.3.8-beta" throws here. "1.3.8" against "1.3" reads
    // the missing third segment as 0, and 8 beats 0, so the result is positive.
    val x = a.split('.').map { it.toInt() }
    val y = b.split('.').map { it.toInt() }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (d != 0) return d
    }
    return 0
}
