package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable over both constructor properties, so it can travel in Intents.
 */
data class ModelTypeBean(val dictValue: String, val dictLabel: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dictValue)
        out.writeString(dictLabel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ModelTypeBean> {
            override fun createFromParcel(parcel: Parcel) = ModelTypeBean(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ModelTypeBean>(size)
        }
    }
}
