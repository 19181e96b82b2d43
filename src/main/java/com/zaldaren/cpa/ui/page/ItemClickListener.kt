/*
 * Handles row taps on an ErrorBookHost list. While the host reports isExpanded, a tap flips the
 * row's selFlag, redraws the list and calls the host's refreshListener. Otherwise the tap opens
 * QuestionActivity for that row's chapter and subject. Rows are read through adapterRef.element
 * rather than the adapter field, so that reference must already hold the populated host when taps
 * arrive.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.ErrorBookHost
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.data.AppConstants
import kotlin.jvm.internal.Ref

/**
 * 选择模式下切换勾选状态，否则进入做题页。
 */
class ItemClickListener(

    private val adapter: ErrorBookHost,
    private val adapterRef: Ref.ObjectRef<ErrorBookHost>,
    private val activity: SimulationYearsActivity
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (this.adapter.isExpanded) {
            val item = adapterRef.element.data[position]
            // The flag flips between 0 and 1 only if it already holds one of them; 0 becomes 1 and
            // 1 becomes 0.
            item.selFlag = 1 - item.selFlag
            this.adapter.notifyDataSetChanged()
            this.adapter.refreshListener?.onRefresh()
        } else {
            val item = adapterRef.element.data[position]
            val intent = Intent(this.adapter.context, QuestionActivity::class.java)
            intent.putExtra("chapterId", item.chapterId)
            intent.putExtra("subjectId", item.subjectId)
            // The tag is 8 whenever subjectId is a key of AppConstants.subjectMap; otherwise the
            // activity's parentTag is passed through unchanged.
            intent.putExtra(
                "tag",
                if (AppConstants.subjectMap.containsKey(item.subjectId)) 8 else activity.parentTag
            )
            // showKeyPoint is false when parentTag is 3, 4 or 8, and true for every other
            // parentTag.
            intent.putExtra(
                "showKeyPoint",
                activity.parentTag != 3 && activity.parentTag != 4 && activity.parentTag != 8
            )
            activity.startActivity(intent)
        }
    }
    }
