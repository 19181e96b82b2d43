/*
 * Holds chapter study counts as strings, each defaulting to "0", plus a list of exercise
 * categories that starts empty.
 */
package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.bean.SupportingExercisesBean

import java.util.ArrayList

/**
 * Only the first two counts are nullable, so callers reading them must handle null.
 */
data class GetInfoByCarIdResp (
    val learningKnowledgePoints: String?="0",   //正在最近一期章节学习的知识点数量
    val masteredKnowledgePoints: String?="0",   //最近一期章节已掌握的知识点数量
    val subjectCount: String="0",  //题目总数
    val answeredCorrectly: String="0",  //答对正确率
    val knowledgePointsTotal: String="0", //最近一期章节总知识点数量
    val collectKnowledgePoints: String="0", //收藏集知识点数量
    val supportingExercises: ArrayList<SupportingExercisesBean> =ArrayList() // 配套练习分类列表
)
