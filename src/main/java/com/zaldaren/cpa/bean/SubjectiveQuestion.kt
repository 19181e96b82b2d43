/*
 * Carries one subjective question, the user's answer, the correct answer and its analysis between
 * Android components as a Parcelable. writeToParcel and createFromParcel must handle the fields in
 * the same order.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class SubjectiveQuestion
(
    val question: String,// 解答题的题目
    var userAnswer: String = "",// 用户回答情况
    var questionId: Int = 0,// 解答题的id
    var questionType: Int = 0,// 解答题的题型
    var titleId: Int = 0,
    var analysis: String = "",// 答案解析
    var trueAnswer: String = "",// 正确答案
) : Parcelable {

    // Writes the fields in constructor order, three strings around three ints. A new field must be
    // added here and in createFromParcel at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(userAnswer)
        parcel.writeInt(questionId)
        parcel.writeInt(questionType)
        parcel.writeInt(titleId)
        parcel.writeString(analysis)
        parcel.writeString(trueAnswer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectiveQuestion> = object : Parcelable.Creator<SubjectiveQuestion> {
            override fun createFromParcel(parcel: Parcel): SubjectiveQuestion {
                // Reads the fields back in the order they were written. The non-null asserts throw
                // if a string slot holds null.
                return SubjectiveQuestion(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SubjectiveQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
