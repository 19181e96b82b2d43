/*
 * Parcelable holder of a title, with optional cover and annex strings that default to empty.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class ZlBean(val title: String, val cover: String = "", val annex: String = "") : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZlBean> {
            // Reads the three strings in the same order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel) = ZlBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )


            override fun newArray(size: Int) = arrayOfNulls<ZlBean>(size)

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(cover)
        out.writeString(annex)
    }

}
