/*
 * Shows a positioned popup as wide as the screen that lists strings under an optional title. It
 * reports the tapped row's position to the caller's listener.
 */
package com.zaldaren.cpa.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.lxj.xpopup.core.PositionPopupView

import com.blankj.utilcode.util.ScreenUtils as ScreenMetrics

class NotesTypeDlg(val mContext: Context, mData: ArrayList<String>, val selIndex: Int, val titleStr: String?, val mDlgItemClick: OnTypeClickListener?) :
    PositionPopupView(mContext) {
    lateinit var rvInspType: RecyclerView
    lateinit var tvTopType: TextView
    /**
     * Created lazily on first read. Each item click forwards the adapter position unchanged, and
     * if the listener is null the tap is ignored.
     */
    val mInspTypeAdapter: BaseQuickAdapter<String, BaseViewHolder> by lazy {
        NotesTypeAdapter(this, mData).apply {
            setOnItemClickListener { _, _, position ->
                mDlgItemClick?.onTypeClick(position)
            }
        }
    }

    override fun getImplLayoutId(): Int {
       return R.layout.notes_type_pop
    }
    override fun getPopupWidth(): Int {
        //限制宽度
        return ScreenMetrics.getScreenWidth()
    }

    override fun onCreate() {
        tvTopType = findViewById(R.id.tvTopType)
        // A null or empty title keeps whatever text the layout defines for tvTopType.
        if (!TextUtils.isEmpty(titleStr)) {
            tvTopType.text = titleStr
        }
        rvInspType = findViewById(R.id.rvNotesType)
        rvInspType.adapter = mInspTypeAdapter

    }

    // 点击子项目接口
    interface OnTypeClickListener {
        fun onTypeClick(index: Int)
    }


}
