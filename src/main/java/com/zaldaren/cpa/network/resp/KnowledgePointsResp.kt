/*
 * Carries a list of KnowledgePointsBean items alongside a separate integer total.
 */
package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.bean.KnowledgePointsBean

import java.util.ArrayList

data class KnowledgePointsResp (
    val data: ArrayList<KnowledgePointsBean>,
    val total: Int,
)
