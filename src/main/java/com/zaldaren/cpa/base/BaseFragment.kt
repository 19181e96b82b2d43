/*
 * Base fragment that inflates layoutId() and, once the view exists, calls initView, initData and
 * initLister in that order, so the later two can rely on views bound by the first. It also keeps
 * one lazily created loading dialog and one reused Toast, both built from the host activity.
 */
package com.zaldaren.cpa.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    private var mLoadingDialog: LoadingDialog? = null
    private var toast: Toast? = null
    //region Fragment生命周期


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
        initData()
        initLister()
    }

    abstract fun initView(view: View)
    abstract fun layoutId(): Int
    open fun initData() {}

    /**
     * 加载点击监听器
     */
    open fun initLister() {}
    //endregion


    //region 初始化布局和数据

    open fun errorData(errorResultBean: ErrorResultBean?) {

    }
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
        if (mLoadingDialog == null) {
            // With no host activity the dialog stays null, nothing shows, and a later call tries
            // again.
            mLoadingDialog = activity?.let {
                LoadingDialog(it, false)?.apply {
                    setMessage("加载中....")
                }
            }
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
    fun showToast(msg: String?) {
        // A null message is ignored.
        msg?.let {
            if (toast == null) {
                try {
                    // requireActivity throws when the fragment is detached; the catch leaves toast
                    // null and nothing is shown.
                    toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                } catch (e: Exception) {
                }
            } else {
                toast?.setText(msg)
            }
            toast?.show()
        }
    }

    /**
     * 显示Toast
     */
    @SuppressLint("ShowToast")
    fun showToast(i: Int) {
        // getString also needs an attached fragment; any failure is swallowed.
        try {
            showToast(getString(i))
        } catch (e: Exception) {
        }
    }


}
