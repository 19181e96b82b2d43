package com.zaldaren.cpa.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * <p>
 * Model 实体类
 * <p>
 */
@Parcelize
data class NoteImageBean(
    val id: Int,
    val imgUrl: String,
    val noteId: Int,
    val userId: Int
) : Parcelable
