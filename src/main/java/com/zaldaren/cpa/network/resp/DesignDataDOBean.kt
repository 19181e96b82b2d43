/*
 * Carries one design record with five image and text pairs, avatars, an optional chat list and a
 * name, and makes it Parcelable by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so adding or reordering a field
 * means changing both sides together. The chat list is written as a presence flag, a count, and
 * then each DanmuBean through its own Parcelable code.
 */
package com.zaldaren.cpa.network.resp

import android.os.Parcel
import android.os.Parcelable

import com.zaldaren.cpa.bean.DanmuBean

data class DesignDataDOBean(
    val avatars: ArrayList<String>,
    val id: Int,
    val imgFive: String,
    val imgFour: String,
    val imgOne: String,
    val imgThree: String,
    val imgTwo: String,
    val textFive: String,
    val textFour: String,
    val textOne: String,
    val textThree: String,
    val textTwo: String,
    val title: String,
    val content: String? = null,
    val chats: ArrayList<DanmuBean>? = null,
    val name: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DesignDataDOBean> = Creator()
    }

    class Creator : Parcelable.Creator<DesignDataDOBean> {

        override fun createFromParcel(parcel: Parcel): DesignDataDOBean {
            return DesignDataDOBean(
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a leading 0 marks a null chat list
                if (parcel.readInt() != 0) {
                    // For example, three chats arrive as flag 1 and count 3, followed by three
                    // DanmuBean records, and the loop reads exactly that many.
                    val size = parcel.readInt()
                    ArrayList<DanmuBean>(size).also {
                        for (i in 0 until size) {
                            it.add(DanmuBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DesignDataDOBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(avatars)
        parcel.writeInt(id)
        parcel.writeString(imgFive)
        parcel.writeString(imgFour)
        parcel.writeString(imgOne)
        parcel.writeString(imgThree)
        parcel.writeString(imgTwo)
        parcel.writeString(textFive)
        parcel.writeString(textFour)
        parcel.writeString(textOne)
        parcel.writeString(textThree)
        parcel.writeString(textTwo)
        parcel.writeString(title)
        parcel.writeString(content)
        // A null list writes only the 0 flag with no count, which is the flag createFromParcel
        // checks before reading chats.
        if (chats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chats.size)
            chats.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
    }
}
