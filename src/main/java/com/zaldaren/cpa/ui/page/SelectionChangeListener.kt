/*
 * Updates two icons on SimulationYearsActivity from the selFlag values of the ErrorBookHost rows.
 * The select-all icon shows whether any row is still unselected, and the export icon shows whether
 * any row is selected. The update runs whenever onRefresh is invoked, for example through the
 * host's refreshListener after a row is toggled.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.ErrorBookHost
import com.zaldaren.cpa.R
import kotlin.jvm.internal.Ref

/**
 * 选择变化时刷新全选和导出图标。
 */
class SelectionChangeListener(

    private val adapterRef: Ref.ObjectRef<ErrorBookHost>,
    private val activity: SimulationYearsActivity
) : ErrorBookHost.ErrorBookListener {
    override fun onRefresh() {
        val items = adapterRef.element.data
        val allSelected = items.filter { it.selFlag == 1 }
        val unselected = items.filter { it.selFlag == 0 }

        // An empty list has no unselected rows, so it shows the all-selected image. Rows whose
        // selFlag is neither 0 nor 1 count toward neither filter.
        if (unselected.isEmpty()) {
            activity.binding.ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan2)
        } else {
            activity.binding.ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan)
        }
        if (allSelected.isEmpty()) {
            activity.binding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1)
        } else {
            activity.binding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu2)
        }
    }


}
