/*
 * Works like CusTextView, except that the stored option size replaces the requested one. The saved
 * value goes through dpToPixels and is divided by scaledDensity, because setTextSize takes sp.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.widget.AppCompatTextView
import com.zaldaren.cpa.bean.FontSizeBean
import com.tencent.mmkv.MMKV
import app.data.dpToPixels

class CusTextViewBig(context: Context?) : AppCompatTextView(context!!){
    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        if (!isInEditMode) {
            var fontSize: FontSizeBean? = MMKV.mmkvWithID("base").decodeParcelable("fontSize", FontSizeBean::class.java)
            if (fontSize != null) {
                super.setTextSize(dpToPixels(fontSize.option.toInt()) / Resources.getSystem().displayMetrics.scaledDensity)
            }
        }
    }
}
