/*
 * Carries an image URL and an integer type, which defaults to 1, between Android components as a
 * Parcelable.
 */
package com.zaldaren.cpa.network.req

import android.os.Parcel
import android.os.Parcelable

data class Image(
        val imageUrl: String,
        var type: Int = 1
) : Parcelable {
    /**
     * Reads the string and then the int, in the same order writeToParcel writes them; the !!
     * throws if a null string was read.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this CREATOR object to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
