/*
 * Binds exam list rows whose layout depends on isMock. Mock rows show the bottom bar and a tag or
 * VIP badge chosen by coilingType; other rows hide these and show the divider. When isExpanded is
 * true, every row shows a toggle icon for selFlag, and tapping it rebinds the whole list and then
 * calls refreshListener. Each row also wires its two tap areas to handlers built from the holder
 * and the item.
 */
package analysis.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamListBean
import app.data.TextFormatUtils
import java.text.DecimalFormat

class ErrorBookHost(mCon: Context, val isMock:Boolean): BaseQuickAdapter<ExamListBean, BaseViewHolder>(R.layout.item_simulation_years), LoadMoreModule {
    interface OnDetailClickListener {
        fun onDetailClick(examListBean: ExamListBean)
    }

    interface ErrorBookListener{
        fun onRefresh()
    }
    /**
     * Shared by all rows: true shows iv_icon and hides v_right; a change takes effect on the next
     * rebind.
     */
    var isExpanded = false
    var detailListener: OnDetailClickListener? = null
    var refreshListener: ErrorBookListener? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ExamListBean) {
        holder.setText(R.id.tv_chapterName_exm,item.chapterName)
        holder.setText(R.id.tv_myFraction, TextFormatUtils.buildScoreText("我的成绩：", item.myFraction))
        holder.setText(R.id.tv_avgFraction, TextFormatUtils.buildScoreText("平均水平：", item.avgFraction))
        holder.setText(R.id.tv_examTime,"考试时长："+item.examTime+"分钟")
        try {
            val d = "0"
            // The pattern "0" prints a whole number with no decimals, e.g. 1234.0 becomes 1234.
            val decimalFormat = DecimalFormat(d)
            holder.setText(R.id.tv_peopleNum, "已有 ${decimalFormat.format(item.peopleNum.toDouble())} 人作答 ")
        } catch (e: Exception) {

        }
        // The isMock block below sets tag, line and ll_bottom_mk_year again, and the label check
        // below sets iv_video again, so those later calls decide what shows.
        holder.setGone(R.id.ll_bottom_mk_year,!isMock)
        holder.setGone(R.id.tag,!isMock)
        holder.setGone(R.id.line,isMock)
        holder.setGone(R.id.iv_video,isMock)
        val ivIcon: ImageView = holder.getView(R.id.iv_icon)
        val ivIcon2: View = holder.getView(R.id.v_right)
        // iv_video shows only when label is 1, whatever isMock is.
        holder.setGone(R.id.iv_video,item.label != 1)
        if (isExpanded){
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
            // 1 - selFlag flips 0 and 1; the close/open icon follows on the rebind.
            item.selFlag = 1 - item.selFlag
            notifyDataSetChanged()
            refreshListener?.onRefresh()
        }
        if (isMock){
            holder.setGone(R.id.ll_bottom_mk_year,false)
            holder.setGone(R.id.tag,false)
            holder.setGone(R.id.line,true)
            // setGone(id, true) hides a view. Null leaves only the divider, 1 shows only vip, 2
            // shows only tag, and any other value hides all three.
            when(item.coilingType){
                null-> {
                    holder.setGone(R.id.tag,true)
                    holder.setGone(R.id.vip,true)
                    holder.setGone(R.id.line,false)
                }
                1-> {
                    holder.setGone(R.id.tag,true)
                    holder.setGone(R.id.vip,false)
                    holder.setGone(R.id.line,true)
                }
                2->{
                    holder.setGone(R.id.tag,false)
                    holder.setGone(R.id.vip,true)
                    holder.setGone(R.id.line,true)
                }else->{
                holder.setGone(R.id.tag,true)
                holder.setGone(R.id.vip,true)
                holder.setGone(R.id.line,true)
            }
            }
        }else{
            holder.setGone(R.id.ll_bottom_mk_year,true)
            holder.setGone(R.id.tag,true)
            holder.setGone(R.id.line,false)
        }
        // Both handlers get the holder, the item and 0; the second also gets this adapter.
        holder.getView<View>(R.id.ll_mkfx).setOnClickListener (RouteClickListener (holder,0,item))
        holder.getView<View>(R.id.ll_mkks).setOnClickListener(ItemClickHandler(this,
            holder,item,0))
    }
}
