/*
 * XPopup bottom sheet that inflates dlg_ask_tip, limits its height to 406 dp converted to pixels,
 * and closes when the iv_x image is tapped.
 */
package com.zaldaren.cpa.ui.dialog

import android.content.Context
import android.widget.ImageView
import com.zaldaren.cpa.R
import com.lxj.xpopup.core.BottomPopupView
import com.blankj.utilcode.util.SizeUtils as DimensionUtils

class AskTipDlg(mContext: Context) : BottomPopupView(mContext) {

    companion object {

        const val defaultValue = 0

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dlg_ask_tip
    }

    override fun getMaxHeight(): Int {
        return DimensionUtils.dp2px(406.0F)
    }

    /**
     * onCreate runs after the layout has been inflated, so findViewById can find iv_x here.
     */
    override fun onCreate() {
        findViewById<ImageView>(R.id.iv_x).also { cancel ->
            cancel.setOnClickListener {
                dismiss()
            }
        }
    }
}
