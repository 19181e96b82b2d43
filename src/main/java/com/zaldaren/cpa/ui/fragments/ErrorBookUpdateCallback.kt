/*
 * On each refresh, rescans the error-book fragment's groupList and sets the select-all and export
 * icons from how many entries are selected.
 */
package com.zaldaren.cpa.ui.fragments

import analysis.ui.ErrorBookHost
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamErrorBookBean

/**
 * 根据错题的选中状态刷新全选和导出按钮的图标
 */
class ErrorBookUpdateCallback(private val fragment: ExaminationErrorBookFragment) : ErrorBookHost.ErrorBookListener {
    override fun onRefresh() {
        // selFlag 1 counts as selected and 0 as unselected; any other value lands in neither list.
        // With flags 1, 1, 0 the select-all icon stays icon_cuoti_quanxuan and export shows
        // icon_cuoti_daochu2. An empty groupList shows icon_cuoti_quanxuan2 and
        // icon_cuoti_daochu1.
        val idList = ArrayList<ExamErrorBookBean>()
        fragment.groupList.forEach {
            if (it.selFlag == 1) {
                idList.add(it)
            }
        }

        val notIdList = ArrayList<ExamErrorBookBean>()
        fragment.groupList.forEach {
            if (it.selFlag == 0) {
                notIdList.add(it)
            }
        }

        // 没有未选中的项时显示已全选图标
        if (notIdList.isEmpty()) {
            fragment.binding.ivSelectAll.setImageResource(R.mipmap.icon_cuoti_quanxuan2)
        } else {
            fragment.binding.ivSelectAll.setImageResource(R.mipmap.icon_cuoti_quanxuan)
        }
        if (idList.isEmpty()) {
            fragment.binding.ivExport.setImageResource(R.mipmap.icon_cuoti_daochu1)
        } else {
            fragment.binding.ivExport.setImageResource(R.mipmap.icon_cuoti_daochu2)
        }
    }
}
