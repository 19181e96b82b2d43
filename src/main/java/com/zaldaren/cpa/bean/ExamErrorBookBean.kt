/*
 * Makes a chapter-level error-book record Parcelable so it can be passed between Android
 * components. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order. The list of children is stored as a count followed by each
 * child's own parcel data. If a field is added or moved, both methods must change together, or
 * later values will land in the wrong fields.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 错题本
 * */
data class ExamErrorBookBean(

    val chapterId: Int,

    val chapterName: String,

    val list: ArrayList<ExamErrorBookChild>,

    val parentId: Int,

    val parentName: String,

    val tagName: String,

    val total: Int,

    val collectCount: Int,

    var subjectId: Int,

    var typeFlag: Int,

    var selFlag: Int = 0
):Parcelable{
    companion object CREATOR : Parcelable.Creator<ExamErrorBookBean> {
        override fun createFromParcel(parcel: Parcel): ExamErrorBookBean {
            return ExamErrorBookBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.let {
                    // The count that writeToParcel stored says how many child records follow; a
                    // count of 0 gives an empty list.
                    val size = it.readInt()
                    val list = ArrayList<ExamErrorBookChild>(size)
                    for (i in 0 until size) {
                        // Children are read from the same parcel, so each call uses exactly the
                        // data that ExamErrorBookChild.writeToParcel wrote for that child.
                        list.add(ExamErrorBookChild.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExamErrorBookBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(chapterId)
            writeString(chapterName)
            // The size must come before the items so the reader knows how many children to decode.
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(this,flags)
            }
            writeInt(parentId)
            writeString(parentName)
            writeString(tagName)
            writeInt(total)
            writeInt(collectCount)
            writeInt(subjectId)
            writeInt(typeFlag)
            // selFlag is written last, so it matches the final readInt; its saved value is
            // restored rather than the default 0.
            writeInt(selFlag)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
