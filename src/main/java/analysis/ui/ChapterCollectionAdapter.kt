/*
 * Binds one row per ExamErrorBookBean, showing the chapter name and a question count. In selection
 * mode, an icon on each row lets the user toggle that row's selFlag. A toggle rebinds the whole
 * list and then notifies selectionListener, so a listener that reads selFlag values sees the
 * updated state.
 */
package analysis.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamErrorBookBean

/**
 * 章节收藏Adapter
 */
class ChapterCollectionAdapter @JvmOverloads constructor(mCon: Context, val showTotal:Boolean? = true): BaseQuickAdapter<ExamErrorBookBean, BaseViewHolder>(R.layout.item_chapter_errorbook){
    interface SelectionListener{
        fun onSelectionChanged()
    }
    /**
     * Shared by all rows; a change takes effect on the next rebind.
     */
    var selectionMode = false
    var selectionListener: SelectionListener? = null

    override fun convert(holder: BaseViewHolder, item: ExamErrorBookBean) {
        holder.setText(R.id.tv_title,item.chapterName)
        // Only an explicit true shows total in red; false or null shows collectCount in grey.
        if (showTotal == true) {
            holder.setTextColor(R.id.tv_online, context.getColor(R.color.red))
            holder.setText(R.id.tv_online,"${item.total} 题")
        } else {
            holder.setTextColor(R.id.tv_online, context.getColor(R.color.c_CCCDD6))
            holder.setText(R.id.tv_online,"${item.collectCount} 题")
        }
        val ivIcon: ImageView = holder.getView(R.id.iv_icon)
        val ivIcon2: View = holder.getView(R.id.iv_tip)
        // selectionMode applies to every row at once: iv_icon shows when it is true, iv_tip
        // otherwise.
        if (selectionMode){
            ivIcon.visibility = View.VISIBLE
            ivIcon2.visibility = View.GONE
        }else{
            ivIcon.visibility = View.GONE
            ivIcon2.visibility = View.VISIBLE
        }
        if (item.selFlag == 1) {
            ivIcon.setImageResource(R.mipmap.icon_list_close11)
        } else {
            ivIcon.setImageResource(R.mipmap.icon_list_open11)
        }
        ivIcon.setOnClickListener {
            // 1 - selFlag flips 0 to 1 and 1 to 0; the icon image follows on the rebind.
            item.selFlag = 1 - item.selFlag
            notifyDataSetChanged()
            selectionListener?.onSelectionChanged()
        }
    }
}
