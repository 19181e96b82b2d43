/*
 * Carries the fields for adding a question and lets Android pass it between components as a
 * Parcel. writeToParcel writes an optional image list and then seven strings. The Parcel
 * constructor reads them back in that same order, so the two must be changed together.
 */
package com.zaldaren.cpa.network.req

import android.os.Parcel
import android.os.Parcelable

data class QuestionAddReq(
    val images: ArrayList<Image>? = ArrayList<Image>(),
    val label: String? = "",
    val problem: String,
    val sourceContent: String? = "",
    val sourceId: String,
    val subjectId: String,
    val tag: String? = "",
    val title: String
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them. The !! on problem, sourceId,
     * subjectId and title throws if a null string comes back in one of those slots.
     */
    constructor(parcel: Parcel) : this(
        readImages(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the image list is present, followed by its size and items
        val images = this.images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(label)
        parcel.writeString(problem)
        parcel.writeString(sourceContent)
        parcel.writeString(sourceId)
        parcel.writeString(subjectId)
        parcel.writeString(tag)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can rebuild instances. newArray returns an array of the requested
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<QuestionAddReq> {
        override fun createFromParcel(parcel: Parcel): QuestionAddReq {
            return QuestionAddReq(parcel)
        }

        override fun newArray(size: Int): Array<QuestionAddReq?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns null when the leading flag is 0, which matches a null list on write. Otherwise
         * it reads the count and then that many images: for example, flag 1 and size 2 give a
         * two-item list.
         */
        private fun readImages(parcel: Parcel): ArrayList<Image>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Image>(size)
            var i = 0
            while (i != size) {
                list.add(Image.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
