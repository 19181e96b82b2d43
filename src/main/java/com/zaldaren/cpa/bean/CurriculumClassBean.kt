/*
 * Holds one curriculum class entry and makes it Parcelable so Android can pass it between
 * components. writeToParcel writes all twelve fields in constructor order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class CurriculumClassBean(
    val id: Int,
    val dictLabel: String,
    val duration: Double,
    val title: String,
    val video: String,
    val videoCover: String,
    val img: String? = "",
    val text1: String? = "",
    val text2: String? = "",
    val type: Int = 1,
    var playFlag: Boolean = false,
    // 已购买的课程
    val userCourse: Boolean = false
):Parcelable{
    /**
     * The !! calls match the non-null String fields, and each of the two booleans is rebuilt as
     * true for any non-zero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(dictLabel)
        parcel.writeDouble(duration)
        parcel.writeString(title)
        parcel.writeString(video)
        parcel.writeString(videoCover)
        parcel.writeString(img)
        parcel.writeString(text1)
        parcel.writeString(text2)
        parcel.writeInt(type)
        // Booleans are stored as ints, with true as 1 and false as 0.
        parcel.writeInt(if (playFlag)1 else 0)
        parcel.writeInt(if (userCourse) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances, and naming the companion
     * CREATOR supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<CurriculumClassBean> {
        override fun createFromParcel(parcel: Parcel): CurriculumClassBean {
            return CurriculumClassBean(parcel)
        }

        override fun newArray(size: Int): Array<CurriculumClassBean?> {
            return arrayOfNulls(size)
        }
    }
}
