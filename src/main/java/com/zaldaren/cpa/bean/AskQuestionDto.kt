/*
 * Carries six strings across Android Parcel boundaries, writing them in constructor order and
 * rebuilding them through CREATOR, which must read them back in exactly that order.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class AskQuestionDto(
    val label: String,
    val sourceContent: String,
    val sourceId: String,
    val subjectId: String,
    val tag: String,
    val title: String
) : Parcelable {

    /**
     * Returns zero because only strings are written and no file descriptors are involved.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(sourceContent)
        out.writeString(sourceId)
        out.writeString(subjectId)
        out.writeString(tag)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AskQuestionDto> {
            // Each readString is forced non-null with !!, so a parcel holding a null string at any
            // position throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = AskQuestionDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<AskQuestionDto>(size)
        }
    }
}
