/*
 * Holds one chapter's exam record; selFlag is declared in the body, so equals, hashCode and copy
 * ignore it.
 */
package com.zaldaren.cpa.bean

data class ExamListBean(
    val avgFraction: Double,
    val chapterId: Int,
    val chapterName: String,
    val examTime: Int,//考试时间
    val myFraction:Double,
    val peopleNum: Double,
    val subjectId: Int,
    val tag: Int,
    val label: Int,
    val coilingType: Int?=0

){
    var selFlag = 0
}
