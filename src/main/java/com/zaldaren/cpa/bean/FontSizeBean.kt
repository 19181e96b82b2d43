/*
 * Describes one font size choice, a label plus stem and option text sizes, and makes it
 * parcelable; the parcel holds the string, then stem, then option.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @property name:String 中
 * @property stem:Float 14
 * @property option:Float 16
 */
data class FontSizeBean(val name:String="中", val stem:Float=14f, val option:Float=16f) :Parcelable {

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<FontSizeBean> {

            override fun createFromParcel(parcel: Parcel) =
            FontSizeBean(
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readFloat(),
            )

            override fun newArray(size: Int) = arrayOfNulls<FontSizeBean>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeFloat(stem)
            writeFloat(option)
        }
    }

}
