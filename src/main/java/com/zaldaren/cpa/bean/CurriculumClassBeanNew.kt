/*
 * Parcelable group of CurriculumClassBean entries under a title. writeToParcel and the Parcel
 * constructor share one layout: the title, then the element count, then each entry's fields.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

data class CurriculumClassBeanNew(
    val title: String,
    val list: ArrayList<CurriculumClassBean>
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // the element count is written before the items
        parcel.readInt().let { size ->
            ArrayList<CurriculumClassBean>(size).apply {
                // Each entry is read through CurriculumClassBean's creator, which reads the same
                // fields its writeToParcel wrote, so the next entry starts in the right place.
                repeat(size) { add(CurriculumClassBean.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // An empty list writes 0, so the reader builds an empty list and reads no entries.
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurriculumClassBeanNew> {
        override fun createFromParcel(parcel: Parcel): CurriculumClassBeanNew {
            return CurriculumClassBeanNew(parcel)
        }

        override fun newArray(size: Int): Array<CurriculumClassBeanNew?> {
            return arrayOfNulls(size)
        }
    }
}
