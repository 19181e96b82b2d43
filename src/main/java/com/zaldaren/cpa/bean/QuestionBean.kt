/*
 * Holds one exam question: its text, options, user and correct answers, notes, analysis, and
 * nested sub-question lists. It moves between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must handle the same fields in the same order. Each nullable list
 * is stored as a presence flag, then a size, then its items. getType turns the stored numeric code
 * into a QuestionType, and any unknown code counts as SINGLE.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class QuestionBean(
    var content: String = "",//题目
    private val type: Int = 0,//题目的类型
    var collection: Boolean = false,//是否收藏
    var note: String = "",//笔记
    var keyPoint: String = "",//考点
    var option: ArrayList<Option>? = null,//选项
    var userAnswer: String = "",//用户答案
    var isSelect: Boolean = false,
    var questionId: Int = 0,
    //为小题
    val subjectiveQuestionList: ArrayList<SubjectiveQuestion>? = null,
    var multipleAnswer: String = "",
    var titleId: String = "",
    var pTitleId: String = "",
    var analysis: String = "",
    var list: ArrayList<QuestionBean>? = null,
    var rightAnswer: String = "",
    var choiceTypeName: String = ""
) : Parcelable {
    /**
     * Exposes the raw numeric code, while getType returns the mapped enum.
     */
    val questionType: Int
        get() = type

    /**
     * For example, 1005 maps to CASE and 6 maps to CALCULATION, while 0 (the default) or 1006
     * falls back to SINGLE.
     */
    fun getType(): QuestionType {
        return when (type) {
            1001 -> QuestionType.SINGLE
            1002 -> QuestionType.MULTIPLE
            1003 -> QuestionType.SUBJECTIVE
            1004 -> QuestionType.DETERMINE
            1005 -> QuestionType.CASE
            6 -> QuestionType.CALCULATION
            else -> QuestionType.SINGLE
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change here must be mirrored in createFromParcel, or every later read will pick up the
     * wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeInt(type)
        // Booleans are stored as 1 or 0 and read back as "not zero".
        out.writeInt(if (collection) 1 else 0)
        out.writeString(note)
        out.writeString(keyPoint)
        // A null list writes only the 0 flag and no size, so the reader must check the flag before
        // it reads a size.
        if (option == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Two options are written as 1, then 2, then each option's own parcel data.
            out.writeInt(option!!.size)
            option!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(userAnswer)
        out.writeInt(if (isSelect) 1 else 0)
        out.writeInt(questionId)
        if (subjectiveQuestionList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subjectiveQuestionList.size)
            subjectiveQuestionList.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(multipleAnswer)
        out.writeString(titleId)
        out.writeString(pTitleId)
        out.writeString(analysis)
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list!!.size)
            // Nested questions are written recursively with this same layout, so each one may
            // carry its own nested list.
            list!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(rightAnswer)
        out.writeString(choiceTypeName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionBean> = Creator()
    }

    class Creator : Parcelable.Creator<QuestionBean> {
        override fun createFromParcel(parcel: android.os.Parcel): QuestionBean {
            // Arguments are read in exactly the order writeToParcel wrote them. The !! on
            // readString throws if a null string comes back.
            return QuestionBean(
                content = parcel.readString()!!,
                type = parcel.readInt(),
                collection = parcel.readInt() != 0,
                note = parcel.readString()!!,
                keyPoint = parcel.readString()!!,
                option = if (parcel.readInt() == 0) null else arrayListOf<Option>().apply {
                    // The size is only present when the flag just read was nonzero.
                    val size = parcel.readInt()
                    for (index in 0 until size) {
                        this.add(Option.CREATOR.createFromParcel(parcel))
                    }
                },
                userAnswer = parcel.readString()!!,
                isSelect = parcel.readInt() != 0,
                questionId = parcel.readInt(),
                subjectiveQuestionList = if (parcel.readInt() == 0) null else arrayListOf<SubjectiveQuestion>().apply {
                    val size = parcel.readInt()
                    for (index in 0 until size) {
                        this.add(SubjectiveQuestion.CREATOR.createFromParcel(parcel))
                    }
                },
                multipleAnswer = parcel.readString()!!,
                titleId = parcel.readString()!!,
                pTitleId = parcel.readString()!!,
                analysis = parcel.readString()!!,
                list = if (parcel.readInt() == 0) null else arrayListOf<QuestionBean>().apply {
                    val size = parcel.readInt()
                    for (index in 0 until size) {
                        // Reads nested questions recursively through the same CREATOR.
                        this.add(QuestionBean.CREATOR.createFromParcel(parcel))
                    }
                },
                rightAnswer = parcel.readString()!!,
                choiceTypeName = parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<QuestionBean?> {
            return arrayOfNulls(size)
        }
    }
}
