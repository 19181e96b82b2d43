/*
 * Read-only summary of question counts and accuracy figures, plus lists of RateMarkBean and
 * ExamErrorBookBean entries.
 */
package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.RateMarkBean

/**
 * Every property is a val, so a new value needs copy(); equals and hashCode compare all eleven
 * fields.
 */
data class SummarizeNewResp(
    val accuracy: Int,
    val multipleAccuracy: Int,
    val multipleQnumber: Int,
    val percent: Int,
    val qnumber: Int,
    val trueNum: Int,
    val singleAccuracy:Int,
    val singleQnumber: Int,
    val total: Int,
    val successRate: ArrayList<RateMarkBean>,
    val accuracyMin: ArrayList<ExamErrorBookBean>
)
