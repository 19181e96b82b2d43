/*
 * Writes a single error-book entry to an Android Parcel and reads it back, either on its own or
 * inside an ExamErrorBookBean's list. The write order in writeToParcel must match the argument
 * order of the constructor call in createFromParcel.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 错题本
 */
data class ExamErrorBookChild(
    val id: Int,

    val chapterId: Int,

    val chapterName: String,

    val parentId: Int,

    val parentName: String,

    val tagName: String,

    val name: String? = "",

    val collectCount: Int,

    val total: Int,

    var typeFlag: Int,

    var subjectId: Int
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(id)
            writeInt(chapterId)
            writeString(chapterName)
            writeInt(parentId)
            writeString(parentName)
            writeString(tagName)
            // name may be null; this is the only string read back without !!, so a null name stays
            // null instead of becoming "".
            writeString(name)
            writeInt(collectCount)
            writeInt(total)
            writeInt(typeFlag)
            writeInt(subjectId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExamErrorBookChild> {
        override fun createFromParcel(parcel: Parcel): ExamErrorBookChild {
            return ExamErrorBookChild(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every entry null.
         */
        override fun newArray(size: Int): Array<ExamErrorBookChild?> {
            return arrayOfNulls(size)
        }
    }
}
