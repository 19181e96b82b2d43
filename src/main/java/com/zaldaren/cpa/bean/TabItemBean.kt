/*
 * Carries a tab's name, its index and an optional practice flag as a Parcelable, writing the
 * nullable flag with a leading marker int.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class TabItemBean(
    val tabName: String,
    val tabIndex: Int,
    val practiceFlag: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabName)
        parcel.writeInt(tabIndex)
        // a null flag is written as a single 0, otherwise a 1 marker followed by the value
        parcel.writeInt(practiceFlag.let { flag ->
            if (flag == null) 0 else {
                // The let block runs before the outer writeInt, so this marker lands first: true
                // writes 1 then 1, and false writes 1 then 0.
                parcel.writeInt(1)
                if (flag) 1 else 0
            }
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabItemBean> = object : Parcelable.Creator<TabItemBean> {
            override fun createFromParcel(parcel: Parcel): TabItemBean {
                // The third argument mirrors that encoding: a first int of 0 gives null, and
                // otherwise the next int gives true when it is nonzero.
                return TabItemBean(
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TabItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
