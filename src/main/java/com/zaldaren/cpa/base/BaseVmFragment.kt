/*
 * Base fragment that inflates the subclass layout, rescales display density to a 375dp design
 * width, creates the view model from the class that getSuperTypeArgument yields for this fragment,
 * then runs initView, initData and initLister in that order. It then observes three view model
 * streams. The loading flag shows or hides one reused LoadingDialog. A false login flag finishes
 * the host activity. Error data is toasted, and codes 401 or 501 send the user to LoginActivity.
 */
package com.zaldaren.cpa.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.data.getSuperTypeArgument
import com.zaldaren.cpa.App
import com.zaldaren.cpa.ui.page.LoginActivity
import com.tencent.mmkv.MMKV

/**
 * @desc   :fragment基类
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it earlier, such as in
     * onCreateView, throws.
     */
    lateinit var mViewModel: VM
    /**
     * One Toast reused by showToast, so a new message replaces the shown text instead of queuing
     * another toast.
     */
    private var toast: Toast? = null

    abstract fun layoutId(): Int

    abstract fun initView(view: View)

    /**
     * Design width in dp; setCustomDensity divides the real pixel width by it.
     */
    private val targetWidthDp = 375f

    private fun createViewModel(): VM =
        ViewModelProvider(this).get(getSuperTypeArgument(this) as Class<VM>)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //修改默认密度
        setCustomDensity()
        super.onViewCreated(view, savedInstanceState)
        // Created before initView so subclasses can use mViewModel there and the observers below
        // have a source.
        mViewModel = createViewModel()
        initView(view)
        initData()
        initLister()
        //状态变化回调
        mViewModel.loadingStatus.observe(viewLifecycleOwner) {
            if (it) showLoadingDialog()
            else dismissLoadingDialog()
        }
        // Only a false value acts, closing the hosting activity; true is ignored.
        mViewModel.loginEd.observe(viewLifecycleOwner) {
            if (!it) {
                this.activity?.finish()
            }
        }
        mViewModel.errorData.observe(viewLifecycleOwner) {
            errorData(it)
            it.errorMsg?.let { msg -> showToast(msg) }
        }
    }

    open fun initLister() {
    }

    open fun initData() {
    }

    private var mLoadingDialog: LoadingDialog? = null

    open fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            // Built once, lazily; when the fragment has no activity the dialog stays null and
            // nothing is shown.
            mLoadingDialog = activity?.let { LoadingDialog(it, false).setMessage("加载中....") }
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

    open fun errorData(errorData: ErrorResultBean?) {
        if (!TextUtils.isEmpty(errorData?.errorMsg)) {
            showToast(errorData?.errorMsg)
        }
        // Codes 401 and 501 both clear the stored user entry in the "base" MMKV store and open
        // LoginActivity; any other code or null does nothing more.
        when (errorData?.errorCode) {
            401 -> {
                MMKV.mmkvWithID("base").encode("user", "")
                startActivity(Intent(activity, LoginActivity::class.java))
            }
            501 -> {
                MMKV.mmkvWithID("base").encode("user", "")
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
    }

    fun showToast(msg: String?) {
        // Null or blank text such as "  " is ignored.
        if (msg != null && "" != msg.trim()) {
            if (toast == null) {
                // If creating the Toast throws, for example with no attached activity, the
                // exception is swallowed and toast stays null, so nothing shows.
                try {
                    toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                } catch (e: Exception) {
                }
            } else {
                toast!!.setText(msg)
            }
            toast?.show()
        }
    }

    @SuppressLint("ShowToast")
    fun showToast(strId: Int) {
        try {
            // An unknown resource id or detached fragment makes getString throw; that is
            // swallowed.
            showToast(getString(strId))
        } catch (e: Exception) {
        }
    }

    /**
     * Set custom density.
     */
    private fun setCustomDensity() {
        // Example: a 1080-pixel-wide screen gives 1080 / 375 = 2.88 density and densityDpi (160 *
        // 2.88).toInt() = 460, so 375dp spans the full width.
        val appDisplayMetrics = App.instance.resources.displayMetrics

        /**
         * 计算目标density
         */
        val targetDensity = appDisplayMetrics.widthPixels / targetWidthDp

        val targetDensityDpi = (160 * targetDensity).toInt()
        // 将targetDensity应用到App的DisplayMetrics中
        appDisplayMetrics.density = targetDensity
        appDisplayMetrics.scaledDensity = targetDensity
        appDisplayMetrics.densityDpi = targetDensityDpi

        val fragmentDisplayMetrics = resources.displayMetrics
        fragmentDisplayMetrics.density = targetDensity
        fragmentDisplayMetrics.scaledDensity = targetDensity
        fragmentDisplayMetrics.densityDpi = targetDensityDpi
    }
}
