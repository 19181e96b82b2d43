/*
 * Binds each SupportingExercisesBean of a nested list to R.layout.item_sten_expand, showing its
 * name and a correct count over a "/subjectCount" label. Tapping a row starts BeiCardActivity from
 * the host activity with that item's id. Text colors are resolved through the same activity that
 * launches the screen.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.SupportingExercisesBean

class ChildExerciseAdapter(
    private val activity: StenographyCardInfoActivity,
    list: ArrayList<SupportingExercisesBean>?
) :
    BaseQuickAdapter<SupportingExercisesBean, BaseViewHolder>(R.layout.item_sten_expand, list) {
    override fun convert(holderInner: BaseViewHolder, itemInner: SupportingExercisesBean) {
        holderInner.setText(R.id.name, itemInner.name)
        val answeredCorrectly = itemInner.answeredCorrectly
        holderInner.setText(R.id.answeredCorrectly, answeredCorrectly.toString())
        holderInner.setText(R.id.subjectCount, "/" + itemInner.subjectCount)


        // Only a positive correct count turns green; a count of zero leaves both numbers gray, so
        // 0 and "/12" both render gray.
        if (answeredCorrectly > 0) {
            holderInner.setTextColor(R.id.answeredCorrectly, activity.getColor(R.color.green))
            holderInner.setTextColor(R.id.subjectCount, activity.getColor(R.color.text_gray))
        } else {
            holderInner.setTextColor(R.id.answeredCorrectly, activity.getColor(R.color.text_gray))
            holderInner.setTextColor(R.id.subjectCount, activity.getColor(R.color.text_gray))
        }
    }

    init {
        setOnItemClickListener { _, view, position ->
            val context = recyclerView.context
            val intent = Intent(context, BeiCardActivity::class.java)
            // Concatenating with "" makes the extra a String, so "shorthandCardId" is put as a
            // string extra whatever type id has; an id of 7 is sent as "7".
            intent.putExtra("shorthandCardId", "" + getItem(position).id)
            activity.startActivity(intent)
        }
    }
}
