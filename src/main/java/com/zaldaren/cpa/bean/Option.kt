package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * <p>
 * Model 实体类
 * <p>
 */
data class Option(
    val content: String,
    val isTure: Boolean,
    var letter: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeInt(if (isTure) 1 else 0)
        out.writeString(letter)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel) = Option(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Option>(size)
        }
    }
}
