package com.zaldaren.cpa.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AskQuestionDto(
    val label: String,
    val sourceContent: String,
    val sourceId: String,
    val subjectId: String,
    val tag: String,
    val title: String
) : Parcelable
