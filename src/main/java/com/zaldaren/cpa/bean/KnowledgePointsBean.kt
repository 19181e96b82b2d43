/*
 * Carries one knowledge point's texts, audio address, question count and collection flag, and is
 * Parcelable so it can pass between Android components. writeToParcel and CREATOR.createFromParcel
 * must stay in lockstep: every field is a string except isCollection, which is an int.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 知识点Bean
 */
class KnowledgePointsBean(val id: String = "", val title: String = "",
                          val complexTitle: String = "", val content: String = "",
                          val audioAddress: String = "", val categoryType: String = "",
                          val rootId: String = "", val questionCount: String = "",
                          val secondaryTitle: String = "", var isCollection: Int = 0,
                          var indextTip: String = "") : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(complexTitle)
        out.writeString(content)
        out.writeString(audioAddress)
        out.writeString(categoryType)
        out.writeString(rootId)
        out.writeString(questionCount)
        out.writeString(secondaryTitle)
        // isCollection is the only int, so createFromParcel must read it with readInt at this same
        // tenth position.
        out.writeInt(isCollection)
        out.writeString(indextTip)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KnowledgePointsBean> {
            // Each readString is forced non-null, which holds because every string property is
            // non-null when written.
            override fun createFromParcel(parcel: Parcel) = KnowledgePointsBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<KnowledgePointsBean>(size)
        }
    }
}
