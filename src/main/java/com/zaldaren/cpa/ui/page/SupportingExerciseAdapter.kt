/*
 * Binds SupportingExercisesBean rows to R.layout.item_sten with a name, a correct/total label and
 * a progress bar. Each row also has a collapsible section holding a nested RecyclerView of the
 * item's children, drawn by ChildExerciseAdapter. The item's isExpanded flag chooses the icon, the
 * hint text and which views are visible. Tapping ll_expand hands the item, 5 and this adapter to
 * CommitClickListener.
 */
package com.zaldaren.cpa.ui.page

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.SupportingExercisesBean
import com.zaldaren.cpa.widget.ScrollLinearLayoutManager

class SupportingExerciseAdapter(private val activity: StenographyCardInfoActivity) :
    BaseQuickAdapter<SupportingExercisesBean, BaseViewHolder>(R.layout.item_sten, null) {
    override fun convert(holder: BaseViewHolder, item: SupportingExercisesBean) {
        holder.setText(R.id.name, item.name)
        val answeredCorrectly = item.answeredCorrectly
        val pb_progress = holder.getView<ProgressBar>(R.id.pb_progress)
        val dashline = holder.getView<View>(R.id.dashline)
        val space = holder.getView<View>(R.id.space)
        val subjectCount = item.subjectCount

        holder.setText(R.id.answeredCorrectly, answeredCorrectly.toString())
        holder.setText(R.id.subjectCount, "/$subjectCount")

        // Same coloring rule as the child rows: the correct count is green only when it is above
        // zero.
        if (answeredCorrectly > 0) {
            holder.setTextColor(R.id.answeredCorrectly, activity.getColor(R.color.green))
            holder.setTextColor(R.id.subjectCount, activity.getColor(R.color.text_gray))
        } else {
            holder.setTextColor(R.id.answeredCorrectly, activity.getColor(R.color.text_gray))
            holder.setTextColor(R.id.subjectCount, activity.getColor(R.color.text_gray))
        }

        // max is set before progress because ProgressBar clamps progress to its current max; 8
        // correct out of 10 gives a bar that is 80% full.
        pb_progress.max = subjectCount
        pb_progress.progress = answeredCorrectly

        val expand_img = holder.getView<ImageView>(R.id.expand_img)
        val expand_tips = holder.getView<TextView>(R.id.expand_tips)
        val rv_expand = holder.getView<RecyclerView>(R.id.rv_expand)
        // Expanded shows the child list and dashed line and hides the spacer; collapsed reverses
        // all three, so exactly one of rv_expand and space is visible.
        if (item.isExpanded) {
            expand_img.setImageResource(R.mipmap.icon_shouqi223)
            expand_tips.text = "点击收起"
            rv_expand.visibility = View.VISIBLE
            dashline.visibility = View.VISIBLE
            space.visibility = View.GONE
        } else {
            expand_img.setImageResource(R.mipmap.icon_zhankai223)
            expand_tips.text = "点击展开"
            rv_expand.visibility = View.GONE
            dashline.visibility = View.GONE
            space.visibility = View.VISIBLE
        }
        holder.getView<View>(R.id.ll_expand).setOnClickListener(
            CommitClickListener(
                item,
                5,
                this
            )
        )
        // A new layout manager and ChildExerciseAdapter are built on every bind, so a recycled row
        // always lists this item's children rather than those of an earlier item.
        rv_expand.setLayoutManager(ScrollLinearLayoutManager(activity.mContext))
        val children = item.children
        rv_expand.setAdapter(ChildExerciseAdapter(activity, children))
    }
}
