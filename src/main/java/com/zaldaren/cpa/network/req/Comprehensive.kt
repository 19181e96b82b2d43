/*
 * Holds one question as received, with its options, answers, notes and the user's answer, plus
 * mutable display state kept on the client.
 */
package com.zaldaren.cpa.network.req

import com.zaldaren.cpa.network.resp.AnswerQuestionVo
import com.zaldaren.cpa.network.resp.TQuestionNotes

data class Comprehensive(
    val analysis: String,
    val answerFlag: Int,
    val answersList: List<String>,
    val chapterId: Int,
    val choiceTypeId: Int,
    val choiceTypeName: String,
    val comprehensive: Any,
    val isCollect: Boolean,//是否收藏
    val options: List<OptionX>,
    val quesIndexNum: Any,
    val questionId: Int,
    val rightAnswers: String,
    val title: String,//题目上面的名称
    val chapterName: String,//题目上面的名称
    val userAnswer: String,
    var answerQuestionVo: AnswerQuestionVo?,
    var tquestionNotes: TQuestionNotes?
){
    /**
     * These body properties sit outside the primary constructor, so equals, hashCode, toString and
     * copy ignore them, and copy resets them to their defaults.
     */
    var playFlag_=false//是否显示答案
    var indexChildren_=0//题目编号在综合题中的位置
    var allIndexChild_=0//综合总题目数
    var childrenLast_=false//综合题最后一个
    var showIndex_=0

}
