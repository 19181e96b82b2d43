/*
 * Holds one question's data for the answer-analysis screens and turns it into an Android Parcel
 * and back. writeToParcel and CREATOR.createFromParcel must visit the fields in the same order.
 * Each nullable list or Int is preceded by a 0/1 presence flag, and each list by its size, with
 * elements delegating to their own Parcelable code. caseList holds nested AnalysisBeans, so the
 * format recurses for case questions. The private raw type code is read only through getType and
 * getItemColor.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable
import analysis.ui.AnswerCardAdapter
import com.zaldaren.cpa.network.resp.AnswerQuestionVo

/**
 * The type field is private, so callers outside the class get the question kind only through
 * getType or getItemColor, yet it still takes part in equals, hashCode and copy.
 */
data class AnalysisBean(
//题目
        var content: String = "",
        private val type: Int = 0,
//       是否收藏
        var collection: Boolean = false,
//        考点
        var keyPoint: String = "",
//        选择题选项
        var option: ArrayList<AnalysisQuestionBean>? = null,
        val subjectiveQuestionList: ArrayList<AnalysisSubjectiveQuestion>? = null,
//        解析
        var analysis: String = "",
//        学生答案
        var userAnswer: String = "",
//        正确答案
        var trueAnswer: String = "",
//        笔记
        var note: String? = "",
//        视频
        var video: String? = "",
//        图片
        var img: String? = "",
//        重要程度
        var notImportance: Int? = 1,
        var answerQuestionVo: AnswerQuestionVo? = null,
        var answerFlag: Int = 0,
        var sourceId: Int = 0,
        var subjectId: Int = 0,
        var tag: Int = 0,
        var noteId: Int? = 0,
        var chapterId: String = "",
        var imageList: ArrayList<NoteImageBean> = arrayListOf(),
                    val caseList: ArrayList<AnalysisBean>? = null,
        var choiceTypeName: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalysisBean> = object :
                Parcelable.Creator<AnalysisBean> {
            override fun createFromParcel(input: Parcel): AnalysisBean {
                // Reads must follow writeToParcel's exact order, since a missing or extra read
                // shifts every later value. A null string becomes "" for the non-null fields,
                // while note, video and img keep null.
                return AnalysisBean(
                        content = input.readString()?: "",
                        type = input.readInt(),
                        collection = input.readInt() != 0,
                        keyPoint = input.readString()?: "",
                        option = if (input.readInt() == 0) null else {
                            // A presence flag of 0 means the list was null and nothing more was
                            // written. Otherwise a size follows: two options arrive as 1, 2,
                            // option, option.
                            val list: ArrayList<AnalysisQuestionBean> =
                                    ArrayList<AnalysisQuestionBean>()
                            repeat(input.readInt()) {
                                list.add(AnalysisQuestionBean.CREATOR.createFromParcel(input))
                            }
                            list
                        },
                        subjectiveQuestionList = if (input.readInt() == 0) null else {
                            val list: ArrayList<AnalysisSubjectiveQuestion> =
                                ArrayList<AnalysisSubjectiveQuestion>()
                            repeat(input.readInt()) {
                                list.add(AnalysisSubjectiveQuestion.CREATOR.createFromParcel(input))
                            }
                            list
                        },
                        analysis = input.readString()?: "",
                        userAnswer = input.readString()?: "",
                        trueAnswer = input.readString()?: "",
                        note = input.readString(),
                        video = input.readString(),
                        img = input.readString(),
                        notImportance = if (input.readInt() == 0) null else input.readInt(),
                        answerQuestionVo = if (input.readInt() == 0) null else AnswerQuestionVo.CREATOR.createFromParcel(
                                input
                        ),
                        answerFlag = input.readInt(),
                        sourceId = input.readInt(),
                        subjectId = input.readInt(),
                        tag = input.readInt(),
                        noteId = if (input.readInt() == 0) null else input.readInt(),
                        chapterId = input.readString()?: "",
                        imageList = run {
                            // imageList is never null, so it has no presence flag; only its size
                            // is read. An empty list was written as a single 0 and comes back
                            // empty, not null.
                            val list: ArrayList<NoteImageBean> = ArrayList<NoteImageBean>()
                            repeat(input.readInt()) {
                                list.add(NoteImageBean.CREATOR.createFromParcel(input))
                            }
                            list
                        },
                        caseList = if (input.readInt() == 0) null else {
                            val list: ArrayList<AnalysisBean> =
                                    ArrayList<AnalysisBean>()
                            repeat(input.readInt()) {
                                // Each child case question reads its own full layout through this
                                // same creator, including its own caseList, so nesting depth
                                // follows whatever was written.
                                list.add(AnalysisBean.CREATOR.createFromParcel(input))
                            }
                            list
                        },
                        choiceTypeName = input.readString()?: "",
                )
            }

            // Returns an array of nulls that the Parcel machinery fills when it reads typed
            // arrays.
            override fun newArray(size: Int): Array<AnalysisBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Answer card color from question type and answer state
    fun getItemColor(): AnswerCardAdapter.BlockColor {
        // Objective codes 1001, 1002 and 1004 show right or wrong: answerFlag 1 is green and 2 is
        // red, so type 1002 with flag 2 gives RED. Subjective codes 6 and 1003 turn blue for flag
        // 1 or 2. Case questions (1005) and unknown codes stay DEFAULT.
        return when (type) {
            1001, 1002, 1004 -> when (answerFlag) {
                1 -> AnswerCardAdapter.BlockColor.GREEN
                2 -> AnswerCardAdapter.BlockColor.RED
                else -> AnswerCardAdapter.BlockColor.DEFAULT
            }
            6, 1003 -> when (answerFlag) {
                1, 2 -> AnswerCardAdapter.BlockColor.BLUE
                else -> AnswerCardAdapter.BlockColor.DEFAULT
            }
            else -> AnswerCardAdapter.BlockColor.DEFAULT
        }
    }

    // Maps the raw type code to a question type
    fun getType(): QuestionType {
        // Unknown codes fall back to SINGLE, so this never fails. The default type 0 reads as
        // SINGLE here while getItemColor gives it DEFAULT.
        return when (type) {
            6, 1003 -> QuestionType.SUBJECTIVE
            1001 -> QuestionType.SINGLE
            1002 -> QuestionType.MULTIPLE
            1004 -> QuestionType.DETERMINE
            1005 -> QuestionType.CASE
            else -> QuestionType.SINGLE
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(content)
            writeInt(type)
            writeInt(if (collection) 1 else 0)
            writeString(keyPoint)

            // option is a var, so Kotlin cannot smart-cast it after the null check and !! is used.
            // The val subjectiveQuestionList below smart-casts without it.
            if (option == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(option!!.size)
                option!!.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            if (subjectiveQuestionList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subjectiveQuestionList.size)
                subjectiveQuestionList.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            writeString(analysis)
            writeString(userAnswer)
            writeString(trueAnswer)
            writeString(note)
            writeString(video)
            writeString(img)
            // Writes the flag 1 and then the value; a null notImportance writes only 0, which
            // createFromParcel turns back into null rather than the default 1.
            if (notImportance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(notImportance!!)
            }
            if (answerQuestionVo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                answerQuestionVo!!.writeToParcel(out, flags)
            }
            writeInt(answerFlag)
            writeInt(sourceId)
            writeInt(subjectId)
            writeInt(tag)
            if (noteId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(noteId!!)
            }
            writeString(chapterId)
            // Only the size is written, with no presence flag, matching the run block in
            // createFromParcel.
            writeInt(imageList.size)
            imageList.forEach {
                it.writeToParcel(out, flags)
            }
            if (caseList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(caseList.size)
                caseList.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            // Written last; any new field must be added at the same position in both writeToParcel
            // and createFromParcel.
            writeString(choiceTypeName)
        }
    }
}
