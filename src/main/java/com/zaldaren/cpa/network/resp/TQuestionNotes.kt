/*
 * Note tied to a question that Android can pass between components as a Parcelable; content and
 * type stay mutable while the rest are fixed at construction.
 */
package com.zaldaren.cpa.network.resp

import android.os.Parcel
import android.os.Parcelable

data class TQuestionNotes(
    var content: String,
    val createTime: String = "",
    val id: Int=0,
    val questionId: Int=0,
    val tag: Int = 0,
    var type:Int = 1,
    val userId: Int=0
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order; createFromParcel reads them back in the same order, so
     * both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeString(createTime)
        out.writeInt(id)
        out.writeInt(questionId)
        out.writeInt(tag)
        out.writeInt(type)
        out.writeInt(userId)
    }
    companion object CREATOR : Parcelable.Creator<TQuestionNotes> {
        override fun createFromParcel(parcel: Parcel): TQuestionNotes {
            return TQuestionNotes(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TQuestionNotes?> {
            return arrayOfNulls(size)
        }
    }
}
