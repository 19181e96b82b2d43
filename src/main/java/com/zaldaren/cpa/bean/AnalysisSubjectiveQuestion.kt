/*
 * Parcelable analysis of a subjective question holding the question, the user's answer, the true
 * answer, id, type, analysis text and optional notes.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable
import com.zaldaren.cpa.network.resp.TQuestionNotes

data class AnalysisSubjectiveQuestion(
    val question: String,
    var userAnswer: String = "",
    var questionId:Int = 0,
    var questionType:Int = 0,
    var analysis:String = "",
    var trueAnswer:String = "",
    var tQuestionNotes: TQuestionNotes? = null
):Parcelable{

    /**
     * Field order must match writeToParcel exactly; the four strings are read with !!, so a null
     * string in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt()!=0){TQuestionNotes.CREATOR.createFromParcel(parcel)}else{null}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(userAnswer)
        parcel.writeInt(questionId)
        parcel.writeInt(questionType)
        parcel.writeString(analysis)
        parcel.writeString(trueAnswer)
        // Notes are preceded by a 1 or 0 flag so the reader knows whether TQuestionNotes data
        // follows. For example, null notes write only 0 and read back as null.
        if(tQuestionNotes==null){parcel.writeInt(0)}else{
            parcel.writeInt(1)
            tQuestionNotes!!.writeToParcel(parcel,flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnalysisSubjectiveQuestion> {
        override fun createFromParcel(parcel: Parcel): AnalysisSubjectiveQuestion {
            return AnalysisSubjectiveQuestion(parcel)
        }

        override fun newArray(size: Int): Array<AnalysisSubjectiveQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
