/*
 * Lists question-bank modules on the home tab as a name and an icon resource, taking its starting
 * list in the constructor.
 */
package com.zaldaren.cpa.ui.fragments

import android.widget.ImageView
import app.data.loadImageRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ModelBeanDto

class HomeQuestionAdapter(
    private val fragment: TabHomeFragment,
    list: ArrayList<ModelBeanDto>
) : BaseQuickAdapter<ModelBeanDto, BaseViewHolder>(layoutResId = R.layout.item_home_question, data = list) {

    override fun convert(holder: BaseViewHolder, item: ModelBeanDto) {
        holder.setText(R.id.tv_model_name, item.name)
        holder.getView<ImageView>(R.id.iv_model_icon).loadImageRes(fragment.requireContext(), item.icon)
    }

    override fun getItemCount(): Int {
        // The row count comes from the fragment: the full list size when pendingRefresh is true,
        // otherwise batchLimit. With 12 modules and a batchLimit of 8, only 8 rows show.
        return if (fragment.pendingRefresh) super.getItemCount() else fragment.batchLimit
    }
}
