/*
 * Parcelable holder for an id, image URL, note id and user id; writeToParcel and CREATOR must use
 * the same field order.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * <p>
 * Model 实体类
 * <p>
 */
data class NoteImageBean(
    val id: Int,
    val imgUrl: String,
    val noteId: Int,
    val userId: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(imgUrl)
        out.writeInt(noteId)
        out.writeInt(userId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteImageBean> {
            // readString()!! throws if the parcel holds a null string in imgUrl's slot.
            override fun createFromParcel(parcel: Parcel) = NoteImageBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<NoteImageBean>(size)
        }
    }
}
