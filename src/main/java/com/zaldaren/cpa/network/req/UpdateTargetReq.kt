/*
 * Carries four optional study-target strings and lets Android pass them as a Parcel. They are
 * written and read in one fixed order, so a new field must be added to both the constructor and
 * writeToParcel.
 */
package com.zaldaren.cpa.network.req

import android.os.Parcel
import android.os.Parcelable

class UpdateTargetReq(
    val score: String? = null,
    val examinationTime: String? = null,
    val lastResult: String? = null,
    val learningWeakness: String? = null

) : Parcelable{
    /**
     * Reads score, examinationTime, lastResult and learningWeakness in write order; a null that
     * was written comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(score)
        parcel.writeString(examinationTime)
        parcel.writeString(lastResult)
        parcel.writeString(learningWeakness)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateTargetReq> {
        override fun createFromParcel(parcel: Parcel): UpdateTargetReq {
            return UpdateTargetReq(parcel)
        }

        override fun newArray(size: Int): Array<UpdateTargetReq?> {
            return arrayOfNulls(size)
        }
    }
}
