/*
 * Base for screens: onCreate registers with ActivityStack, rescales display metrics so the screen
 * is always 375 dp wide, makes the status bar transparent and locks portrait, and onDestroy
 * unregisters. checkVersion fetches the server version through the lazily built mService and runs
 * one of two callbacks on the main thread. One reused loading dialog and one reused Toast back the
 * UI helpers, and errorData shows the error text before sending 401 or 501 errors to the login
 * screen.
 */
package com.zaldaren.cpa.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.data.ActivityStack
import com.zaldaren.cpa.network.ApiService
import com.zaldaren.cpa.network.RetrofitManager
import com.zaldaren.cpa.network.log
import com.zaldaren.cpa.ui.page.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.StatusBarUtils

abstract class BaseComposeActivity : AppCompatActivity() {
    private var mLoadingDialog: LoadingDialog? = null
    lateinit var mContext: Context
    private var toast: Toast? = null
    /**
     * Built on first access, such as the first checkVersion call, then reused.
     */
    val mService: ApiService by lazy {
        RetrofitManager.getInstance().create()
    }

    private val targetWidthDp = 375f


    fun checkVersion(method: suspend () -> Unit) {
        // Passes a no-op successMethod, so only the branch where the comparison is <= 0 does
        // anything.
        checkVersion(method = method) {}
    }

    /**
     * 检查版本
     */
    fun checkVersion(
        method: suspend () -> Unit,
        successMethod: suspend () -> Unit
    ) {
        // The coroutine is cancelled with lifecycleScope; each callback is switched to Main so it
        // may touch UI.
        lifecycleScope.launch(Dispatchers.IO) {
            // Exceptions from the request or from a callback are only logged, so a failed request
            // runs neither callback.
            try {
                val baseResult = mService.getVersion()
                // A null or non-200 code runs neither callback.
                if (baseResult.code == 200) {
                    val version = baseResult.data.versionName
                    val newVersionCode = version
                    // Versions are compared segment by segment as integers, so "1.10.0" ranks
                    // above "1.9.0" and below "2.0.0"; missing segments count as 0.
                    val oldVersionCode = "1.3.8"
                    // The hard-coded local version comes first and the server's second; a result
                    // <= 0 runs method, anything else runs successMethod.
                    if (compareVersion(oldVersionCode, newVersionCode) <= 0) {
                        withContext(Dispatchers.Main) {
                            method.invoke()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            successMethod.invoke()
                        }
                    }
                }
            } catch (e: Exception) {
                "checkVersion: $e".log()
            }
        }
    }

    /**
     * Sets density to widthPixels / 375, e.g. 1080 px gives 2.88 and densityDpi (160 *
     * 2.88).toInt() = 460, so 375 dp spans the full width.
     */
    private fun setCustomDensity() {


//        得到设备的显示
        val displayMetrics = application.resources.displayMetrics

        //得到当前设备的 宽度的像素值
        val widthPixels = displayMetrics.widthPixels

        //转换成像素值
        val density = widthPixels / targetWidthDp

        // Equal to density, so sp text drops the system font scale and scales exactly like dp.
        var scaleDensity = density

        var densityDpi = (160 * density).toInt()


        displayMetrics.apply {
            this.density = density
            this.scaledDensity = scaleDensity
            this.densityDpi = densityDpi
        }

        //适配Activity
        val displayMetricsActivity = resources.displayMetrics
        // The activity's own Resources metrics are changed too, so both contexts report the same
        // values.
        displayMetricsActivity.run {
            this.density = density
            this.scaledDensity = scaleDensity
            this.densityDpi = densityDpi
        }


    }


    //region Activity生命周期
    override fun onCreate(savedInstanceState: Bundle?) {

        mContext = this
        ActivityStack.instance.addActivity(this)
        // Runs before super.onCreate so views inflated from here on use the rescaled metrics.
        setCustomDensity()
        super.onCreate(savedInstanceState)
        val window = this.window
        ///透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val option =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_VISIBLE
        window.decorView.systemUiVisibility = option

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置可以显示在状态栏上
        window.statusBarColor = Color.TRANSPARENT
        /** 设置屏幕方向为竖屏 */
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        StatusBarUtils.setTranslucent(this)

    }


    override fun onDestroy() {
        ActivityStack.instance.removeActivity(this)
        super.onDestroy()
    }
    //endregion


    //region 初始化布局和数据
    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 加载点击监听器
     */
    open fun initLister() {}
    //endregion


    //region UI
    /**
     * 关闭加载框
     */
    open fun dismissLoadingDialog() {
        mLoadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * 加载中.....
     */
    open fun showLoadingDialog() {
        // Created once and reused; later calls only show it again if it is hidden.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this, false)
            mLoadingDialog?.setMessage("加载中....")
        }
        mLoadingDialog?.run {
            if (!isShowing) {
                show()
            }
        }
    }
    //endregion

    /**
     * 显示Toast
     */
    @SuppressLint("ShowToast")
    fun showToast(msg: String) {
        // One Toast is reused with its text replaced, so rapid calls update the message instead of
        // queueing new toasts.
        if (toast == null) {
            try {
                // If creation throws, toast stays null, nothing shows, and the next call retries.
                toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
            } catch (e: Exception) {
            }
        } else {
            toast?.setText(msg)
        }
        toast?.show()
    }

    /**
     * 显示Toast
     */
    @SuppressLint("ShowToast")
    fun showToast(i: Int) {
        // An unknown id makes getString throw; that is swallowed and nothing shows.
        try {
            val string = getString(i)
            showToast(string)
        } catch (e: Exception) {
        }
    }

    open fun errorData(errorResultBean: ErrorResultBean?) {
        val errorMsg = errorResultBean?.errorMsg
        // isEmpty is true for null, so the !! below is reached only with a non-empty message.
        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(errorMsg!!)
        }

        if ((errorResultBean?.errorCode == 401) || (errorResultBean?.errorCode == 501)) {
            goToLoginActivity()
        }
    }


    /**
     * 跳转登录界面
     */
    open fun goToLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }


}
