/*
 * Carries a name and value string pair across Android parcels; createFromParcel reads the two
 * strings in the same order that writeToParcel writes them, so both must change together.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class FenXiTopDto(val name:String, val `value`:String):Parcelable {

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<FenXiTopDto> {

            override fun createFromParcel(parcel: Parcel) =
            FenXiTopDto(
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<FenXiTopDto>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeString(value)
        }
    }

}
