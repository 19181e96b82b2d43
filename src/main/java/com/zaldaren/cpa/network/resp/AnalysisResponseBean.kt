/*
 * Bundles answer statistics (counts, fractions and accuracies, overall and for the single and many
 * groups) with ranking, average, answer time, the questions, a chapter list and optional media
 * strings.
 */
package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.network.req.Comprehensive

/**
 * Only chapterName, allFlag, video, img and comprehensive have defaults, so every other field must
 * be passed; the last four may also be null.
 */
data class AnalysisResponseBean(
    val allCorrectNum: Int,
    val allFraction: Double,
    val allNoAnswerNum: Int,
    val allNum: Int,
    val allWrongNum: Int,
    val answerTime: Long,
    val average: Double,
    val manyAccuracy: Int,
    val manyAllNum: Int,
    val manyCorrectNum: Int,
    val manyFraction: Double,
    val manyNoAnswerNum: Int,
    val questions: List<Question>,
    val ranking: Int,
    val singleAccuracy: Int,
    val singleAllNum: Int,
    val singleCorrectNum: Int,
    val singleFraction: Double,
    val singleNoAnswerNum: Int,
    var chapterName: String="",
    val tag: Int,
    val subjectId : Int,
    val chapterId : Int,
    val chapterList : ArrayList<ExamErrorBookBean>,
    var allFlag: String? = "1",
    var video: String? = "",
    var img: String? = "",
    var comprehensive: List<Comprehensive>? = ArrayList(),


) {

}
