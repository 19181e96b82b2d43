/*
 * Groups a list of courses under a dictionary label and makes the group parcelable, with two
 * helpers that map the label to a drawable image. writeToParcel emits the course count, then each
 * course through its own writeToParcel, then the scalar fields. createFromParcel reads them back
 * in the same order, so both sides must change together. closeV is a mutable flag carried through
 * the parcel as an int.
 */
package com.zaldaren.cpa.bean

import android.os.Parcel
import android.os.Parcelable

import com.zaldaren.cpa.R

data class FreeClassBean(val tcourses: ArrayList<CurriculumClassBean>,
                         val num: Int,
                         val dictLabel: String,
                         val remark: String? = "",
                         val dictValue: String,
                         val image: String? = "",
                         var closeV: Boolean = true) : Parcelable {

    /**
     * Checks the keywords in a fixed order and returns the first match; a label containing none of
     * them falls back to img_kuaiji.
     */
    fun getFormattedValue_(): Int {
        if (dictLabel.contains("会计")) return R.mipmap.img_kuaiji
        if (dictLabel.contains("审计")) return R.mipmap.img_kuaiji6
        if (dictLabel.contains("经济")) return R.mipmap.img_kuaiji2
        if (dictLabel.contains("税法")) return R.mipmap.img_kuaiji3
        if (dictLabel.contains("财")) return R.mipmap.img_kuaiji4
        if (dictLabel.contains("战略")) return R.mipmap.img_kuaiji5
        return R.mipmap.img_kuaiji
    }

    fun getFormattedValue2_(): Int {
        // This check matches a single character and runs first, so a label containing both 会 and
        // 审计 gets img_kuaiji22, not img_kuaiji6.
        if (dictLabel.contains("会")) return R.mipmap.img_kuaiji22
        if (dictLabel.contains("审计")) return R.mipmap.img_kuaiji6
        if (dictLabel.contains("经济")) return R.mipmap.img_kuaiji23
        if (dictLabel.contains("税")) return R.mipmap.img_kuaiji21
        if (dictLabel.contains("财")) return R.mipmap.img_kuaiji24
        if (dictLabel.contains("战略")) return R.mipmap.img_kuaiji5
        return R.mipmap.img_kuaiji
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreeClassBean> {

            override fun createFromParcel(parcel: Parcel): FreeClassBean {
                val list = mutableListOf<CurriculumClassBean>()
                // A count of zero gives an empty range, so no courses are read before the scalar
                // fields.
                val len = parcel.readInt()
                for (i in 0..len - 1) {
                    list.add(CurriculumClassBean.CREATOR.createFromParcel(parcel))
                }
                return FreeClassBean(
                        ArrayList(list),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FreeClassBean>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            val len = tcourses.size
            writeInt(len)
            for (i in 0..tcourses.size - 1) {
                tcourses[i].writeToParcel(out, flags)
            }
            writeInt(num)
            writeString(dictLabel)
            writeString(remark)
            writeString(dictValue)
            writeString(image)
            writeInt(if (closeV) 1 else 0)
        }
    }

}
