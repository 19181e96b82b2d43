/*
 * Parcelable pair of an optional name and an optional avatar string, both null by default and
 * written and read in that order.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class DanmuBean(
    val name: String? = null,
    val avatar: String? = null
):Parcelable{
    /**
     * A null from readString passes straight into the nullable fields, so a null name or avatar
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DanmuBean> {
        override fun createFromParcel(parcel: Parcel): DanmuBean {
            return DanmuBean(parcel)
        }

        override fun newArray(size: Int): Array<DanmuBean?> {
            return arrayOfNulls(size)
        }
    }
}
