/*
 * Parcelable data holder for a tag, its name, a wrong count, a subject id and an image string, so
 * instances can be passed between Android components.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class WrongNumBean(
    val tag: Int,
    val tagName: String,
    val wrongNum: Int,
    var subjectId: Int,
    val img: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WrongNumBean> {
            // Reads fields in exactly the order writeToParcel writes them; reordering either side
            // shifts every value, and the !! throws if a string comes back null.
            override fun createFromParcel(parcel: Parcel) = WrongNumBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<WrongNumBean>(size)

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tag)
        out.writeString(tagName)
        out.writeInt(wrongNum)
        out.writeInt(subjectId)
        out.writeString(img)
    }
}
