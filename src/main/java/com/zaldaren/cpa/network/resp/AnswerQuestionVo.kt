/*
 * Holds one answered question with its images and source details, and passes it between Android
 * components through hand-written Parcelable code. writeToParcel writes the fields in declaration
 * order, with the image count ahead of the images, and createFromParcel reads them back in exactly
 * that order, so any field added or moved must change in both places.
 */
package com.zaldaren.cpa.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.zaldaren.cpa.network.req.Image

data class AnswerQuestionVo(
    val answer: String,
    val id: Int,
    val images: ArrayList<Image>,
    val isClassic: Boolean,
    val label: String,
    val problem: String,
    val sourceContent: String,
    val sourceId: Int,
    val title: String
): Parcelable {

    companion object CREATOR : Parcelable.Creator<AnswerQuestionVo> {
        override fun createFromParcel(parcel: Parcel): AnswerQuestionVo {
            val answer = parcel.readString()
            val id = parcel.readInt()
            // The count written ahead of the list says how many Image records follow; each one is
            // read from the current parcel position.
            val imagesSize = parcel.readInt()
            val images = ArrayList<Image>(imagesSize)
            repeat(imagesSize) {
                images.add(Image.CREATOR.createFromParcel(parcel))
            }
            // The flag is stored as 1 or 0, and any nonzero value reads back as true.
            val isClassic = parcel.readInt() != 0
            val label = parcel.readString()
            val problem = parcel.readString()
            val sourceContent = parcel.readString()
            val sourceId = parcel.readInt()
            val title = parcel.readString()


            // The !! calls throw NullPointerException if a string reads back as null, rather than
            // putting null into a non-null field.
            return AnswerQuestionVo(answer!!, id, images, isClassic, label!!, problem!!, sourceContent!!, sourceId, title!!)
        }

        override fun newArray(size: Int): Array<AnswerQuestionVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.answer)
        parcel.writeInt(this.id)
        parcel.writeInt(this.images.size)
        images.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (this.isClassic) 1 else 0)
        parcel.writeString(this.label)
        parcel.writeString(this.problem)
        parcel.writeString(this.sourceContent)
        parcel.writeInt(this.sourceId)
        parcel.writeString(this.title)
    }
}
