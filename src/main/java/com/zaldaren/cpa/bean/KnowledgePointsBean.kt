package com.zaldaren.cpa.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 知识点Bean
 */
@Parcelize
class KnowledgePointsBean(val id: String = "", val title: String = "",
                          val complexTitle: String = "", val content: String = "",
                          val audioAddress: String = "", val categoryType: String = "",
                          val rootId: String = "", val questionCount: String = "",
                          val secondaryTitle: String = "", var isCollection: Int = 0,
                          var indextTip: String = "") : Parcelable
