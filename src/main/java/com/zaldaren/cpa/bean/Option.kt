package com.zaldaren.cpa.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * <p>
 * Model 实体类
 * <p>
 */
@Parcelize
data class Option(
    val content: String,
    val isTure: Boolean,
    var letter: String = ""
) : Parcelable
