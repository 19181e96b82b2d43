/*
 * A bottom popup with two share rows that report which row was tapped through a listener assigned
 * after construction.
 */
package com.zaldaren.cpa.ui.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import app.data.setOnClick

import com.zaldaren.cpa.R
import com.lxj.xpopup.core.BottomPopupView

class ShareBottomDlg(mContext: Context) : BottomPopupView(mContext) {
    lateinit var llsharewechat: LinearLayout
    lateinit var llsharefriend: LinearLayout

    /**
     * Read at click time, so it can be assigned at any point before a tap. While it is null, taps
     * do nothing.
     */
    var mBottomItemClick: OnShareItemClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dlg_sharebottom
    }

    override fun onCreate() {
        llsharewechat = findViewById(R.id.llsharewechat)
        llsharefriend = findViewById(R.id.llsharefriend)
        // llsharewechat reports index 0 and llsharefriend reports index 1, each together with
        // this.
        llsharewechat.setOnClick {
            mBottomItemClick?.onShareItemClick(0,this)
        }
        llsharefriend.setOnClick {
            mBottomItemClick?.onShareItemClick(1,this)
        }
    }

    // 点击子项目接口
    interface OnShareItemClickListener {
        fun onShareItemClick(index: Int, view: View)
    }

}
