/*
 * Lets the add-question request travel in an Android Parcel. writeToParcel and createFromParcel
 * must agree on a fixed field order: an images presence flag, the count and each Image, then the
 * strings in declaration order, then isClassic as a presence flag plus its value, then answer. Any
 * field added or moved has to change both methods the same way.
 */
package com.zaldaren.cpa.network.req

import android.os.Parcel
import android.os.Parcelable

data class AnswerQuestionAddReq(
    val images:java.util.ArrayList<Image>? = ArrayList(),

    val label:String? = "",

    val problem:String,

    val sourceContent:String? = "",

    val sourceId:String,

    val subjectId:String?,

    val tag:String? = "",

    val title:String,

    val id:String? = null,

    val isClassic:Boolean? = false,

    val answer:String? = null

): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val images = this.images
        // A null list writes only 0; a list of two images writes 1, 2, then both images, so the
        // reader can tell null apart from an empty list.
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
        parcel.writeString(id)
        val isClassic = this.isClassic
        // The nullable Boolean takes up to two ints: null writes 0, false writes 1 then 0, and
        // true writes 1 then 1.
        if (isClassic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isClassic) 1 else 0)
        }
        parcel.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerQuestionAddReq> {
        override fun createFromParcel(parcel: Parcel): AnswerQuestionAddReq {
            val images: ArrayList<Image>?
            if (parcel.readInt() == 0) {
                images = null
            } else {
                val size = parcel.readInt()
                images = ArrayList(size)
                for (i in 0 until size) {
                    images.add(Image.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments follow the constructor order, matching the write order; the three !! reads
            // are problem, sourceId and title, which the writer never leaves null.
            return AnswerQuestionAddReq(
                images,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<AnswerQuestionAddReq?> {
            return arrayOfNulls(size)
        }
    }
}
