/*
 * Shows a bottom popup built from layout dlg_zw and sends taps on its tvOk view to
 * ClickDispatcher2 with code 3.
 */
package com.zaldaren.cpa.ui.dialog

import android.content.Context
import android.widget.TextView
import analysis.ui.ClickDispatcher2
import com.zaldaren.cpa.R
import com.lxj.xpopup.core.BottomPopupView

class ZwBottomDlg(val mContext: Context) : BottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dlg_zw
    }

    lateinit var tvOk: TextView

    override fun onCreate() {
        // tvOk is lateinit and only set here, so reading it before onCreate throws.
        tvOk = findViewById(R.id.tvOk)
        tvOk.setOnClickListener(ClickDispatcher2(this, 3))
    }
}
