/*
 * Parcelable answer option holding its text, a display colour style and an optional tag.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable
import com.zaldaren.cpa.ui.custom.AnalysisQuestionAdapter

/**
 * @desc   :答案解析选项
 */
 data class AnalysisQuestionBean(
    var question: String,
    var itemColor: AnalysisQuestionAdapter.ItemColorStyle = AnalysisQuestionAdapter.ItemColorStyle.DEFAULT,
    var tag:String? = null
):Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them: question, colour name, tag. The colour
     * comes back through valueOf, so an unknown name throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        AnalysisQuestionAdapter.ItemColorStyle.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(itemColor.name)
        // Tag may be null; writeString accepts that and the reader keeps it nullable.
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnalysisQuestionBean> {
        override fun createFromParcel(parcel: Parcel): AnalysisQuestionBean {
            return AnalysisQuestionBean(parcel)
        }

        override fun newArray(size: Int): Array<AnalysisQuestionBean?> {
            return arrayOfNulls(size)
        }
    }
}
