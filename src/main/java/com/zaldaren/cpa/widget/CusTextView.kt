/*
 * Text view whose setTextSize first applies the requested size. Outside the layout editor, it then
 * overrides that size with the stored stem size from the base MMKV store when one is saved.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.widget.AppCompatTextView
import com.zaldaren.cpa.bean.FontSizeBean
import com.tencent.mmkv.MMKV
import app.data.dpToPixels

class CusTextView(context: Context?) : AppCompatTextView(context!!){
    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        if (!isInEditMode) {
            var fontSize:FontSizeBean? = MMKV.mmkvWithID("base").decodeParcelable("fontSize", FontSizeBean::class.java)
            if (fontSize != null) {
                super.setTextSize(dpToPixels(fontSize.stem.toInt()) / Resources.getSystem().displayMetrics.scaledDensity)
            }
        }
    }
}
