/*
 * Shows a positioned popup as wide as the screen that lists TopBean items in a RecyclerView
 * inflated from insptype_pop. onCreate looks up the views after the layout is inflated, attaches
 * the lazily built adapter, and adds a decoration that pads only the final row.
 */
package com.zaldaren.cpa.ui.dialog

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

import app.data.dpToPixels

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.TopBean
import com.lxj.xpopup.core.PositionPopupView

import com.blankj.utilcode.util.ScreenUtils as ScreenMetrics

class InspTypeTopDlg(context: FragmentActivity, mData: ArrayList<TopBean>, val mDlgItemClick: OnTopItemClickListener?) :
    PositionPopupView(context) {

    val mContext: Context = context
    lateinit var rvInspType: RecyclerView
    lateinit var tv_sel_name: TextView
    /**
     * Built on first read by invoking the provider with the data list and this dialog. The lazy
     * delegate caches the result, so every later read returns the same adapter.
     */
    val mInspTypeAdapter: BaseQuickAdapter<TopBean, BaseViewHolder> by lazy(InspTypeTopAdapterProvider(mData, this))

    override fun getImplLayoutId(): Int {
       return R.layout.insptype_pop
    }
    override fun getPopupWidth(): Int {
        //限制宽度
        return ScreenMetrics.getScreenWidth()
    }

    override fun onCreate() {
        rvInspType = findViewById(R.id.rvInspType)
        tv_sel_name = findViewById(R.id.tv_sel_name)
        rvInspType.adapter = mInspTypeAdapter
        rvInspType.addItemDecoration(BottomSpacingDecoration())
    }

    // 点击子项目接口
    interface OnTopItemClickListener {
        fun onItemClick(topBean: TopBean)
    }

    /**
     * Example: with 5 items, only the row at position 4 gets a 10dp bottom offset. Every other row
     * keeps zero offsets.
     */
    private class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // state.itemCount counts adapter items, not only attached children, so the check
            // matches the true last row only when that row is being laid out.
            val position = parent.getChildLayoutPosition(view)
            val itemCount = state.itemCount
            if (position == itemCount - 1) {
                // 底部间距10dp
                val bottomSpacing = dpToPixels(10)
                outRect.bottom = bottomSpacing
            }
        }
    }

}
