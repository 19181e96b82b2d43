package com.zaldaren.cpa.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from both constructor properties, so it can travel in
 * Intents.
 */
@Parcelize
data class ModelTypeBean(val dictValue: String, val dictLabel: String) : Parcelable
