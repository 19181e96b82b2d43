/*
 * Base activity for screens that each pair with a ViewModel. In onCreate it rescales the display
 * metrics to a 375 dp wide design, registers the activity in ActivityStack, sets up a transparent
 * status bar and portrait mode, and sets the subclass layout. It then creates the ViewModel and
 * calls initView, initData and initLister, in that order. The ViewModel's LiveData drives a shared
 * loading dialog, error handling and closing on logout. checkVersion asks the server for its
 * version and runs one of two callbacks on the main thread.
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
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.data.ActivityStack
import app.data.getSuperTypeArgument
import util.StatusBarUtils
import com.zaldaren.cpa.bean.VersionBean
import com.zaldaren.cpa.ui.page.LoginActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {


    private var mLoadingDialog: LoadingDialog? = null

    private val targetWidthDp = 375f

    /**
     * The ViewModel class is taken from the subclass's generic argument, and ViewModelProvider
     * scoped to this activity hands back the same instance after a configuration change.
     */
    private fun createViewModel(): VM = ViewModelProvider(this)[getSuperTypeArgument(this) as Class<VM>]
    lateinit var mViewModel: VM
    private var toast: Toast? = null
    lateinit var mContext: Context
    abstract fun layoutView(): View
    abstract fun initView(savedInstanceState: Bundle?)
    open fun initData() {

    }

    open fun initLister() {

    }

    /**
     * A null bean skips both checks. For 401 or 501, an empty string is stored under "user" in the
     * "base" MMKV store before LoginActivity starts; this activity is not finished here.
     */
    open fun errorData(bean:ErrorResultBean?){
        if(!TextUtils.isEmpty(bean?.errorMsg)) showToast(bean?.errorMsg!!)
        if(bean?.errorCode == 401 || bean?.errorCode == 501 ) { // 清除用户信息并跳转登录页
            MMKV.mmkvWithID("base").encode("user","")
            startActivity(Intent(this,LoginActivity::class.java))
        }

    }

    /**
     * Runs after setContentView, so initView can reach the inflated views; the observers are added
     * only after initView returns.
     */
    private fun init(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()

        initView(savedInstanceState)

        // 显示加载弹框
        mViewModel.loadingStatus.observe(this, Observer {
            if(it)showLoadingDialog()
            else dismissLoadingDialog()
        })

        // 请求返回异常
        mViewModel.errorData.observe(this, Observer {
            errorData(it)
        })

        // 登录状态为 false 时关闭当前 activity
        mViewModel.loginEd.observe(this, Observer {
            if(!it) finish()
        })

    }

    // 按 375dp 的设计宽度重新计算屏幕密度
    private fun setCustomDensity() {
        val application = application
        val appDisplayMetrics = application.resources.displayMetrics
        // Example: a screen 1080 pixels wide gives 1080 / 375 = 2.88, so densityDpi becomes 460
        // after truncating 460.8. scaledDensity equals density, so sp sizes ignore the user's font
        // scale.
        val targetDensity = appDisplayMetrics.widthPixels / targetWidthDp
        val targetScaleDensity = targetDensity
        val targetDensityDpi = 160 * targetDensity
        // Both the application and activity metrics are overwritten, so resources resolved through
        // either context use the same density.
        appDisplayMetrics.density = targetDensity
        appDisplayMetrics.scaledDensity = targetScaleDensity
        appDisplayMetrics.densityDpi = targetDensityDpi.toInt()

        val activityDisplayMetrics = resources.displayMetrics
        activityDisplayMetrics.density = targetDensity
        activityDisplayMetrics.scaledDensity = targetScaleDensity
        activityDisplayMetrics.densityDpi = targetDensityDpi.toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView so that layout inflation already sees
        // the new density.
        setCustomDensity()
        mContext = this
        // Registered here and removed in onDestroy, so the stack holds only activities that are
        // not yet destroyed.
        ActivityStack.instance.addActivity(this)
        super.onCreate(savedInstanceState)
        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Lets content draw behind the status bar, which the transparent color then shows through.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        StatusBarUtils.setTransparent(this)
        setContentView(layoutView())
        init(savedInstanceState)

        initData()

        initLister()
    }

    override fun onDestroy() {
        ActivityStack.instance.removeActivity(this)
        super.onDestroy()
    }

    open fun dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    /**
     * The dialog is built once and reused; the isShowing check keeps repeated true values from
     * showing it twice.
     */
    open fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this, false)
            mLoadingDialog!!.setMessage("加载中....")
        }
        if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    @SuppressLint("ShowToast")
    fun showToast(strId:Int) {
        try {
            showToast(getString(strId))
        } catch (e: Exception) {
        }

    }
    /**
     * Adds 0.5 before truncating so the result rounds: at density 2.88, 10 dp gives 28.8 + 0.5 =
     * 29.3, so 29 pixels.
     */
    fun getDp(dp: Int)=((resources.displayMetrics.density ) * dp + 0.5f).toInt()
    fun getDp(dp:Double)=((resources.displayMetrics.density) * dp + 0.5f).toInt()

    /**
     * Same as the two-callback form, with an empty successMethod.
     */
    fun checkVersion(method:suspend() -> Unit){
        checkVersion(method){}
    }

    @SuppressLint("ShowToast")
    fun showToast(msg:String) {
        // Blank messages are ignored. One Toast is reused and only its text replaced, so rapid
        // calls update it instead of queueing new ones.
        if(""==msg.trim().toString())return
        if (this.toast == null)
            try {
                    this.toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
            }catch (ex:Exception){}
        else
            this.toast!!.setText(msg)
        this.toast?.show()
    }

    fun checkVersion(method:suspend() -> Unit,successMethod:suspend() -> Unit){
        // The request runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                var it=mViewModel.mService.getVersion()
                // Any other code runs neither callback, and exceptions are swallowed with the same
                // result.
                if(null!=it.code&&it.code==200){
                    val version = "1.3.8"
                    val versionNew = (it.data as VersionBean).versionName
                    // Each dot-separated segment is compared as a number, so "1.10.0" ranks above
                    // "1.9.9" and missing segments count as 0. Only a strictly higher current value
                    // runs successMethod; an equal version runs method.
                    if(compareVersion(version, versionNew!!) > 0){ // 当前版本高于最新版本
                        // Callbacks switch to the main thread because they may touch views.
                        withContext(Dispatchers.Main) {
                            successMethod()
                        }
                    }else{
                        withContext(Dispatchers.Main) {
                            method()
                        }
                    }
                }
            }catch (ex:Exception){}
        }
    }
}
